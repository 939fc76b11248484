/*
 * Declares data access for refund orders: lookups by user, by order and by due date, a search with
 * optional user, order and date bounds, and a step that clears the auto-switch date. The due-date
 * read and the clearing step work as a pair. Once a row's date is cleared, the due-date read no
 * longer returns it, as the tests check.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeNormRefundOrderDbto;
import com.braletor.mall.model.type.RefundStatusType;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * (TradeNormRefundOrderDao)表数据库访问层
 */
public interface TradeNormRefundOrderDao extends SiteDefaultBaseDao<TradeNormRefundOrderDbto> {

    List<TradeNormRefundOrderDbto> selectUserAllRefundOrder(Integer userId, Optional<Set<TradeNormRefundOrderStatusType>> typesOptional);

    List<TradeNormRefundOrderDbto> selectRefundOrderByOrderId(Integer orderId);

    /**
     * In the tests, a row whose auto-switch date lies one minute before the given date is
     * returned. A row whose date was cleared is not returned.
     */
    List<TradeNormRefundOrderDbto> selectTriggerAutoSwitchDate(Date autoSwitchStatusDate);

    List<TradeNormRefundOrderDbto> selectDisposeOnlyRefundOrders(Date autoSwitchStatusDate, TradeNormRefundOrderStatusType status, RefundStatusType type);

    List<TradeNormRefundOrderDbto> selectRefundOrderByOptional(Set<TradeNormRefundOrderStatusType> statuses, Optional<Set<Integer>> userIdOptional,
                                                               Optional<Set<Integer>> orderIdsOptional, Optional<Date> fromDateOptional,
                                                               Optional<Date> toDateOptional);

    /**
     * Clears the date at which the refund order switches by itself.
     */
    default void updateAutoSwitchStatusDataNullById(Integer refundOrderId) {
        // Names the field by its Java property, not by its column name.
        updateFieldNullById(refundOrderId, "autoSwitchStatusDate");
    }
}
