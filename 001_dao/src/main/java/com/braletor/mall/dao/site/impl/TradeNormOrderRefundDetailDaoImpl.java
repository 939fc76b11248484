/*
 * Reads refund order detail rows for one refund order or for a set of them, both through
 * selectByMap on the framework's site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.site.TradeNormOrderRefundDetailDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderRefundDetailDbto;

import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class TradeNormOrderRefundDetailDaoImpl extends SiteDefaultBaseDaoImpl<TradeNormOrderRefundDetailDbto>
        implements TradeNormOrderRefundDetailDao {

    @Override
    public TradeNormOrderRefundDetailDbto createEmptyInstance() {
        return new TradeNormOrderRefundDetailDbto();
    }

    public String getNamespace() {
        return TradeNormOrderRefundDetailDao.class.getName();
    }

    @Override
    public List<TradeNormOrderRefundDetailDbto> selectByRefundId(Integer refundOrderId) {
        // A missing id fails this assertion before any query is built.
        AssertUtil.assertNotEmpty(refundOrderId, "退款订单Id，refundOrderId不能为空");

        // Here the key is the Java name refundOrderId as an equality filter; the set variant
        // passes it through nameFromJava for an IN list.
        return selectByMap(MapParams.build("refundOrderId", refundOrderId));
    }

    @Override
    public List<TradeNormOrderRefundDetailDbto> selectRefundOrderDetailByIds(Set<Integer> orderRefundIds) {
        return selectByMap(MapParams.build().addInField(nameFromJava("refundOrderId"), orderRefundIds));
    }

}
