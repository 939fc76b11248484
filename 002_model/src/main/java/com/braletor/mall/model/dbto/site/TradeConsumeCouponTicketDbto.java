/*
 * Persists a coupon ticket issued to one user, and builds new tickets from a coupon template.
 * createDispenseTicket copies the template's title, usage hint, id, amounts, expiry and JSON
 * snapshot into a fresh instance with status ready, and draws its code from a caller-supplied
 * source. The owner id is exposed through showOwnerId for the HaveOwnerAble contract. ifNowExpire
 * and ifNotNowExpire compare the stored expiry with the current clock. The accept-record classes
 * beside this one read the ticket's id, owner, code, title and used date when a ticket is
 * consumed.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.HaveOwnerAble;
import com.braletor.mall.model.type.coupon.CouponUseStatus;

import java.util.Date;
import java.util.function.Supplier;

/**
 * 接收过来的凭证
 */
@DatabaseTransformObject
public class TradeConsumeCouponTicketDbto extends AbstractDbtoEntity implements HaveOwnerAble {

    @Insertable(require = "券的名字。")
    @Updatable(suffice = "券的名字。")
    @Desc("券的名字。")
    private String title;

    @Insertable(require = "使用技巧使用说明")
    @Updatable(suffice = "使用技巧使用说明")
    @Desc("使用技巧使用说明")
    private String useSkill;

    /**
     * createDispenseTicket leaves this unset. Its annotations forbid it on insert and allow it on
     * update, so it can only be filled after the ticket row exists.
     */
    @Insertable(forbid = "分发记录的id")
    @Updatable(suffice = "分发记录的id")
    @Desc("分发记录的id")
    private Integer dispenseRecordId;

    /**
     * showOwnerId returns this value, and each accept-record factory copies it as
     * ticketOwnerUserId.
     */
    @Insertable(require = "拥有者id")
    @Updatable(forbid = "拥有者id")
    @Desc("拥有者id")
    private Integer ownerUserId;

    @Insertable(require = "对应模板id")
    @Updatable(forbid = "对应模板id")
    @Desc("对应模板id")
    private Integer templateId;

    @Insertable(require = "券的初始化时间")
    @Updatable(forbid = "券的初始化时间")
    @Desc("券的初始化时间")
    private Date initDate;

    @Insertable(require = "券的过期时间")
    @Updatable(forbid = "券的过期时间")
    @Desc("券的过期时间")
    private Date expireDate;

    /**
     * This is null after createDispenseTicket. The accept-record factories copy it as their
     * acceptDate, so it must be set before any of them is called.
     */
    @Insertable(forbid = "如果消费了记录一下这个时间。")
    @Updatable(suffice = "如果消费了记录一下这个时间。")
    @Desc("如果消费了记录一下这个时间。")
    private Date usedDate;

    @Insertable(require = "使用这个 ticket 的唯一码")
    @Updatable(forbid = "使用这个 ticket 的唯一码")
    @Desc("使用这个 ticket 的唯一码")
    private String ticketCode;

    @Insertable(require = "券的状态")
    @Updatable(suffice = "券的状态")
    @Desc("券的状态")
    private CouponUseStatus status;
    //----------------- follow is fail over field ------------------------

    @Insertable(require = "单位分")
    @Updatable(forbid = "单位分")
    @Desc("单位分")
    private Integer deductPrice;

    /**
     * Like deductPrice above, this is in fen, so 1500 means 15.00 of the main currency unit. Both
     * amounts are copied from the template at creation, so the ticket carries its own values
     * instead of reading them from the template.
     */
    @Insertable(require = "单位分")
    @Updatable(forbid = "单位分")
    @Desc("单位分")
    private Integer useRequirePrice;

    /**
     * Holds the text returned by template.showSnapshotJson() at creation time, stored alongside
     * templateId.
     */
    @Insertable(require = "模板的快照json")
    @Updatable(forbid = "模板的快照json")
    @Desc("模板的快照json")
    private String templateSnapshotJson;

    /**
     * 根据模板，拥有者，券码生成一个ticket
     */
    public static TradeConsumeCouponTicketDbto createDispenseTicket(Date initDate, int ownerUserId,
                                                                    TradeConsumeCouponTemplateDbto template, Supplier<String> ticketCodeSupplier) {
        // Fields not assigned below (dispenseRecordId, usedDate) stay null. The template must be
        // non-null, because each following template call dereferences it.
        TradeConsumeCouponTicketDbto instance = new TradeConsumeCouponTicketDbto();
        instance.initDate = initDate;
        instance.status = CouponUseStatus.ready;
        instance.ownerUserId = ownerUserId;
        instance.title = template.getTicketTitle();
        instance.useSkill = template.getTicketUseSkill();
        instance.templateId = template.getId();
        //fail over
        instance.deductPrice = template.getDeductPrice();
        instance.useRequirePrice = template.getUseRequirePrice();
        // The template derives the expiry from initDate, so one template gives different expiry
        // dates to tickets created at different times.
        instance.expireDate = template.countExpireDate(initDate);
        instance.templateSnapshotJson = template.showSnapshotJson();
        // The supplier is called exactly once per ticket, so the code's uniqueness depends
        // entirely on it.
        instance.ticketCode = ticketCodeSupplier.get();
        return instance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUseSkill() {
        return useSkill;
    }

    public void setUseSkill(String useSkill) {
        this.useSkill = useSkill;
    }

    public Integer getDispenseRecordId() {
        return dispenseRecordId;
    }

    public void setDispenseRecordId(Integer dispenseRecordId) {
        this.dispenseRecordId = dispenseRecordId;
    }

    public Integer getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(Integer ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Date getInitDate() {
        return initDate;
    }

    public void setInitDate(Date initDate) {
        this.initDate = initDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public CouponUseStatus getStatus() {
        return status;
    }

    public void setStatus(CouponUseStatus status) {
        this.status = status;
    }

    public Date getUsedDate() {
        return usedDate;
    }

    public void setUsedDate(Date usedDate) {
        this.usedDate = usedDate;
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

    public String getTemplateSnapshotJson() {
        return templateSnapshotJson;
    }

    public void setTemplateSnapshotJson(String templateSnapshotJson) {
        this.templateSnapshotJson = templateSnapshotJson;
    }

    /**
     * Under HaveOwnerAble the owner is the user the ticket was issued to, not whoever later
     * accepts it.
     */
    @Override
    public Integer showOwnerId() {
        return this.ownerUserId;
    }

    /**
     * Reads the clock through ifNowExpire, so two separate calls made near the expiry instant may
     * disagree.
     */
    public boolean ifNotNowExpire() {
        return !(this.ifNowExpire());
    }

    /**
     * 当前是否已过期。
     */
    public boolean ifNowExpire() {
        // A fresh Date is built on every call, so the answer changes over time. expireDate must be
        // non-null, or Date.after throws NullPointerException.
        Date nowDate = new Date();
        // The after comparison is strict. With expireDate at 10:00:00.000, a call at exactly that
        // millisecond returns false and one at 10:00:00.001 returns true.
        return nowDate.after(this.expireDate);
    }
}
