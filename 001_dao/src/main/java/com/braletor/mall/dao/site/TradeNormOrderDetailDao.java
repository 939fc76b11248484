/*
 * Declares data access for norm order detail rows, with a lookup of all the details under one main
 * order.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;

import java.util.List;

/**
 * (TradeNormOrderDetailDao)表数据库访问层
 */
public interface TradeNormOrderDetailDao extends SiteDefaultBaseDao<TradeNormOrderDetailDbto> {

    /**
     * Sorts ascending by the f_id column, so the detail with the lowest id comes first.
     */
    default List<TradeNormOrderDetailDbto> selectByMainOrderId(int mainOrderId) {
        return selectByMap(MapParams.build("mainOrderId", mainOrderId).ascBy("f_id"));
    }
}
