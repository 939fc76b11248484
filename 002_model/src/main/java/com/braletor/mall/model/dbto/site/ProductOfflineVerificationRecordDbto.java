/*
 * Maps a product-level offline verification record, which links an order to its verification code
 * and status, and records the verifier, the time and a note. Order id, code and status are
 * required on insert. For update, order id and code are listed under forbid, while status,
 * verifier, time and note are listed under suffice. Only the last three lack an insert annotation,
 * so they carry values only through update.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.ProductOfflineVerificationStatusType;

import java.util.Date;

/**
 * Product-level offline verification record: the code a buyer shows to collect an order.
 */
@DatabaseTransformObject
public class ProductOfflineVerificationRecordDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 216056588682207198L;

    /**
     * Required on insert and forbidden on update, so a record stays tied to the order it was
     * created for.
     */
    @Insertable(require = "订单Id")
    @Updatable(forbid = "订单Id")
    @Desc("订单Id")
    private Integer orderId;

    /**
     * The code is set once on insert and listed under forbid for update, so it cannot be replaced
     * later.
     */
    @Insertable(require = "核销码")
    @Updatable(forbid = "核销码")
    @Desc("核销码")
    private String verificationCode;

    /**
     * Required on insert, and listed under suffice for update.
     */
    @Insertable(require = "核销状态")
    @Updatable(suffice = "核销状态")
    @Desc("核销状态")
    private ProductOfflineVerificationStatusType verificationStatus;

    /**
     * Has no Insertable annotation: the verifier appears only among the updatable fields,
     * alongside the time and note below.
     */
    @Updatable(suffice = "核销员")
    @Desc("核销员")
    private Integer verificationUserId;

    @Updatable(suffice = "核销时间")
    @Desc("核销时间")
    private Date verificationDate;

    @Updatable(suffice = "核销员留言")
    @Desc("核销员留言")
    private String desc;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public ProductOfflineVerificationStatusType getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(ProductOfflineVerificationStatusType verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public Integer getVerificationUserId() {
        return verificationUserId;
    }

    public void setVerificationUserId(Integer verificationUserId) {
        this.verificationUserId = verificationUserId;
    }

    public Date getVerificationDate() {
        return verificationDate;
    }

    public void setVerificationDate(Date verificationDate) {
        this.verificationDate = verificationDate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
