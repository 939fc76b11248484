/*
 * A record of one dispensing of coupons from a template to a user. It stores the receiver, the
 * template id and its title, how many coupons were issued, the merchant's note and the action
 * date. It also holds two totals in cents, deduction and minimum spend, taken over the dispensed
 * tickets. fillTotalPrice derives both totals from the ticket list and returns this, so it can be
 * chained while the record is being built.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Date;
import java.util.List;

/**
 * 券模板的分发记录
 */
@DatabaseTransformObject
public class TradeConsumeCouponTemplateDispenseRecordDbto extends AbstractDbtoEntity {



    /**
     * 接受者用户id
     */
    @Insertable(require = "接受者的用户id")
    @Updatable(forbid = "接受者的用户id")
    @Desc("接受者的用户id")
    private Integer acceptUserId;

    /**
     * 模板id
     */
    @Insertable(require = "对应模板id")
    @Updatable(forbid = "对应模板id")
    @Desc("对应模板id")
    private Integer templateId;
    /**
     * 模板标题
     */
    @Insertable(require = "模板标题")
    @Updatable(forbid = "模板标题")
    @Desc("模板标题")
    private String templateTitle;

    /** 发券数量 */
    @Insertable(require = "分发多少张券")
    @Updatable(forbid = "分发多少张券")
    @Desc("分发多少张券")
    private Integer dispenseAmount;

    /**
     * 商家标记发券的原因
     */
    @Insertable(require = "商家标记发券的原因")
    @Updatable(forbid = "商家标记发券的原因")
    @Desc("商家标记发券的原因")
    private String siteMarker;
    /**
     * 操作时间
     */
    @Insertable(require = "分发行为的日期")
    @Updatable(forbid = "分发行为的日期")
    @Desc("分发行为的日期")
    private Date actionDate;
    /**
     * 分发的券可以抵扣的总金额
     * <p>单位是分
     */
    @Insertable(require = "单位分")
    @Updatable(forbid = "单位分")
    @Desc("单位分")
    private Integer totalDeductPrice;
    /** 分发的券的使用门槛总金额, 单位是分 */
    @Insertable(require = "单位分")
    @Updatable(forbid = "单位分")
    @Desc("单位分")
    private Integer totalUseRequirePrice;

    /**
     * 根据分发的券填充总金额
     *
     * @param tickets 分发的券
     * @return 当前实体
     */
    public TradeConsumeCouponTemplateDispenseRecordDbto fillTotalPrice(List<TradeConsumeCouponTicketDbto> tickets) {
        // Sums every ticket's useRequirePrice: tickets needing 5000 and 3000 give 8000 cents, and
        // an empty list gives 0. The list must be non-null, a ticket whose getter returns null
        // fails on unboxing, and the int sum wraps past Integer.MAX_VALUE.
        this.totalUseRequirePrice = tickets.stream()
                .mapToInt(TradeConsumeCouponTicketDbto::getUseRequirePrice)
                .sum();
        // A second pass over the same list for the deduction total, so tickets deducting 500 and
        // 300 give 800 cents, with the same null and overflow rules as the pass above.
        this.totalDeductPrice = tickets.stream()
                .mapToInt(TradeConsumeCouponTicketDbto::getDeductPrice)
                .sum();
        // Returns the same instance for chaining; dispenseAmount is not derived from the ticket
        // count here and has to be set on its own.
        return this;
    }

    //========================generated=================================

    public Integer getAcceptUserId() {
        return acceptUserId;
    }

    public void setAcceptUserId(Integer acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public Integer getDispenseAmount() {
        return dispenseAmount;
    }

    public void setDispenseAmount(Integer dispenseAmount) {
        this.dispenseAmount = dispenseAmount;
    }

    public String getSiteMarker() {
        return siteMarker;
    }

    public void setSiteMarker(String siteMarker) {
        this.siteMarker = siteMarker;
    }

    public Integer getTotalDeductPrice() {
        return totalDeductPrice;
    }

    public void setTotalDeductPrice(Integer totalDeductPrice) {
        this.totalDeductPrice = totalDeductPrice;
    }

    public Integer getTotalUseRequirePrice() {
        return totalUseRequirePrice;
    }

    public void setTotalUseRequirePrice(Integer totalUseRequirePrice) {
        this.totalUseRequirePrice = totalUseRequirePrice;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }
}
