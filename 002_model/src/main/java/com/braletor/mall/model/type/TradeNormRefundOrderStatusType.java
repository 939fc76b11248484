/*
 * Holds the states of a refund order as a graph. Each constant carries its autoSwitch flag, a
 * Chinese description and the names of the states it may go to next. showNexts gives those names
 * to TypeSwitchAssert, and fillFieldToMap adds the description and the names to a map.
 */
package com.braletor.mall.model.type;

import com.braletor.framework.model.flag.EnumTypeShower;
import com.braletor.framework.util.asserts.TypeSwitchAssert;

import java.util.Map;

/**
 * 售后(退款)订单的状态. autoSwitch is true for the states that carry an autoSwitchStatusDate, after
 * which the robot moves the order on; logistics gets one only while the goods are pending.
 */
public enum TradeNormRefundOrderStatusType implements
        TypeSwitchAssert, EnumTypeShower<TradeNormRefundOrderStatusType> {
    /**
     * A refund starts waiting for audit and leaves by approve, rejected or revocation; the
     * rejected and revocation paths lead only to closed.
     */
    toAudit(true, "待商家审核", "approve", "rejected", "revocation"),
    approve(true, "商家审核通过", "forRefund", "logistics"),
    rejected(true, "商家驳回", "closed"),
    revocation(true, "用户撤销", "closed"),
    forRefund(true, "待退款", "remittance", "refunded", "complete", "failure"),
    remittance(true, "打款中", "complete"),
    refunded(true, "已退款", "complete"),
    failure(true, "退款失败", "closed"),
    refuseReceive(true, "商家拒绝收货", "failure"),
    logistics(false, "退货物流中", "waitRemittance", "refuseReceive", "closed"),
    waitRemittance(false, "待商家打款", "complete"),
    /**
     * complete and closed have no nexts, so they are the end states of the graph.
     */
    complete(false, "售后完成"),
    closed(false, "售后关闭"),
    ;
    private final boolean autoSwitch;
    private final String desc;
    private final String[] nexts;

    TradeNormRefundOrderStatusType(boolean autoSwitch, String desc, String... nexts) {
        this.autoSwitch = autoSwitch;
        this.desc = desc;
        this.nexts = nexts;
    }

    @Override
    public String[] showNexts() {
        return this.nexts;
    }

    @Override
    public boolean autoSwitch() {
        return this.autoSwitch;
    }

    @Override
    public void fillFieldToMap(Map<String, Object> map) {
        map.put("desc", this.desc);
        map.put("nexts", this.nexts);
    }
}
