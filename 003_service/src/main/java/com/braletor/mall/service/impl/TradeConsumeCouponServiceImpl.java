/*
 * Templates are created and switched off when past their limit. Tickets are issued from a template
 * in batches, each batch leaving one dispense record that the tickets then point to. Status
 * changes on a ticket all go through switchStatus, which checks the move and builds a status-only
 * update for setTradeConsumeCouponTicket. A user accepting a ticket marks it used and writes an
 * accept record. The scans move overdue tickets and templates to their end states and return the
 * ids they changed.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.optional.OptionalDate;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.mall.dao.site.CodePartitionGenerateDao;
import com.braletor.mall.dao.site.TradeConsumeCouponTemplateDao;
import com.braletor.mall.dao.site.TradeConsumeCouponTemplateDispenseRecordDao;
import com.braletor.mall.dao.site.TradeConsumeCouponTicketDao;
import com.braletor.mall.dao.site.TradeConsumeCouponTicketMainOrderAcceptRecordDao;
import com.braletor.mall.dao.site.TradeConsumeCouponTicketUserAcceptRecordDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDispenseRecordDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketMainOrderAcceptRecordDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketUserAcceptRecordDbto;
import com.braletor.mall.model.type.CodePartitionType;
import com.braletor.mall.model.type.coupon.CouponUseStatus;
import com.braletor.mall.service.TradeConsumeCouponService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Voucher templates, the tickets issued from them to an owner with a dispense record, and the
 * tickets' use: a ticket moves by CouponUseStatus, and an accepted one leaves a record. Ticket codes
 * come from the offlineVerification partition of codes.
 */
@Service
public class TradeConsumeCouponServiceImpl implements TradeConsumeCouponService {

    /**
     * This service's own bean, injected lazily so that it can be injected into itself.
     */
    @Autowired
    @Lazy
    private TradeConsumeCouponService tradeConsumeCouponService;
    @Autowired
    private TradeConsumeCouponTemplateDao tradeConsumeCouponTemplateDao;
    @Autowired
    private TradeConsumeCouponTicketDao tradeConsumeCouponTicketDao;
    @Autowired
    private TradeConsumeCouponTemplateDispenseRecordDao tradeConsumeCouponTemplateDispenseRecordDao;
    @Autowired
    private TradeConsumeCouponTicketUserAcceptRecordDao tradeConsumeCouponTicketUserAcceptRecordDao;
    @Autowired
    private TradeConsumeCouponTicketMainOrderAcceptRecordDao tradeConsumeCouponTicketMainOrderAcceptRecordDao;
    @Autowired
    private CodePartitionGenerateDao codePartitionGenerateDao;

    @Override
    public TradeConsumeCouponService showThisService() {
        // Callers that want to go through the bean rather than through this instance use this.
        return tradeConsumeCouponService;
    }

    @Override
    public TradeConsumeCouponTemplateDbto addTradeConsumeCouponTemplate(TradeConsumeCouponTemplateDbto template) {
        // The add-specific value check runs before the general insert validation.
        template.vailAddValue();
        template.valiInsert();
        return tradeConsumeCouponTemplateDao.insertSuccessThenResult(template);
    }

    @Override
    public TradeConsumeCouponTemplateDbto getTradeConsumeCouponTemplate(int templateId) {
        return tradeConsumeCouponTemplateDao.selectHaveDataById(templateId, "核销券模板id:[%s]不存在");
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public List<TradeConsumeCouponTicketDbto> createTradeConsumeCouponTicketsByTemplate(int templateId, int createCount, int ownerId, String msg) {
        // A count of zero or less is refused before the template is read.
        AssertUtil.assertNoBadReq(createCount > 0, Status.BadReq.illParam, "创建数量:[%s]必须大于0", createCount);
        TradeConsumeCouponTemplateDbto template = getTradeConsumeCouponTemplate(templateId);
        AssertUtil.assertNoBadReq(template.vailTemplateUsability(), Status.BadReq.violateOp, "核销券模板id:[%s]不可用或已过期", templateId);
        // One timestamp is shared by every ticket and by the dispense record.
        Date now = new Date();
        List<TradeConsumeCouponTicketDbto> tickets = new ArrayList<>();
        for (int i = 0; i < createCount; i++) {
            TradeConsumeCouponTicketDbto ticket = TradeConsumeCouponTicketDbto.createDispenseTicket(now, ownerId, template,
                    () -> codePartitionGenerateDao.takeUsefulCode(CodePartitionType.offlineVerification).getCode());
            ticket.valiInsert();
            tickets.add(tradeConsumeCouponTicketDao.insertSuccessThenResult(ticket));
        }
        TradeConsumeCouponTemplateDispenseRecordDbto record = new TradeConsumeCouponTemplateDispenseRecordDbto();
        record.setAcceptUserId(ownerId);
        record.setTemplateId(templateId);
        record.setTemplateTitle(template.getTitle());
        record.setDispenseAmount(createCount);
        record.setSiteMarker(msg);
        record.setActionDate(now);
        // The total price is filled from the inserted tickets, so the record can only be written
        // after all of them exist.
        record.fillTotalPrice(tickets).valiInsert();
        int recordId = tradeConsumeCouponTemplateDispenseRecordDao.insertSuccessThenResult(record).getId();
        // One shared update carries only the new record id. For example, a count of 3 means 3
        // inserts, 1 record with amount 3, and then 3 updates.
        TradeConsumeCouponTicketDbto dispensed = new TradeConsumeCouponTicketDbto();
        dispensed.setDispenseRecordId(recordId);
        // The tickets returned are the rows after the update, carrying the record id.
        return tickets.stream().map(ticket -> setTradeConsumeCouponTicket(ticket.getId(), dispensed)).collect(Collectors.toList());
    }

    /**
     * ids filters the creating staff of the templates.
     */
    @Override
    public List<TradeConsumeCouponTemplateDbto> queryTradeConsumeCouponTemplate(Optional<Boolean> useStatus, OptionalSetInteger ids, Optional<Date> startDate, Optional<Date> endDate) {
        return tradeConsumeCouponTemplateDao.selectConsumeTemplateList(useStatus, ids, startDate, endDate);
    }

    @Override
    public TradeConsumeCouponTemplateDbto setTradeConsumeCouponTemple(int templateId, TradeConsumeCouponTemplateDbto template) {
        template.valiUpdate();
        return tradeConsumeCouponTemplateDao.updateSuccessThenResultById(templateId, template, "核销券模板id:[%s]不存在");
    }

    @Override
    public List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketList(OptionalSetInteger ids, OptionalSetInteger userIds, Optional<Date> startDate,
                                                                                Optional<Date> endDate, Optional<CouponUseStatus> useStatus) {
        // The template filter is always empty here, and ids is applied in memory after the query.
        return filterByIds(tradeConsumeCouponTicketDao.selectConsumeCouponTicketList(userIds, OptionalSetInteger.empty(), startDate, endDate, useStatus), ids);
    }

    /**
     * The records whose id is among ids; all of them when ids is absent.
     */
    private static <T extends AbstractDbtoEntity> List<T> filterByIds(List<T> records, OptionalSetInteger ids) {
        // ids.out() is read per record. An empty present set keeps nothing.
        return records.stream().filter(record -> !ids.out().isPresent() || ids.out().get().contains(record.getId())).collect(Collectors.toList());
    }

    @Override
    public List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketListByTemplate(int templateId) {
        return tradeConsumeCouponTicketDao.selectConsumeCouponTicketList(OptionalSetInteger.empty(), OptionalSetInteger.of(Collections.singleton(templateId)),
                Optional.empty(), Optional.empty(), Optional.empty());
    }

    /**
     * The tickets the user accepted.
     */
    @Override
    public List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketListByUser(int userId) {
        // The ticket ids are gathered into a set, so a ticket accepted more than once is loaded
        // only once.
        return queryTradeConsumeCouponTicketListByIds(queryTradeConsumeCouponTicketAcceptRecordByAcceptUser(userId).stream()
                .map(TradeConsumeCouponTicketUserAcceptRecordDbto::getTicketId).collect(Collectors.toSet()));
    }

    @Override
    public List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketListByOwner(int ownerId) {
        // The owner id fills the first filter of the DAO query, the one
        // queryTradeConsumeCouponTicketList fills with userIds.
        return tradeConsumeCouponTicketDao.selectConsumeCouponTicketList(OptionalSetInteger.of(Collections.singleton(ownerId)), OptionalSetInteger.empty(),
                Optional.empty(), Optional.empty(), Optional.empty());
    }

    @Override
    public TradeConsumeCouponTicketDbto getTradeConsumeCouponTicket(int couponId) {
        return tradeConsumeCouponTicketDao.selectHaveDataById(couponId, "核销券id:[%s]不存在");
    }

    @Override
    public Optional<TradeConsumeCouponTicketDbto> queryConsumeCouponTicketByCode(String code) {
        return tradeConsumeCouponTicketDao.selectByTicketCode(code);
    }

    @Override
    public TradeConsumeCouponTicketDbto setTradeConsumeCouponTicket(int couponId, TradeConsumeCouponTicketDbto ticket) {
        ticket.valiUpdate();
        return tradeConsumeCouponTicketDao.updateSuccessThenResultById(couponId, ticket, "核销券id:[%s]不存在");
    }

    /**
     * Only a ready ticket that has not expired can be used.
     */
    @Override
    public TradeConsumeCouponTicketDbto setUsedTradeConsumeCouponTicket(int couponId) throws BadReqException {
        TradeConsumeCouponTicketDbto ticket = getTradeConsumeCouponTicket(couponId);
        // The expiry check comes before the status move, so an expired ticket fails here even when
        // its status is still ready.
        AssertUtil.assertNoBadReq(ticket.ifNotNowExpire(), Status.BadReq.violateOp, "核销券id:[%s]已经过期", couponId);
        TradeConsumeCouponTicketDbto update = switchStatus(ticket, CouponUseStatus.used);
        // The used date is set on the update object returned by switchStatus.
        update.setUsedDate(new Date());
        return setTradeConsumeCouponTicket(couponId, update);
    }

    @Override
    public TradeConsumeCouponTicketDbto setForbidTradeConsumeCouponTicket(int ticketId) throws BadReqException {
        return setTradeConsumeCouponTicket(ticketId, switchStatus(getTradeConsumeCouponTicket(ticketId), CouponUseStatus.forbid));
    }

    @Override
    public TradeConsumeCouponTicketDbto setExpireTradeConsumeCouponTicket(int couponId) throws BadReqException {
        return setTradeConsumeCouponTicket(couponId, switchStatus(getTradeConsumeCouponTicket(couponId), CouponUseStatus.expire));
    }

    @Override
    public List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketListByIds(Set<Integer> ticketIds) {
        return tradeConsumeCouponTicketDao.selectByIds(ticketIds);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public TradeConsumeCouponTicketUserAcceptRecordDbto userAcceptTradeConsumeCouponTicket(int couponId, int userId) {
        // The use step goes through the bean from showThisService, not through this. A failure
        // there throws before any accept record is made.
        TradeConsumeCouponTicketDbto ticket = showThisService().setUsedTradeConsumeCouponTicket(couponId);
        TradeConsumeCouponTicketUserAcceptRecordDbto record = TradeConsumeCouponTicketUserAcceptRecordDbto.createAcceptRecordByUsedTicket(userId, ticket);
        record.valiInsert();
        return tradeConsumeCouponTicketUserAcceptRecordDao.insertSuccessThenResult(record);
    }

    @Override
    public List<TradeConsumeCouponTicketUserAcceptRecordDbto> queryTradeConsumeCouponTicketAcceptRecordByAcceptUser(int userId) {
        return tradeConsumeCouponTicketUserAcceptRecordDao.selectTicketUserAcceptRecordList(OptionalSetInteger.of(Collections.singleton(userId)),
                OptionalDate.empty(), OptionalDate.empty(), OptionalDate.empty(), OptionalDate.empty());
    }

    @Override
    public List<TradeConsumeCouponTemplateDispenseRecordDbto> queryTradeConsumeCouponTemplateDispenseRecordList(OptionalSetInteger ids, OptionalSetInteger templateIds,
                                                                                                              OptionalDate startDate, OptionalDate endDate) {
        // Only the template filter and dates reach the query; ids is applied in memory afterwards.
        return filterByIds(tradeConsumeCouponTemplateDispenseRecordDao.selectDispenseRecordList(OptionalSetInteger.empty(), templateIds, startDate, endDate), ids);
    }

    @Override
    public TradeConsumeCouponTemplateDispenseRecordDbto getTradeConsumeCouponTemplateDispenseRecord(int dispenseRecordId) {
        return tradeConsumeCouponTemplateDispenseRecordDao.selectHaveDataById(dispenseRecordId, "核销券模板发放记录id:[%s]不存在");
    }

    @Override
    public List<TradeConsumeCouponTicketMainOrderAcceptRecordDbto> queryTradeConsumeCouponTicketMainOrderAcceptRecordList(OptionalSetInteger mainOrderIds, OptionalDate payFinishStartAt,
                                                                                                                        OptionalDate payFinishEndAt, OptionalDate acceptStartAt,
                                                                                                                        OptionalDate acceptEndAt) {
        return tradeConsumeCouponTicketMainOrderAcceptRecordDao.selectMainOrderAcceptRecordList(mainOrderIds, payFinishStartAt, payFinishEndAt, acceptStartAt, acceptEndAt);
    }

    @Override
    public TradeConsumeCouponTicketMainOrderAcceptRecordDbto getTradeConsumeCouponTicketMainOrderAcceptRecord(int recordId) {
        return tradeConsumeCouponTicketMainOrderAcceptRecordDao.selectHaveDataById(recordId, "主订单领取核销券记录id:[%s]不存在");
    }

    /**
     * Ready tickets past their expire date become expired.
     */
    @Override
    public List<Integer> scanTradeConsumeCouponTicketStatus() {
        // Each ready ticket past the date is moved through switchStatus. If one throws, the stream
        // stops and the remaining tickets are not moved.
        return tradeConsumeCouponTicketDao.selectExpireConsumeCouponTicketStatus(new Date(), CouponUseStatus.ready).stream()
                .map(ticket -> setExpireTradeConsumeCouponTicket(ticket.getId()).getId()).collect(Collectors.toList());
    }

    /**
     * Templates in use past their limit date are switched off.
     */
    @Override
    public List<Integer> scanTradeConsumeCouponTemplateStatus() {
        // The same now bounds every template in this scan.
        Date now = new Date();
        // One status-only update is shared by every template switched off.
        TradeConsumeCouponTemplateDbto off = new TradeConsumeCouponTemplateDbto();
        off.setUseStatus(false);
        return queryTradeConsumeCouponTemplate(Optional.of(true), OptionalSetInteger.empty(), Optional.empty(), Optional.empty()).stream()
                .filter(template -> template.getExpireLimitDate() != null && template.getExpireLimitDate().before(now))
                .map(template -> setTradeConsumeCouponTemple(template.getId(), off).getId()).collect(Collectors.toList());
    }

    /**
     * The update that moves the ticket to the status; throws when its status may not move there.
     */
    private static TradeConsumeCouponTicketDbto switchStatus(TradeConsumeCouponTicketDbto ticket, CouponUseStatus status) {
        // The check reads the ticket's current status; nothing is written here, and the caller
        // writes the update.
        ticket.getStatus().validateNext(status);
        TradeConsumeCouponTicketDbto update = new TradeConsumeCouponTicketDbto();
        update.setStatus(status);
        return update;
    }
}
