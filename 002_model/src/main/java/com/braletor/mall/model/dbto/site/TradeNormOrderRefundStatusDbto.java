/*
 * Row object for the refund status history, one row per status a refund order reached.
 * createStatus builds a row by reading the refund order's current state, so each call records
 * whatever status, cause and date that order holds at the moment of the call. All fields are
 * marked forbid under @Updatable.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;

import java.util.Date;

/**
 * Refund status history row: one per status a refund order reached.
 */
@DatabaseTransformObject
public class TradeNormOrderRefundStatusDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 250612212017675517L;

    /**
     * This links to the refund order whose id createStatus copies in.
     */
    @Insertable(require = "退款订单id")
    @Updatable(forbid = "退款订单id")
    @Desc("退款订单id")
    private Integer refundOrderId;

    @Insertable(require = "退款状态")
    @Updatable(forbid = "退款状态")
    @Desc("退款状态")
    private TradeNormRefundOrderStatusType status;

    /**
     * The cause and the staff id are the only optional insert fields on this row. Both can be null
     * in a row built by createStatus.
     */
    @Insertable("状态变更原因")
    @Updatable(forbid = "状态变更原因")
    @Desc("状态变更原因")
    private String statusCause;

    /**
     * The date of the status itself. createStatus takes it from the refund order's current status
     * date, not from the time of the call.
     */
    @Insertable(require = "状态时间")
    @Updatable(forbid = "状态时间")
    @Desc("状态时间")
    private Date statusDate;

    @Insertable("操作员工")
    @Updatable(forbid = "操作员工")
    @Desc("操作员工")
    private Integer staffId;

    public Integer getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Integer refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public TradeNormRefundOrderStatusType getStatus() {
        return status;
    }

    public void setStatus(TradeNormRefundOrderStatusType status) {
        this.status = status;
    }

    public String getStatusCause() {
        return statusCause;
    }

    public void setStatusCause(String statusCause) {
        this.statusCause = statusCause;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    /**
     * The row for the refund order's current status; staffId is null for a user or system action.
     */
    public static TradeNormOrderRefundStatusDbto createStatus(TradeNormRefundOrderDbto refundOrder, Integer staffId) {
        // Reads the refund order's getters directly, so a null refundOrder throws
        // NullPointerException. The order's id, status and current status date should already be
        // set before the call, because the history row copies them exactly as they are.
        TradeNormOrderRefundStatusDbto status = new TradeNormOrderRefundStatusDbto();
        status.refundOrderId = refundOrder.getId();
        status.status = refundOrder.getStatus();
        status.statusCause = refundOrder.getStatusCause();
        status.statusDate = refundOrder.getCurrentStatusDate();
        // The staff id is taken from the caller, not from the refund order. Passing null leaves
        // the operator empty on the history row.
        status.staffId = staffId;
        return status;
    }
}
