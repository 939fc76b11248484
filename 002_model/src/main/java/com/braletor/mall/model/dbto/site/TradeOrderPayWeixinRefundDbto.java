/*
 * Records one refund against a WeChat pay record, keyed by payRecordId, with the paid and refunded
 * amounts, site and WeChat order numbers and three Boolean flags. The flags may be null, and the
 * if* readers treat null as false. Before insert, beforeValiInsert sets failMarker to the opposite
 * of receiveSuccessResult. The pay record's remainder sum skips every refund whose failMarker is
 * true. As a result, a refund inserted without a success result does not reduce the refundable
 * amount.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Date;
import java.util.Optional;

@DatabaseTransformObject
public class TradeOrderPayWeixinRefundDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 7039486269428070747L;

    @Insertable(value = "支付记录的id")
    @Updatable(forbid = "支付记录的id")
    @Desc(value = "支付记录的id")
    private Integer payRecordId;

    @Insertable(value = "执行退款的时间")
    @Updatable(forbid = "执行退款的时间")
    @Desc(value = "执行退款的时间")
    private Date refundDate;

    @Insertable(value = "支付记录的支付金额")
    @Updatable(forbid = "支付记录的支付金额")
    @Desc(value = "支付记录的支付金额")
    private Integer payedMoney;

    @Insertable(value = "本次退款的金额")
    @Updatable(forbid = "本次退款的金额")
    @Desc(value = "本次退款的金额")
    private Integer refundMoney;

    @Insertable(value = "商家侧的退款订单编号")
    @Updatable(forbid = "商家侧的退款订单编号")
    @Desc(value = "商家侧的退款订单编号")
    private String siteRefundOrderNo;

    @Insertable(value = "商家侧的支付订单编号")
    @Updatable(forbid = "商家侧的支付订单编号")
    @Desc(value = "商家侧的支付订单编号")
    private String sitePayOrderNo;

    /**
     * Only updatable, so it is set by an update after the row is inserted.
     */
    @Updatable(value = "微信侧的退款订单编号")
    @Desc(value = "微信侧的退款订单编号")
    private String weixinRefundOrderNo;

    @Insertable(value = "是不是拿到了成功的结果")
    @Updatable(value = "是不是拿到了成功的结果")
    @Desc(value = "是不是拿到了成功的结果")
    private Boolean receiveSuccessResult;

    @Insertable(value = "是不是商城系统触发的订单")
    @Updatable(value = "是不是商城系统触发的订单")
    @Desc(value = "是不是商城系统触发的订单")
    private Boolean siteSystemTrigger;

    /**
     * Read through ifMarkedFail; true removes this refund from the pay record's remainder sum.
     */
    @Insertable(value = "商家标记成退款失败")
    @Updatable(value = "商家标记成退款失败")
    @Desc(value = "商家标记成退款失败")
    private Boolean failMarker;

    /**
     * Updatable but not insertable, so a staff id is recorded only by a later update.
     */
    @Updatable(value = "操作的员工")
    @Desc(value = "操作的员工id")
    private Integer createStaffId;

    public Integer getPayRecordId() {
        return payRecordId;
    }

    public void setPayRecordId(Integer payRecordId) {
        this.payRecordId = payRecordId;
    }

    public Integer getPayedMoney() {
        return payedMoney;
    }

    public void setPayedMoney(Integer payedMoney) {
        this.payedMoney = payedMoney;
    }

    public Integer getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(Integer refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getSiteRefundOrderNo() {
        return siteRefundOrderNo;
    }

    public void setSiteRefundOrderNo(String siteRefundOrderNo) {
        this.siteRefundOrderNo = siteRefundOrderNo;
    }

    public String getSitePayOrderNo() {
        return sitePayOrderNo;
    }

    public void setSitePayOrderNo(String sitePayOrderNo) {
        this.sitePayOrderNo = sitePayOrderNo;
    }

    public String getWeixinRefundOrderNo() {
        return weixinRefundOrderNo;
    }

    public void setWeixinRefundOrderNo(String weixinRefundOrderNo) {
        this.weixinRefundOrderNo = weixinRefundOrderNo;
    }

    public Boolean getReceiveSuccessResult() {
        return receiveSuccessResult;
    }

    public void setReceiveSuccessResult(Boolean receiveSuccessResult) {
        this.receiveSuccessResult = receiveSuccessResult;
    }

    public Boolean getSiteSystemTrigger() {
        return siteSystemTrigger;
    }

    public void setSiteSystemTrigger(Boolean siteSystemTrigger) {
        this.siteSystemTrigger = siteSystemTrigger;
    }

    public Date getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(Date refundDate) {
        this.refundDate = refundDate;
    }

    public Integer getCreateStaffId() {
        return createStaffId;
    }

    public void setCreateStaffId(Integer createStaffId) {
        this.createStaffId = createStaffId;
    }

    public Boolean getFailMarker() {
        return failMarker;
    }

    public void setFailMarker(Boolean failMarker) {
        this.failMarker = failMarker;
    }

    /**
     * Checks null before comparing, because unboxing a null payRecordId in the == would throw
     * NullPointerException.
     */
    public boolean matchPayRecordId(int payRecordId) {
        return this.payRecordId != null && payRecordId == this.payRecordId;
    }

    /**
     * Invalid means only marked failed; a refund with no success result but failMarker false or
     * null still counts as valid here.
     */
    public boolean ifNotInvalid() {
        return !ifMarkedFail();
    }

    /**
     * A null receiveSuccessResult reads as false.
     */
    public boolean ifReceiveSuccessResult() {
        return Optional.ofNullable(receiveSuccessResult).orElse(false);
    }

    public boolean ifMarkedFail() {
        return Optional.ofNullable(failMarker).orElse(false);
    }

    /**
     * Turns a null receiveSuccessResult into false, then replaces any failMarker set by the caller
     * with its opposite. A true result gives failMarker false, and a false or null result gives
     * failMarker true. The base class hook runs afterwards, with both flags non-null.
     */
    @Override
    public void beforeValiInsert() {
        receiveSuccessResult = ifReceiveSuccessResult();
        failMarker = !ifReceiveSuccessResult();
        super.beforeValiInsert();
    }
}
