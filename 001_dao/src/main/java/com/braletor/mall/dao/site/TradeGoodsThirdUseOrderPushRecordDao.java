/*
 * Declares data access for third-party use order push records, with one lookup that reads every
 * record of a use order.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderPushRecordDbto;

import java.util.List;

/**
 * (TradeGoodsThirdUseOrderPushRecordDao)表数据库访问层
 */
public interface TradeGoodsThirdUseOrderPushRecordDao extends SiteDefaultBaseDao<TradeGoodsThirdUseOrderPushRecordDbto> {

    /**
     * No sort is set, so records come back in whatever order the inherited map select returns
     * them.
     */
    default List<TradeGoodsThirdUseOrderPushRecordDbto> selectByOrderId(int orderId) {
        return selectByMap(MapParams.build("useOrderId", orderId));
    }
}
