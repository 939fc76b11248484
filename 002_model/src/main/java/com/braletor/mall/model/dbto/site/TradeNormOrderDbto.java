/*
 * Holds one product order row as a plain field bag, with each field carrying
 * @Insertable/@Updatable markers and a @Desc label. Getters and setters expose the raw values,
 * while the small helpers read the same fields to answer yes/no questions, fill in the total, or
 * check the status data. Nullable Boolean flags are read through helpers that treat null as false.
 * countFillTolalAmount needs productAmount and expressAmount set first, and several helpers need
 * tradeStatus to be non-null.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.HaveOwnerAble;
import com.braletor.mall.model.type.OrderPayType;
import com.braletor.mall.model.type.TradeOrderStatusType;

import java.util.Date;
import java.util.Optional;

/**
 * Extends AbstractDbtoEntity, which supplies getId() used by the validation messages and
 * showOrderName, and implements HaveOwnerAble through showOwnerId.
 */
@DatabaseTransformObject
public class TradeNormOrderDbto extends AbstractDbtoEntity implements HaveOwnerAble {

  /**
   * Fixed serialization id, so serialized instances stay readable as long as it is unchanged.
   */
  private static final long serialVersionUID = -3760768230077154752L;

  /**
   * Also returned by showOwnerId as the order's owner.
   */
  @Insertable(require = "订单购买人(买家)")
  @Updatable(forbid = "订单购买人(买家)")
  @Desc("订单购买人")
  private Integer buyerUserId;

  /**
   * Overwritten by countFillTolalAmount with productAmount + expressAmount, so a value set here
   * does not survive that call.
   */
  @Insertable(require = "订单总额")
  @Updatable(forbid = "订单总额")
  @Desc("订单总额")
  private Integer totalAmount;

  @Insertable(require = "产品的总额")
  @Updatable(forbid = "产品的总额")
  @Desc("产品的总额")
  private Integer productAmount;

  @Insertable(require = "快递费用")
  @Updatable(forbid = "快递费用")
  @Desc("快递费用")
  private Integer expressAmount;

  @Updatable(forbid = "买家下单备注", maxLength = 500)
  @Desc("买家下单备注")
  private String buyDemand;

  @Updatable(forbid = "地址快照")
  @Desc("地址快照")
  private String addressSnapshotJson;

  @Updatable(forbid = "地址id")
  @Desc("地址id")
  private Integer addressId;

  @Insertable(require = "涉及多少种产品规格")
  @Updatable(forbid = "涉及多少种产品规格")
  @Desc("涉及多少种产品规格")
  private Integer productNormTypeNum;

  @Insertable(require = "涉及多少个产品规格")
  @Updatable(forbid = "涉及多少个产品规格")
  @Desc("涉及多少个产品规格")
  private Integer productNormNum;

  /**
   * canPayStatus, ifFinishByCancel and validateAutoSwitch all read this field, and the first two
   * call methods on it directly, so it must be set before they run.
   */
  @Insertable(require = "交易状态")
  @Updatable(suffice = "交易状态")
  @Desc("交易状态")
  private TradeOrderStatusType tradeStatus;

  @Insertable(require = "当前交易状态的时间")
  @Updatable(suffice = "当前交易状态的时间")
  @Desc("当前交易状态的时间")
  private Date currStatusDate;

  /**
   * validateAutoSwitch requires this date whenever tradeStatus.autoSwitch() is true.
   */
  @Updatable(suffice = "自动进入下一个状态")
  @Desc("自动进入下一个状态")
  private Date autoSwitchStatusDate;

  /**
   * haveExpress tests only whether this id is non-null, not what it points to.
   */
  @Updatable(suffice = "快递单号的id")
  @Desc("快递单号的id")
  private Integer expressId;

  @Updatable(suffice = "用户隐藏订单")
  @Insertable(require = "用户隐藏订单")
  @Desc("用户隐藏订单")
  private Boolean userHide;

  @Updatable(suffice = "订单的编号")
  @Insertable(require = "订单的编号")
  @Desc("订单的编号")
  private String number;

  @Updatable(suffice = "成功支付的支付类型")
  @Desc("成功支付的支付类型")
  private OrderPayType successPayType;

  @Updatable(suffice = "成功支付的支付id")
  @Desc("成功支付的支付id")
  private Integer successPayOrderId;

  @Updatable(suffice = "成功支付的支付订单号")
  @Desc("成功支付的支付订单号")
  private String successPayOrderNo;

  @Updatable(suffice = "商家加备注", maxLength = 1000)
  @Desc("商家加备注")
  private String siteMarker;

  @Insertable("是不是只有内容型类品")
  @Updatable(forbid = "是不是只有内容型类品")
  @Desc("是不是只有内容型类品")
  private Boolean productOnlyContent;

  @Insertable(require = "是否可以核销")
  @Updatable(forbid = "是否可以核销")
  @Desc("是否可以核销")
  private Boolean offlineVerification;

  @Insertable(require = "是否在退款中")
  @Updatable(suffice = "是否在退款中")
  @Desc("是否在退款中")
  private Boolean inRefund;

  @Insertable(require = "是否有退款")
  @Updatable(suffice = "是否有退款")
  @Desc("是否有退款")
  private Boolean refund;

  public Integer getBuyerUserId() {
    return buyerUserId;
  }

  public void setBuyerUserId(Integer buyerUserId) {
    this.buyerUserId = buyerUserId;
  }

  public Integer getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(Integer totalAmount) {
    this.totalAmount = totalAmount;
  }

  public Integer getProductAmount() {
    return productAmount;
  }

  public void setProductAmount(Integer productAmount) {
    this.productAmount = productAmount;
  }

  public Integer getExpressAmount() {
    return expressAmount;
  }

  public void setExpressAmount(Integer expressAmount) {
    this.expressAmount = expressAmount;
  }

  public String getBuyDemand() {
    return buyDemand;
  }

  public void setBuyDemand(String buyDemand) {
    this.buyDemand = buyDemand;
  }

  public String getAddressSnapshotJson() {
    return addressSnapshotJson;
  }

  public void setAddressSnapshotJson(String addressSnapshotJson) {
    this.addressSnapshotJson = addressSnapshotJson;
  }

  public Integer getAddressId() {
    return addressId;
  }

  public void setAddressId(Integer addressId) {
    this.addressId = addressId;
  }

  public Integer getProductNormTypeNum() {
    return productNormTypeNum;
  }

  public void setProductNormTypeNum(Integer productNormTypeNum) {
    this.productNormTypeNum = productNormTypeNum;
  }

  public Integer getProductNormNum() {
    return productNormNum;
  }

  public void setProductNormNum(Integer productNormNum) {
    this.productNormNum = productNormNum;
  }

  public TradeOrderStatusType getTradeStatus() {
    return tradeStatus;
  }

  public void setTradeStatus(TradeOrderStatusType tradeStatus) {
    this.tradeStatus = tradeStatus;
  }

  public Date getCurrStatusDate() {
    return currStatusDate;
  }

  public void setCurrStatusDate(Date currStatusDate) {
    this.currStatusDate = currStatusDate;
  }

  public Date getAutoSwitchStatusDate() {
    return autoSwitchStatusDate;
  }

  public void setAutoSwitchStatusDate(Date autoSwitchStatusDate) {
    this.autoSwitchStatusDate = autoSwitchStatusDate;
  }

  public Integer getExpressId() {
    return expressId;
  }

  public void setExpressId(Integer expressId) {
    this.expressId = expressId;
  }

  public Boolean getUserHide() {
    return userHide;
  }

  public void setUserHide(Boolean userHide) {
    this.userHide = userHide;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public OrderPayType getSuccessPayType() {
    return successPayType;
  }

  public void setSuccessPayType(OrderPayType successPayType) {
    this.successPayType = successPayType;
  }

  public Integer getSuccessPayOrderId() {
    return successPayOrderId;
  }

  public void setSuccessPayOrderId(Integer successPayOrderId) {
    this.successPayOrderId = successPayOrderId;
  }

  public String getSuccessPayOrderNo() {
    return successPayOrderNo;
  }

  public void setSuccessPayOrderNo(String successPayOrderNo) {
    this.successPayOrderNo = successPayOrderNo;
  }

  public String getSiteMarker() {
    return siteMarker;
  }

  public void setSiteMarker(String siteMarker) {
    this.siteMarker = siteMarker;
  }

  public Boolean getProductOnlyContent() {
    return productOnlyContent;
  }

  public void setProductOnlyContent(Boolean productOnlyContent) {
    this.productOnlyContent = productOnlyContent;
  }

  /**
   * Null counts as not hidden, so an order loaded without this column reads as visible.
   */
  public boolean ifUserHide() {
    return userHide != null && userHide;
  }

  /**
   * True for any non-null expressId, including zero.
   */
  public boolean haveExpress() {
    return expressId != null;
  }

  /**
   * Null is treated as false, so the order is assumed to contain non-content products unless the
   * flag is explicitly true.
   */
  public boolean ifProductOnlyContent() {
    return Optional.ofNullable(productOnlyContent).orElse(false);
  }

  public Boolean getOfflineVerification() {
    return offlineVerification;
  }

  public void setOfflineVerification(Boolean offlineVerification) {
    this.offlineVerification = offlineVerification;
  }

  public Boolean getInRefund() {
    return inRefund;
  }

  public void setInRefund(Boolean inRefund) {
    this.inRefund = inRefund;
  }

  public Boolean getRefund() {
    return refund;
  }

  public void setRefund(Boolean refund) {
    this.refund = refund;
  }

  /**
   * Both Integer fields are unboxed, so a null productAmount or expressAmount throws
   * NullPointerException before totalAmount changes. For example, productAmount 1000 and
   * expressAmount 500 store and return 1500.
   */
  public int countFillTolalAmount() {
    // 计算总额
    totalAmount = productAmount + expressAmount;
    return totalAmount;
  }

  /**
   * Unlike ifProductOnlyContent, returns a boxed Boolean, though it is never null because the
   * default is false.
   */
  public Boolean vailOfflineVerification() {
    return Optional.ofNullable(offlineVerification).orElse(false);
  }

  /**
   * Null refund counts as no refund.
   */
  public Boolean vailRefund() {
    return Optional.ofNullable(refund).orElse(false);
  }

  /**
   * Null inRefund counts as not currently refunding.
   */
  public Boolean vailInRefund() {
    return Optional.ofNullable(inRefund).orElse(false);
  }

  /**
   * The owner is the buyer, so ownership checks compare against buyerUserId.
   */
  @Override
  public Integer showOwnerId() {
    return buyerUserId;
  }

  /**
   * Builds a sparse order holding only the four payment-success fields, with every other field,
   * including the id, left null. The pay order id and site order number are copied from the WeChat
   * payment record, the pay type is fixed to wxpay, and the status is set to userPayed.
   */
  public static TradeNormOrderDbto createSuccessPayUpdate(TradeOrderPayWeixinDbto wxpay) {
    TradeNormOrderDbto order = new TradeNormOrderDbto();
    order.successPayOrderId = wxpay.getId();
    order.successPayOrderNo = wxpay.getSiteOrderNo();
    order.successPayType = OrderPayType.wxpay;
    order.tradeStatus = TradeOrderStatusType.userPayed;
    return order;
  }

  /**
   * Delegates the decision to the status enum, so it throws if tradeStatus is null.
   */
  public boolean canPayStatus() {
    return tradeStatus.canPay();
  }

  /**
   * The checks run in order, so the second one only runs once tradeStatus is known to be non-null.
   * For example, a status whose autoSwitch() is true with a null autoSwitchStatusDate fails the
   * second check, while a status with autoSwitch() false passes whatever the date is.
   */
  public void validateAutoSwitch() {
    AssertUtil.assertDataComplete(tradeStatus != null,
        "订单id:[%s]没有交易状态数据", getId());
    AssertUtil.assertDataComplete(!tradeStatus.autoSwitch() || autoSwitchStatusDate != null,
        "订单id:[%s]的状是[%s]数据不完整没有自动切换的时间", getId(), tradeStatus);
  }

  /**
   * Falls back to the literal "noPayNo" when no successful payment number has been recorded.
   */
  public String returnSuccessPayOrderNo() {
    return Optional.ofNullable(successPayOrderNo).orElse("noPayNo");
  }

  /**
   * True only for the cancel and payExpire statuses. equals is called on tradeStatus itself, so a
   * null status throws rather than returning false.
   */
  public boolean ifFinishByCancel() {
    return tradeStatus.equals(TradeOrderStatusType.cancel) || tradeStatus
        .equals(TradeOrderStatusType.payExpire);
  }

  /**
   * Joins a fixed prefix with the entity id, so id 42 gives "产品订单-42". A null id gives a name
   * ending in "null" through string concatenation.
   */
  public String showOrderName() {
    return "产品订单-" + getId();
  }
}
