/*
 * Row object for one line of a main order, linking the order to a product and one of its stocks
 * with a quantity and an amount. Two helpers turn the nullable refund flags and the nullable robot
 * id into plain booleans, so callers never have to handle null themselves.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * Sub-order row: one product stock bought in a main order.
 */
@DatabaseTransformObject
public class TradeNormOrderDetailDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 768860038866489857L;

    @Insertable(require = "主订单id")
    @Updatable(forbid = "主订单id")
    @Desc("主订单id")
    private Integer mainOrderId;

    @Insertable(require = "产品id")
    @Updatable(forbid = "产品id")
    @Desc("产品id")
    private Integer productId;

    @Insertable(require = "产品库存id")
    @Updatable(forbid = "产品库存id")
    @Desc("产品库存id")
    private Integer productStockId;

    @Insertable(require = "购买数量")
    @Updatable(forbid = "购买数量")
    @Desc("购买数量")
    private Integer buyNum;

    /**
     * amount is an Integer like the other numbers on this row. The unit it is counted in is not
     * set by this class.
     */
    @Insertable(require = "子订单金额")
    @Updatable(forbid = "子订单金额")
    @Desc("子订单金额")
    private Integer amount;

    /**
     * This field is optional on insert, unlike the ids above it. A null value is what makes
     * ifRobotThirdUse return false.
     */
    @Insertable("第三方使用的机器人")
    @Updatable(forbid = "第三方使用的机器人")
    @Desc("第三方使用的机器人")
    private Integer thirdUseRobotId;

    @Insertable("是否已退款")
    @Updatable(suffice = "是否已退款")
    @Desc("是否已退款")
    private Boolean refund;

    /**
     * inRefund and refund are separate flags that may each be null. ifRefund treats null the same
     * as false.
     */
    @Insertable("是否售后中")
    @Updatable(suffice = "是否售后中")
    @Desc("是否售后中")
    private Boolean inRefund;

    public Integer getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(Integer mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductStockId() {
        return productStockId;
    }

    public void setProductStockId(Integer productStockId) {
        this.productStockId = productStockId;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getThirdUseRobotId() {
        return thirdUseRobotId;
    }

    public void setThirdUseRobotId(Integer thirdUseRobotId) {
        this.thirdUseRobotId = thirdUseRobotId;
    }

    public Boolean getRefund() {
        return refund;
    }

    public void setRefund(Boolean refund) {
        this.refund = refund;
    }

    public Boolean getInRefund() {
        return inRefund;
    }

    public void setInRefund(Boolean inRefund) {
        this.inRefund = inRefund;
    }

    /**
     * True once a refund was applied for or made: inRefund or refund, null counting as false.
     */
    public boolean ifRefund() {
        // Boolean.TRUE.equals keeps a null flag from unboxing into a NullPointerException. For
        // example, inRefund = null and refund = TRUE gives true, while both null gives false.
        return Boolean.TRUE.equals(inRefund) || Boolean.TRUE.equals(refund);
    }

    /**
     * True when a third-party robot must be told to use the goods.
     */
    public boolean ifRobotThirdUse() {
        // Only the presence of an id is tested, not its value, so any non-null id, including 0,
        // returns true.
        return thirdUseRobotId != null;
    }
}
