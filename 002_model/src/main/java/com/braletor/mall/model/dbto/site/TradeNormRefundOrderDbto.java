/*
 * Holds one refund request against a trade order as a persistable entity built on
 * AbstractDbtoEntity, with the refund amounts, reasons, return shipping, processing state and the
 * who-applied fields. Each field carries Insertable or Updatable markers that name it as required,
 * forbidden or sufficient for a write, plus a Desc label. setApplyValue builds a new record from
 * the applicant's input and runs vailApplyRefundData on it before returning. validateAutoSwitch
 * checks that a stored record has a status and, for a status that switches automatically, the time
 * at which it does so.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.ExpressRefundTransportStatusType;
import com.braletor.mall.model.type.OrderPayType;
import com.braletor.mall.model.type.RefundStatusType;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;

import java.util.Date;

/**
 * 订单正是退款订单实体
 *
 *
 */
@DatabaseTransformObject
public class TradeNormRefundOrderDbto extends AbstractDbtoEntity {

    /**
     * Fixed serial version so that serialized instances stay readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = -1927240038983597027L;

    /**
     * 编号
     */
    @Insertable(require = "编号")
    @Updatable(forbid = "编号")
    @Desc("编号")
    private String number;

    /**
     * 交易订单id
     */
    @Insertable(require = "交易订单Id")
    @Updatable(forbid = "交易订单Id")
    @Desc("交易订单Id")
    private Integer orderId;

    /**
     * 需要退款的金额
     */
    @Insertable(require = "需要退款的金")
    @Updatable(forbid = "需要退款的金")
    @Desc("需要退款的金额")
    private Integer needMoney;

    /**
     * 实际退款金额
     */
    @Desc("实际退款的金额")
    private Integer actualMoney;

    /**
     * 是否包含运费
     */
    @Insertable(require = "是否包含运费")
    @Updatable(forbid = "是否包含运费")
    @Desc("是否包含运费")
    private Boolean containsFreight;

    /**
     * 运费
     */
    @Updatable(forbid = "运费")
    @Desc("运费")
    private Integer freight;

    /**
     * 退款类型
     */
    @Insertable(require = "退款类型")
    @Updatable(forbid = "退款类型")
    @Desc("退款类型")
    private RefundStatusType type;

    /**
     * 退款说明
     */
    @Insertable(require = "退款说明")
    @Updatable(forbid = "退款说明")
    @Desc("退款说明")
    private String instructions;

    /**
     * 退款原因
     */
    @Insertable(require = "退款原因")
    @Updatable(forbid = "退款原因")
    @Desc("退款原因")
    private String cause;

    /**
     * 退款图片1
     */
    @Updatable(forbid = "退款图片1")
    @Desc("退款图片1")
    private String img1;

    /**
     * 退款图片2
     */
    @Updatable(forbid = "退款图片2")
    @Desc("退款图片2")
    private String img2;

    /**
     * 退款图片3
     */
    @Updatable(forbid = "退款图片3")
    @Desc("退款图片3")
    private String img3;


    /**
     * 退款地址id
     */
    @Updatable(suffice = "退款地址Id")
    @Desc("退款地址Id")
    private Integer addressId;

    /**
     * 快递单号
     */
    @Updatable(suffice = "快递单号")
    @Desc("快递单号")
    private String addressNumber;

    /**
     * 快递名称
     */
    @Updatable(suffice = "快递名称")
    @Desc("快递名称")
    private String addressName;

    /**
     * 退款成功途径类型
     * */
    @Updatable(suffice = "退款成功途径类型")
    @Desc("退款成功途径类型")
    private OrderPayType successRefundType;

    /**
     * 退款成功单号
     * */
    @Updatable(suffice = "退款成功单号")
    @Desc("退款成功单号")
    private String successRefundNo;


    /**
     * 退款单id
     */
    @Updatable(suffice = "退款单Id")
    @Desc("退款单Id")
    private Integer refundId;

    /**
     * 备注
     */
    @Updatable(suffice = "备注")
    @Desc("备注")
    private String remark;

    /**
     * 申请员工Id
     */
    @Updatable(suffice = "申请员工Id")
    @Desc("申请员工Id")
    private Integer applyStaffId;

    /**
     * 是否为商家申请
     */
    @Insertable(suffice = "是否为商家申")
    @Desc("是否为商家申请")
    private Boolean siteOperation;

    /**
     * 申请用户Id
     */
    @Insertable(suffice = "申请用户Id")
    @Desc("申请用户Id")
    private Integer applyUserId;

    /**
     * 商家收货地址快照
     */
    @Desc("商家收货地址快照")
    private String addressJson;

    /**
     * 退款状态
     */
    @Insertable(require = "退款状态")
    @Desc("退款状态")
    private TradeNormRefundOrderStatusType status;

    /**
     * Text that goes with the current status; it has no insert marker and is marked sufficient for
     * an update, like the other processing-stage fields below it.
     */
    @Updatable(suffice = "退款状态原因")
    @Desc("退款状态原因")
    private String statusCause;

    /**
     * 当前状态时间
     */
    @Updatable(suffice = "当前状态时间")
    @Desc("当前状态时间")
    private Date currentStatusDate;

    /**
     * 退货状态
     */
    @Updatable(suffice = "退货状态")
    @Desc("退货状态")
    private ExpressRefundTransportStatusType salesReturnStatus;

    /**
     * 退货流程Id
     */
    @Updatable(suffice = "退货流程Id")
    @Desc("退货流程Id")
    private Integer transportId;

    /**
     * 自动进入下一个状态
     */
    @Updatable(suffice = "自动进入下一个状态")
    @Desc("自动进入下一个状态")
    private Date autoSwitchStatusDate;

    /**
     * Returns the stored Date reference itself, so a caller that mutates the returned object also
     * changes this record's value.
     */
    public Date getCurrentStatusDate() {
        return currentStatusDate;
    }

    /**
     * Stores the caller's Date reference as is; later changes to that object show through this
     * record.
     */
    public void setCurrentStatusDate(Date currentStatusDate) {
        this.currentStatusDate = currentStatusDate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * Requested refund amount; vailApplyRefundData requires it to be present for an application.
     */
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

    /**
     * Boxed Boolean, so null is possible here and is distinct from false; vailApplyRefundData
     * rejects it when it is missing on an application.
     */
    public Boolean getContainsFreight() {
        return containsFreight;
    }

    public void setContainsFreight(Boolean containsFreight) {
        this.containsFreight = containsFreight;
    }

    /**
     * Freight value kept separately from needMoney; nothing in this class links it to
     * containsFreight.
     */
    public Integer getFreight() {
        return freight;
    }

    public void setFreight(Integer freight) {
        this.freight = freight;
    }

    public RefundStatusType getType() {
        return type;
    }

    public void setType(RefundStatusType type) {
        this.type = type;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * Image fields are optional on application: setApplyValue copies them but vailApplyRefundData
     * does not check them, so any of the three may be null.
     */
    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public OrderPayType getSuccessRefundType() {
        return successRefundType;
    }

    public void setSuccessRefundType(OrderPayType successRefundType) {
        this.successRefundType = successRefundType;
    }

    public String getSuccessRefundNo() {
        return successRefundNo;
    }

    public void setSuccessRefundNo(String successRefundNo) {
        this.successRefundNo = successRefundNo;
    }

    public Integer getRefundId() {
        return refundId;
    }

    public void setRefundId(Integer refundId) {
        this.refundId = refundId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getApplyStaffId() {
        return applyStaffId;
    }

    public void setApplyStaffId(Integer applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    /**
     * Boxed Boolean and not part of the application check, so a record built by setApplyValue
     * leaves it null.
     */
    public Boolean getSiteOperation() {
        return siteOperation;
    }

    public void setSiteOperation(Boolean siteOperation) {
        this.siteOperation = siteOperation;
    }

    public Integer getApplyUserId() {
        return applyUserId;
    }

    /**
     * One of the seven values vailApplyRefundData requires, so every record built through
     * setApplyValue has an applying user.
     */
    public void setApplyUserId(Integer applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getAddressJson() {
        return addressJson;
    }

    public void setAddressJson(String addressJson) {
        this.addressJson = addressJson;
    }

    public TradeNormRefundOrderStatusType getStatus() {
        return status;
    }

    /**
     * Status read by validateAutoSwitch; a status whose autoSwitch() returns true also needs
     * autoSwitchStatusDate to be set for that check to pass.
     */
    public void setStatus(TradeNormRefundOrderStatusType status) {
        this.status = status;
    }

    public String getStatusCause() {
        return statusCause;
    }

    public void setStatusCause(String statusCause) {
        this.statusCause = statusCause;
    }

    public ExpressRefundTransportStatusType getSalesReturnStatus() {
        return salesReturnStatus;
    }

    public void setSalesReturnStatus(ExpressRefundTransportStatusType salesReturnStatus) {
        this.salesReturnStatus = salesReturnStatus;
    }

    public Integer getTransportId() {
        return transportId;
    }

    public void setTransportId(Integer transportId) {
        this.transportId = transportId;
    }

    public Date getAutoSwitchStatusDate() {
        return autoSwitchStatusDate;
    }

    /**
     * Only required by validateAutoSwitch when the current status reports autoSwitch() as true;
     * for other statuses a null here passes.
     */
    public void setAutoSwitchStatusDate(Date autoSwitchStatusDate) {
        this.autoSwitchStatusDate = autoSwitchStatusDate;
    }

    /**
     * Checks, through AssertUtil.assertNotEmpty and a message naming each missing parameter, the
     * seven inputs an application needs: orderId, type, instructions, cause, needMoney,
     * containsFreight and applyUserId. The images and every processing-stage field are left
     * unchecked.
     */
    public void vailApplyRefundData() {
        AssertUtil.assertNotEmpty(orderId, "需要提供参数orderId");
        AssertUtil.assertNotEmpty(type, "需要提供参数type");
        AssertUtil.assertNotEmpty(instructions, "需要提供参数instructions");
        AssertUtil.assertNotEmpty(cause, "需要提供参数cause");
        AssertUtil.assertNotEmpty(needMoney, "需要提供参数needMoney");
        AssertUtil.assertNotEmpty(containsFreight, "需要提供参数containsFreight");
        AssertUtil.assertNotEmpty(applyUserId, "需要提供参数applyUserId");
    }

    /**
     * Despite being an instance method, it leaves the receiver untouched and fills a fresh
     * instance instead, so callers must use the returned record. Only the ten given values are
     * set; id, number, status and all later-stage fields stay null.
     */
    public TradeNormRefundOrderDbto setApplyValue(Integer orderId,
                                                  RefundStatusType type,
                                                  String instructions,
                                                  String cause,
                                                  String img1,
                                                  String img2,
                                                  String img3,
                                                  Integer needMoney,
                                                  Boolean containsFreight,
                                                  Integer applyUserId) {
        // The new instance gets only the applicant's input; it is not yet a full record ready to
        // insert, since fields such as number and status, which carry require markers, remain
        // unset here.
        TradeNormRefundOrderDbto record = new TradeNormRefundOrderDbto();
        record.setOrderId(orderId);
        record.setType(type);
        record.setInstructions(instructions);
        record.setCause(cause);
        record.setImg1(img1);
        record.setImg2(img2);
        record.setImg3(img3);
        record.setNeedMoney(needMoney);
        record.setContainsFreight(containsFreight);
        record.setApplyUserId(applyUserId);

        // 这里检查一下申请数据是否提供完整
        record.vailApplyRefundData();

        // Reached only once vailApplyRefundData has run over the filled record.
        return record;
    }


    /**
     * 验证自动切换的数据是否完整
     */
    public void validateAutoSwitch() {

        // 验证退款单的状态不能为空
        AssertUtil.assertDataComplete(this.status != null, "订单id:[%s]没有交易状态数据", getId());

        // 验证自动状态是否有值
        AssertUtil.assertDataComplete(!this.status.autoSwitch() || autoSwitchStatusDate != null, "订单id:[%s]的状是[%s]数据不完整没有自动切换的时间", getId(), status);
    }
}
