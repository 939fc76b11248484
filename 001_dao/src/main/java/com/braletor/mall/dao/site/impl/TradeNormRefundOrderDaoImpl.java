/*
 * Queries a site's refund orders by applicant, by order, by auto-switch date cutoff and by a mix
 * of optional filters, each through selectByMap on the framework's site base DAO. Required
 * arguments are asserted before the parameter map is built, so a missing one fails without
 * querying. Two lists sort newest first, one by create date and one by update date.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.site.TradeNormRefundOrderDao;
import com.braletor.mall.model.dbto.site.TradeNormRefundOrderDbto;
import com.braletor.mall.model.type.RefundStatusType;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class TradeNormRefundOrderDaoImpl extends SiteDefaultBaseDaoImpl<TradeNormRefundOrderDbto>
        implements TradeNormRefundOrderDao {

    @Override
    public TradeNormRefundOrderDbto createEmptyInstance() {
        return new TradeNormRefundOrderDbto();
    }

    public String getNamespace() {
        return TradeNormRefundOrderDao.class.getName();
    }

    /**
     * The applicant is always filtered; the status IN list is added only if the optional holds a
     * set, so an empty optional returns all of the user's refunds, newest created first.
     */
    @Override
    public List<TradeNormRefundOrderDbto> selectUserAllRefundOrder(Integer userId, Optional<Set<TradeNormRefundOrderStatusType>> typesOptional) {
        AssertUtil.assertNotEmpty(userId, "用户Id不能为空");

        return selectByMap(MapParams.build("applyUserId", userId)
                .addInFieldIfPresent(nameFromJava("status"), typesOptional).descBy("f_create_date"));
    }

    /**
     * No sort is set here, unlike the applicant list.
     */
    @Override
    public List<TradeNormRefundOrderDbto> selectRefundOrderByOrderId(Integer orderId) {
        AssertUtil.assertNotEmpty(orderId, "订单Id不能为空");

        return selectByMap(MapParams.build("orderId", orderId));
    }

    /**
     * Only the dateBefore cutoff on autoSwitchStatusDate applies, so rows in every status and type
     * match.
     */
    @Override
    public List<TradeNormRefundOrderDbto> selectTriggerAutoSwitchDate(Date autoSwitchStatusDate) {
        AssertUtil.assertMethodRequire(autoSwitchStatusDate, "datePoint");
        return selectByMap(MapParams.build()
                .dateBefore(nameFromJava("autoSwitchStatusDate"), autoSwitchStatusDate)
        );
    }

    /**
     * Same cutoff as selectTriggerAutoSwitchDate, narrowed to one status and one refund type; all
     * three arguments are asserted before the map is built.
     */
    @Override
    public List<TradeNormRefundOrderDbto> selectDisposeOnlyRefundOrders(Date autoSwitchStatusDate,
                                                                        TradeNormRefundOrderStatusType status,
                                                                        RefundStatusType type) {
        AssertUtil.assertMethodRequire(autoSwitchStatusDate, "datePoint");
        AssertUtil.assertMethodRequire(status, "查询状态为空");
        AssertUtil.assertMethodRequire(type, "查询退款类型为空");
        return selectByMap(MapParams.build()
                .param("status", status)
                .param("type", type)
                .dateBefore(nameFromJava("autoSwitchStatusDate"), autoSwitchStatusDate)
        );
    }

    @Override
    public List<TradeNormRefundOrderDbto> selectRefundOrderByOptional(Set<TradeNormRefundOrderStatusType> statuses,
                                                                      Optional<Set<Integer>> userIdOptional,
                                                                      Optional<Set<Integer>> orderIdsOptional,
                                                                      Optional<Date> fromDateOptional,
                                                                      Optional<Date> toDateOptional) {
        // statuses is always an IN list; user ids, order ids and the f_create_date range join only
        // when present, and the list runs newest updated first.
        return selectByMap(MapParams.build()
                .addInField(nameFromJava("status"), statuses)
                .addInFieldIfPresent(nameFromJava("applyUserId"), userIdOptional)
                .addInFieldIfPresent(nameFromJava("orderId"), orderIdsOptional)
                .dateRangeIfPresent("f_create_date", fromDateOptional, toDateOptional)
                .descBy("f_update_date"));
    }
}
