/*
 * Declares data access for refund order detail rows, with detail lookups either by one refund
 * order id or by a set of them.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderRefundDetailDbto;

import java.util.List;
import java.util.Set;

/**
 * (TradeNormOrderRefundDetailDao)表数据库访问层
 */
public interface TradeNormOrderRefundDetailDao extends SiteDefaultBaseDao<TradeNormOrderRefundDetailDbto> {

    List<TradeNormOrderRefundDetailDbto> selectByRefundId(Integer refundOrderId);

    /**
     * Takes a Set, so each refund order id appears once in the query however often the caller
     * gathered it.
     */
    List<TradeNormOrderRefundDetailDbto> selectRefundOrderDetailByIds(Set<Integer> orderRefundIds);
}
