/*
 * Declares data access for order status rows, and reads the status flow of a single order.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderStatusDbto;

import java.util.List;

/**
 * (TradeNormOrderStatusDao)表数据库访问层
 */
public interface TradeNormOrderStatusDao extends SiteDefaultBaseDao<TradeNormOrderStatusDbto> {

    /**
     * The status flow of an order, newest first.
     */
    default List<TradeNormOrderStatusDbto> selectByOrderId(int orderId) {
        // Newest first rests on sorting f_id descending, so the row with the highest id heads the
        // list.
        return selectByMap(MapParams.build("orderId", orderId).descBy("f_id"));
    }
}
