/*
 * Maps a single offline verification of an order to a persistable entity: the main order and the
 * detail order it belongs to, the verification code, who verified it and when, a message and a
 * status. Order ids and code carry insert-required and update-forbidden markers, while verifier,
 * time, message and status are marked sufficient for an update, so the record is created with its
 * identity and completed later.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.TradeOrderOfflineVerificationRecordStatusType;

import java.util.Date;

/**
 * 线下核销Dbto
 *
 */
@DatabaseTransformObject
public class TradeOrderOfflineVerificationRecordDbto extends AbstractDbtoEntity {

    /**
     * 订单Id
     */
    @Insertable(require = "订单Id")
    @Updatable(forbid = "订单Id")
    @Desc("订单Id")
    private Integer mainOrderId;
    /**
     * 子订单主键
     */
    @Insertable(require = "子订单Id")
    @Updatable(forbid = "子订单Id")
    @Desc("子订单Id")
    private Integer detailOrderId;
    /**
     * 核销员
     */
    @Updatable(suffice = "核销员")
    @Desc("核销员")
    private Integer verificationUserId;
    /**
     * 核销时间
     */
    @Updatable(suffice = "核销时间")
    @Desc("核销时间")
    private Date verificationDate;
    /**
     * 核销码
     */
    @Insertable(require = "核销码")
    @Updatable(forbid = "核销码")
    @Desc("核销码")
    private String verificationCode;
    /**
     * 核销员留言
     */
    @Updatable(suffice = "核销员留言")
    @Desc("核销员留言")
    private String desc;
    /**
     * 核销状态
     */
    @Insertable(require = "核销状态")
    @Updatable(suffice = "核销状态")
    @Desc("核销状态")
    private TradeOrderOfflineVerificationRecordStatusType verificationStatus;

    /**
     * Main order id; set at creation and marked forbidden on update.
     */
    public Integer getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(Integer mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public Integer getDetailOrderId() {
        return detailOrderId;
    }

    public void setDetailOrderId(Integer detailOrderId) {
        this.detailOrderId = detailOrderId;
    }

    /**
     * Identifies the verifier; stays null until the verification is carried out, as it has no
     * insert marker.
     */
    public Integer getVerificationUserId() {
        return verificationUserId;
    }

    public void setVerificationUserId(Integer verificationUserId) {
        this.verificationUserId = verificationUserId;
    }

    /**
     * Returns the stored Date reference itself, not a copy.
     */
    public Date getVerificationDate() {
        return verificationDate;
    }

    public void setVerificationDate(Date verificationDate) {
        this.verificationDate = verificationDate;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Verifier's message; the field is named desc, apart from the Desc annotation used on every
     * field.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public TradeOrderOfflineVerificationRecordStatusType getVerificationStatus() {
        return verificationStatus;
    }

    /**
     * Status is required on insert and may also be changed on update, unlike the order ids and
     * code.
     */
    public void setVerificationStatus(TradeOrderOfflineVerificationRecordStatusType verificationStatus) {
        this.verificationStatus = verificationStatus;
    }
}
