/*
 * Records that a user accepted a coupon ticket. The static factory takes the accepting user's id
 * from the caller and copies the ticket's id, code, title, owner and used date, so later readers
 * need not load the ticket. showOwnerId returns the accepting user, so under HaveOwnerAble this
 * record belongs to that user, while the ticket's owner is kept separately. The factory must run
 * after the ticket's usedDate is set, or acceptDate stays null.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.HaveOwnerAble;

import java.util.Date;

/**
 * 这是被分配到消费者名下的优惠卷，属于触发和具体使用的中间默认。
 */
@DatabaseTransformObject
public class TradeConsumeCouponTicketUserAcceptRecordDbto extends AbstractDbtoEntity implements HaveOwnerAble {

    /**
     * This is the id returned by showOwnerId. It may differ from ticketOwnerUserId when one user
     * accepts another user's ticket.
     */
    @Insertable(require = "执行接受操作的人的用户id")
    @Updatable(forbid = "执行接受操作的人的用户id")
    @Desc("执行接受操作的人的用户id")
    private Integer acceptUserId;

    /**
     * Unlike the other copied fields, its annotations allow it on update, so it can be changed
     * after insert and may then stop matching the ticket.
     */
    @Insertable(require = "这是通过 ticketId 冗余过来的")
    @Updatable(suffice = "这是通过 ticketId 冗余过来的")
    @Desc("这是通过 ticketId 冗余过来的")
    private Integer ticketOwnerUserId;

    @Insertable(require = "对应的凭证的id")
    @Updatable(forbid = "对应的凭证的id")
    @Desc("对应的凭证的id")
    private Integer ticketId;

    /**
     * Copied from ticket.getTicketCode() at creation, so a lookup by code needs no join to the
     * ticket.
     */
    @Insertable(require = "冗余的凭证code")
    @Updatable(forbid = "冗余的凭证code")
    @Desc("冗余的凭证code")
    private String ticketCode;

    @Insertable(require = "接受的日期")
    @Updatable(forbid = "接受的日期")
    @Desc("接受的日期")
    private Date acceptDate;

    /**
     * Copied from the ticket's title at creation. Later edits to the ticket title do not reach
     * this record, since its annotations forbid updating it.
     */
    @Insertable(require = "冗余卷标题")
    @Updatable(forbid = "冗余卷标题")
    @Desc("冗余卷标题")
    private String ticketTitle;


    /**
     * The ticket must be non-null and should already have its id and usedDate set, because both
     * are copied directly into the record.
     */
    public static TradeConsumeCouponTicketUserAcceptRecordDbto createAcceptRecordByUsedTicket(int acceptUserId, TradeConsumeCouponTicketDbto ticket) {
        TradeConsumeCouponTicketUserAcceptRecordDbto instance = new TradeConsumeCouponTicketUserAcceptRecordDbto();

        instance.ticketId = ticket.getId();
        instance.acceptUserId = acceptUserId;
        // acceptDate is the ticket's used date, not the time this record is built.
        instance.acceptDate = ticket.getUsedDate();
        instance.ticketCode = ticket.getTicketCode();
        instance.ticketOwnerUserId = ticket.getOwnerUserId();
        instance.ticketTitle = ticket.getTitle();

        return instance;
    }

    public Integer getAcceptUserId() {
        return acceptUserId;
    }

    public void setAcceptUserId(Integer acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public Integer getTicketId() {
        return ticketId;
    }

    public void setTicketId(Integer ticketId) {
        this.ticketId = ticketId;
    }

    public Date getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(Date acceptDate) {
        this.acceptDate = acceptDate;
    }

    public Integer getTicketOwnerUserId() {
        return ticketOwnerUserId;
    }

    public void setTicketOwnerUserId(Integer ticketOwnerUserId) {
        this.ticketOwnerUserId = ticketOwnerUserId;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    /**
     * Returns acceptUserId, not ticketOwnerUserId, so ownership here follows whoever accepted the
     * ticket.
     */
    @Override
    public Integer showOwnerId() {
        return this.acceptUserId;
    }
}
