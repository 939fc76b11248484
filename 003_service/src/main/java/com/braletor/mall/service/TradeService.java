package com.braletor.mall.service;

import com.braletor.framework.util.result.CauseBiResult;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderStatusDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;
import com.braletor.mall.model.dbto.site.TradeOrderUniqueDbto;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.model.type.UniqueOrderType;

import java.util.List;

/**
 * Orders: the main order, its lines, its status flow and its unique numbers.
 */
public interface TradeService {

    TradeNormOrderDbto getNormOrder(int orderId);

    TradeNormOrderDetailDbto getNormOrderDetail(int detailId);

    List<TradeNormOrderDetailDbto> queryNormOrderDetails(int mainOrderId);

    /**
     * The status flow of the order, newest first: the second entry is the status before the current one.
     */
    List<TradeNormOrderStatusDbto> getNormOrderStatuses(int orderId);

    TradeNormOrderDbto setNormOrder(int orderId, TradeNormOrderDbto update);

    TradeNormOrderDetailDbto setNormOrderDetail(int detailId, TradeNormOrderDetailDbto update);

    TradeNormOrderStatusDbto saveStatusFlowFromOrder(TradeNormOrderDbto order);

    /**
     * Sets the date at which the order moves on by itself from its status, or clears it while the order is in refund or its
     * status does not move by itself.
     */
    TradeNormOrderDbto refundSureAutoSwitchStatusDate(TradeNormOrderDbto order);

    TradeOrderUniqueDbto createUniqueOrderByNow(UniqueOrderType type);

    /**
     * A paid order that still waits for its pay becomes userPayed; true when it did.
     */
    boolean paySuccessTrySwitchOrder(int orderId, TradeOrderPayWeixinDbto payOrder);

    /**
     * Throws when the order's status may not switch to newStatus; an order already in newStatus is left as it is.
     */
    TradeNormOrderDbto switchOrderStatus(int orderId, TradeOrderStatusType newStatus);

    CauseBiResult switchOrderStatusIfPossible(int orderId, TradeOrderStatusType newStatus);
}
