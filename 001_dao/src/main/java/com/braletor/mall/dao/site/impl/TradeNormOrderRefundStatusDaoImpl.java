/*
 * Fetches refund status rows for a set of refund orders in one query on the framework's site base
 * DAO; the rest is a namespace and a blank-record factory.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.site.TradeNormOrderRefundStatusDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderRefundStatusDbto;

import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class TradeNormOrderRefundStatusDaoImpl extends SiteDefaultBaseDaoImpl<TradeNormOrderRefundStatusDbto>
        implements TradeNormOrderRefundStatusDao {
    @Override
    public TradeNormOrderRefundStatusDbto createEmptyInstance() {
        return new TradeNormOrderRefundStatusDbto();
    }

    public String getNamespace() {
        return TradeNormOrderRefundStatusDao.class.getName();
    }

    @Override
    public List<TradeNormOrderRefundStatusDbto> selectByOrderIds(Set<Integer> refundOrderIds) {
        // Ascending f_create_date puts each order's rows oldest first; for example, rows created
        // at 10:00 and 10:05 come back in that order.
        return MapParams.build()
                .addInField(nameFromJava("refundOrderId"), refundOrderIds)
                .ascBy("f_create_date")
                .apply(this::selectByMap);
    }
}
