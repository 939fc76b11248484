/*
 * A coupon template holds the fields of the coupons made from it: their title, usage hint,
 * deduction amount and minimum spend. It gives expiry both as a day count and as a hard limit
 * date, plus an on/off use status and a sort value. countExpireDate adds expireDayAmount days to a
 * creation date and clamps the result to expireLimitDate through notAfterExpireLimitDate.
 * vailAddValue checks the fields needed to create a template, and vailDataIntegrity runs it and
 * then also requires status, sorter, id and the dates. showSnapshotJson runs that full check
 * before serializing the whole object with Gson. vailUpdateValue rejects update objects that carry
 * useStatus or useSorter.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.date.DateUtil;
import com.braletor.framework.util.date.TimeSectionType;
import com.braletor.framework.util.string.GsonUtil;

import java.util.Date;
import java.util.Optional;

/**
 * 消费券模板
 */
@DatabaseTransformObject
public class TradeConsumeCouponTemplateDbto extends AbstractDbtoEntity implements UseStatusOptional {

    /**
     * 券模板的名字
     */
    @Insertable(require = "券模板的名字")
    @Updatable(suffice = "券模板的名字")
    @Desc("券模板的名字")
    private String title;
    /**
     * 商家端做的备注
     */
    @Insertable(require = "商家端做的备注")
    @Updatable(suffice = "商家端做的备注")
    @Desc("商家端做的备注")
    private String siteMarker;
    /**
     * 创建券模板的员工的用户id
     */
    @Insertable(require = "创建当前模板的员工的用户id")
    @Updatable(forbid = "创建当前模板的员工的用户id")
    @Desc("创建当前模板的员工的用户id")
    private Integer createStaffUserId;
    /**
     * 券的名字
     */
    @Insertable(require = "生成的券的名字")
    @Updatable(suffice = "生成的券的名字")
    @Desc("生成的券的名字")
    private String ticketTitle;
    /**
     * 券的使用技巧
     */
    @Insertable(require = "使用技巧使用说明")
    @Updatable(suffice = "使用技巧使用说明")
    @Desc("使用技巧使用说明")
    private String ticketUseSkill;
    /**
     * 过期时间的天数
     */
    @Insertable(require = "过期的天数")
    @Updatable(suffice = "过期的天数")
    @Desc("过期的天数")
    private Integer expireDayAmount;
    /**
     * 过期时间的截止时间
     */
    @Insertable(require = "过期时间的截止时间")
    @Updatable(suffice = "过期时间的截止时间")
    @Desc("过期时间的截止时间")
    private Date expireLimitDate;
    /**
     * 可以抵扣的金额
     */
    @Insertable(require = "可以抵扣的金额")
    @Updatable(suffice = "可以抵扣的金额")
    @Desc("可以抵扣的金额")
    private Integer deductPrice;
    /**
     * 必须在多少金额情况下才可以使用
     */
    @Insertable(require = "必须在多少金额情况下才可以使用")
    @Updatable(suffice = "必须在多少金额情况下才可以使用")
    @Desc("必须在多少金额情况下才可以使用")
    private Integer useRequirePrice;

    /**
     * Whether the template is switched on; vailTemplateUsability and useStatusOpposite both read
     * null as off.
     */
    @Insertable(require = "是不是可以使用")
    @Updatable(suffice = "是不是可以使用")
    @Desc("是不是可以使用")
    private Boolean useStatus;
    /**
     * 界面上的排序值
     */
    @Insertable(require = "界面上的排序值")
    @Updatable(suffice = "界面上的排序值")
    @Desc("界面上的排序值")
    private Double useSorter;

//========================generated=================================

    public String getTicketTitle() {
        return ticketTitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTicketUseSkill() {
        return ticketUseSkill;
    }

    public void setTicketUseSkill(String ticketUseSkill) {
        this.ticketUseSkill = ticketUseSkill;
    }

    public String getSiteMarker() {
        return siteMarker;
    }

    public void setSiteMarker(String siteMarker) {
        this.siteMarker = siteMarker;
    }

    public Integer getExpireDayAmount() {
        return expireDayAmount;
    }

    public void setExpireDayAmount(Integer expireDayAmount) {
        this.expireDayAmount = expireDayAmount;
    }

    public Integer getDeductPrice() {
        return deductPrice;
    }

    public void setDeductPrice(Integer deductPrice) {
        this.deductPrice = deductPrice;
    }

    public Integer getUseRequirePrice() {
        return useRequirePrice;
    }

    public void setUseRequirePrice(Integer useRequirePrice) {
        this.useRequirePrice = useRequirePrice;
    }

    public Date getExpireLimitDate() {
        return expireLimitDate;
    }

    public void setExpireLimitDate(Date expireLimitDate) {
        this.expireLimitDate = expireLimitDate;
    }

    public Boolean getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(Boolean useStatus) {
        this.useStatus = useStatus;
    }

    public Double getUseSorter() {
        return useSorter;
    }

    public void setUseSorter(Double useSorter) {
        this.useSorter = useSorter;
    }

    public Integer getCreateStaffUserId() {
        return createStaffUserId;
    }

    public void setCreateStaffUserId(Integer createStaffUserId) {
        this.createStaffUserId = createStaffUserId;
    }

    public Date countExpireDate(Date createDate) {
        // Adds expireDayAmount days to createDate and then clamps to the limit: with a creation on
        // day 1, 7 days and a limit on day 5, the unclamped day 8 is cut back to day 5.
        // expireLimitDate must be set, because the clamp calls after on it.
        Date unitExpireDate = DateUtil.addTimeUnit(TimeSectionType.day, createDate, this.expireDayAmount);
        return notAfterExpireLimitDate(unitExpireDate);
    }

    /**
     * 模板可用且没有过期
     *
     * @return 可用且未过期时返回true
     */
    public Boolean vailTemplateUsability() {
        // A null status counts as unusable rather than failing.
        Boolean nowUseStatus = Optional.ofNullable(useStatus).orElse(false);
        // expireLimitDate must be non-null here, and because after is strict a limit equal to the
        // current instant already counts as expired.
        Boolean nowDateUse = expireLimitDate.after(new Date());
        // Both conditions must hold, and neither Boolean can be null at this point, so the
        // unboxing cannot fail.
        return nowUseStatus && nowDateUse;
    }

    public void vailAddValue() {
        // Only the fields an add request must supply are checked, so useStatus, useSorter and
        // expireLimitDate may still be null after this passes.
        AssertUtil.assertNotEmpty(title, "title的值不能为空");
        AssertUtil.assertNotEmpty(siteMarker, "siteMarker的值不能为空");
        AssertUtil.assertNotEmpty(createStaffUserId, "createStaffId的值不能为空");
        AssertUtil.assertNotEmpty(ticketTitle, "ticketTitle的值不能为空");
        AssertUtil.assertNotEmpty(ticketUseSkill, "ticketUseSkill的值不能为空");
        AssertUtil.assertNotEmpty(expireDayAmount, "expireDayAmount的值不能为空");
        AssertUtil.assertNotEmpty(deductPrice, "deductPrice的值不能为空");
        AssertUtil.assertNotEmpty(useRequirePrice, "useRequirePrice的值不能为空");
    }

    public void vailDataIntegrity() {
        // The add checks run first, then the fields a stored row must have: status, sorter, id and
        // the create and update dates.
        vailAddValue();
        AssertUtil.assertNotEmpty(useStatus, "useStatus的值不能为空");
        AssertUtil.assertNotEmpty(useSorter, "useSorter的值不能为空");
        AssertUtil.assertNotEmpty(getId(), "id的值不能为空");
        AssertUtil.assertNotEmpty(getCreateDate(), "createDate的值不能为空");
        AssertUtil.assertNotEmpty(getUpdateDate(), "updateDate的值不能为空");
    }

    /**
     * 检查作为更新的参数,是否包含了不该修改的属性
     */
    public void vailUpdateValue() {
        // An update object must leave useStatus and useSorter null, and a non-null value fails
        // with Status.BadReq.violateOp.
        AssertUtil.assertNoBadReq(this.useStatus == null, Status.BadReq.violateOp, "不能修改useStatus的值");
        AssertUtil.assertNoBadReq(this.useSorter == null, Status.BadReq.violateOp, "不能修改useSorter的值");
    }

    /**
     * 过期时间不能晚于expireLimitDate
     *
     * @param date 计算出的过期时间
     * @return 当expireLimitDate比给出的时间早就返回它, 否则返回给出的时间
     */
    public Date notAfterExpireLimitDate(Date date) {
        // A date after the limit is replaced by the limit, and an equal or earlier date is
        // returned as it is.
        return date.after(expireLimitDate) ? expireLimitDate : date;
    }

    //-------------------------------------------快照记录方法-------------------------------------------

    /**
     * 数据完整时才生成json快照
     *
     * @return json gson
     */
    public String showSnapshotJson() {
        // Any missing required field fails here before serialization, so no snapshot is written
        // for an incomplete template.
        vailDataIntegrity();
        return GsonUtil.buildMilliSecondDateGson().toJson(this);
    }

    /* 计算属性 */

    public boolean useStatusOpposite() {
        // The negated status with null read as false, so a null status yields true.
        return !Optional.ofNullable(this.useStatus)
                .orElse(false);
    }

    public boolean showUseStatus() {
        // The stored field goes to countUseStatus as it is, null included, and that method decides
        // the result.
        return countUseStatus(this.useStatus);
    }

    public boolean showOperable() {
        // The template counts as operable exactly when showUseStatus is false.
        return !showUseStatus();
    }

    public double showUseSorter() {
        // The boxed sorter, which may be null, is turned into a primitive double by
        // countUseSorter.
        return countUseSorter(this.useSorter);
    }
}
