/*
 * Row object for one refund line, tying a refund order to one sub-order through its id. It keeps
 * both the amount asked for and the amount actually paid back, and each field's write annotations
 * set how it is handled on insert and update.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * Refund line: the part of one sub-order that a refund order pays back.
 */
@DatabaseTransformObject
public class TradeNormOrderRefundDetailDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 724094396718304306L;

    /**
     * The refund line number is a String, unlike the Integer ids, and like them it is required on
     * insert and forbid on update.
     */
    @Insertable(require = "退款明细编号")
    @Updatable(forbid = "退款明细编号")
    @Desc("退款明细编号")
    private String number;

    @Insertable(require = "退款订单id")
    @Updatable(forbid = "退款订单id")
    @Desc("退款订单id")
    private Integer refundOrderId;

    @Insertable(require = "子订单id")
    @Updatable(forbid = "子订单id")
    @Desc("子订单id")
    private Integer orderDetailId;

    /**
     * needMoney is required and forbid on update.
     */
    @Insertable(require = "申请退款金额")
    @Updatable(forbid = "申请退款金额")
    @Desc("申请退款金额")
    private Integer needMoney;

    /**
     * actualMoney is the only field on this row that is optional on insert and marked suffice on
     * update. Compared with needMoney, it is the one value the annotations leave open after the
     * row exists.
     */
    @Insertable("实际退款金额")
    @Updatable(suffice = "实际退款金额")
    @Desc("实际退款金额")
    private Integer actualMoney;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Integer refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public Integer getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Integer orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public Integer getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(Integer needMoney) {
        this.needMoney = needMoney;
    }

    public Integer getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(Integer actualMoney) {
        this.actualMoney = actualMoney;
    }
}
