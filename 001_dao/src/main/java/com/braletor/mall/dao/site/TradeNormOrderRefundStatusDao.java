package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderRefundStatusDbto;

import java.util.List;
import java.util.Set;

/**
 * (TradeNormOrderRefundStatusDao)表数据库访问层
 */
public interface TradeNormOrderRefundStatusDao extends SiteDefaultBaseDao<TradeNormOrderRefundStatusDbto> {

    /**
     * The status rows of the refund orders, oldest first.
     */
    List<TradeNormOrderRefundStatusDbto> selectByOrderIds(Set<Integer> refundOrderIds);
}
