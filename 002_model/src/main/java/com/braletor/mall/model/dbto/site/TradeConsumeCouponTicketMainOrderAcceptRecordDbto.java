/*
 * Records that a consumed coupon ticket was applied to one main order. The static factory takes
 * the main order id from the caller and copies the ticket's id, owner and used date. It must run
 * after the ticket's usedDate is set, or acceptDate stays null. The structure mirrors the
 * detail-order record, with mainOrderId in place of detailOrderId.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Date;

@DatabaseTransformObject
public class TradeConsumeCouponTicketMainOrderAcceptRecordDbto extends AbstractDbtoEntity {

    @Insertable(require = "消费这个券的订单详情id")
    @Updatable(forbid = "消费这个券的订单详情id")
    @Desc("消费这个券的订单详情id")
    private Integer mainOrderId;
    /**
     * The factory fills this from the ticket's ownerUserId, repeating the owner of the consumed
     * ticket.
     */
    private Integer ticketOwnerUserId;

    @Insertable(require = "对应的凭证的id")
    @Updatable(forbid = "对应的凭证的id")
    @Desc("对应的凭证的id")
    private Integer ticketId;

    @Insertable(require = "接受的日期")
    @Updatable(forbid = "接受的日期")
    @Desc("接受的日期")
    private Date acceptDate;

    /**
     * The ticket must be non-null. Its id is read at call time, so the ticket should already have
     * one assigned.
     */
    public static TradeConsumeCouponTicketMainOrderAcceptRecordDbto createAcceptRecordByUsedTicket(int mainOrderId, TradeConsumeCouponTicketDbto ticket) {
        TradeConsumeCouponTicketMainOrderAcceptRecordDbto instance = new TradeConsumeCouponTicketMainOrderAcceptRecordDbto();
        instance.ticketId = ticket.getId();
        instance.mainOrderId = mainOrderId;
        // Takes the ticket's usedDate rather than the current time, so the record dates the
        // consumption itself.
        instance.acceptDate = ticket.getUsedDate();
        instance.ticketOwnerUserId = ticket.getOwnerUserId();

        return instance;
    }

    public Integer getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(Integer mainOrderId) {
        this.mainOrderId = mainOrderId;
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
}
