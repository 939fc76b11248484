/*
 * Row object for the main-order status flow, one row per status an order reached. It holds the
 * order id, the status and the time it was reached, and all three are required on insert and
 * forbid on update.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.TradeOrderStatusType;

import java.util.Date;

/**
 * Order status-flow row: one per status a main order reached.
 */
@DatabaseTransformObject
public class TradeNormOrderStatusDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 467672495129192803L;

    @Insertable(require = "订单id")
    @Updatable(forbid = "订单id")
    @Desc("订单id")
    private Integer orderId;

    /**
     * The status is stored as the TradeOrderStatusType enum, not as a code or string.
     */
    @Insertable(require = "订单状态")
    @Updatable(forbid = "订单状态")
    @Desc("订单状态")
    private TradeOrderStatusType actionStatus;

    /**
     * Records when the order entered actionStatus.
     */
    @Insertable(require = "状态时间")
    @Updatable(forbid = "状态时间")
    @Desc("状态时间")
    private Date actionDate;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public TradeOrderStatusType getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(TradeOrderStatusType actionStatus) {
        this.actionStatus = actionStatus;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }
}
