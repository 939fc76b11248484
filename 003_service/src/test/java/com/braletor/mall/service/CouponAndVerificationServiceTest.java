/*
 * Tests offline order verification and the voucher service. An order line set gets one
 * verification code that staff can confirm only once, and codes stay distinct when orders ask for
 * them at the same time. Templates are edited, toggled and switched off after their limit date,
 * and tickets are issued with a dispense record, then redeemed, forbidden or expired. Each test
 * starts from emptied coupon, code partition, verification and order tables. Orders are inserted
 * directly through the order DAOs, and templates come from one helper whose only varying input is
 * the limit date.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.optional.OptionalDate;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.dao.site.TradeNormOrderDetailDao;
import com.braletor.mall.model.dbto.site.CodePartitionGenerateDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketMainOrderAcceptRecordDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dbto.site.TradeOrderOfflineVerificationRecordDbto;
import com.braletor.mall.model.type.CodePartitionType;
import com.braletor.mall.model.type.TradeOrderOfflineVerificationRecordStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.model.type.coupon.CouponUseStatus;

/** Offline verification codes of orders (27), voucher templates (28), issuing tickets (29), redeeming, forbidding and expiring them (30). */
class CouponAndVerificationServiceTest extends ServiceTestSupport {

    @Autowired
    private TradeConsumeCouponService couponService;
    @Autowired
    private TradeOrderOfflineVerificationRecordService verificationService;
    @Autowired
    private TradeNormOrderDao tradeNormOrderDao;
    @Autowired
    private TradeNormOrderDetailDao tradeNormOrderDetailDao;

    @BeforeEach
    void clearCoupons() {
        // The order tables are cleared as well, because confirming a verification code changes the
        // order's trade status.
        clearSite("t_trade_consume_coupon_template", "t_trade_consume_coupon_ticket", "t_trade_consume_coupon_template_dispense_record",
                "t_trade_consume_coupon_ticket_user_accept_record", "t_trade_consume_coupon_ticket_main_order_accept_record", "t_code_partition_generate", "t_trade_order_offline_verification_record",
                "t_trade_norm_order", "t_trade_norm_order_detail", "t_trade_norm_order_status");
    }

    /**
     * Every template deducts 500 from a 3000 minimum, gives 10 expire days and starts enabled;
     * with a limit 3 days ahead, the ticket test expects tickets to expire at that limit rather
     * than 10 days out.
     */
    private TradeConsumeCouponTemplateDbto template(Date limit) {
        TradeConsumeCouponTemplateDbto template = new TradeConsumeCouponTemplateDbto();
        template.setTitle("5 off");
        template.setSiteMarker("spring");
        template.setCreateStaffUserId(9);
        template.setTicketTitle("5 yuan off");
        template.setTicketUseSkill("show the code");
        template.setExpireDayAmount(10);
        template.setExpireLimitDate(limit);
        template.setDeductPrice(500);
        template.setUseRequirePrice(3000);
        template.setUseStatus(true);
        template.setUseSorter(1.0);
        return couponService.addTradeConsumeCouponTemplate(template);
    }

    @Test
    void orderGetsOneCodeThatStaffVerify() {
        // An order in siteSend status with one detail line is enough to create the record;
        // confirming the code below moves the order to userSure.
        TradeNormOrderDbto order = new TradeNormOrderDbto();
        order.setTradeStatus(TradeOrderStatusType.siteSend);
        order = tradeNormOrderDao.insertSuccessThenResult(order);
        TradeNormOrderDetailDbto line = new TradeNormOrderDetailDbto();
        line.setMainOrderId(order.getId());
        tradeNormOrderDetailDao.insert(line);
        TradeOrderOfflineVerificationRecordDbto record = verificationService.addOrderOfflineVerificationRecord(Collections.singletonList(line));
        // The code decodes back to the offlineVerification partition, and looking it up by code
        // finds this same record.
        assertEquals(CodePartitionType.offlineVerification, CodePartitionGenerateDbto.decodeCode(record.getVerificationCode()).getPartition());
        assertEquals(record.getId(), verificationService.getTradeOrderVerificationRecordByCode(record.getVerificationCode()).getId());

        // The status is passed as the enum ordinal. A code that differs from the record's is
        // refused and the right one succeeds; repeating the same confirmation then fails with
        // statusSwitch.
        int success = TradeOrderOfflineVerificationRecordStatusType.success.ordinal();
        assertThrows(BadReqException.class, () -> verificationService.setTradeOrderVerificationType(record.getId(), success, "wrong"));
        verificationService.setTradeOrderVerificationType(record.getId(), success, record.getVerificationCode());
        assertEquals(TradeOrderStatusType.userSure, tradeNormOrderDao.selectById(order.getId()).get().getTradeStatus());
        assertTrue(assertThrows(BadReqException.class, () -> verificationService.setTradeOrderVerificationType(record.getId(), success,
                record.getVerificationCode())).matchStatus(Status.BadReq.statusSwitch));
        // The result keeps the order of the input ids and holds null for an order that has no
        // record, so id -1 maps to null; the LinkedHashSet fixes that input order.
        assertEquals(Arrays.asList(record.getId(), null), Arrays.asList(verificationService.queryVerificationRecordByOrderIds(
                new LinkedHashSet<>(Arrays.asList(order.getId(), -1))).stream().map(r -> r == null ? null : r.getId()).toArray()));
    }

    /**
     * Inserts a new siteSend order and one detail line of it, so each thread below verifies a
     * different order.
     */
    private TradeNormOrderDetailDbto lineOfANewOrder() {
        TradeNormOrderDbto order = new TradeNormOrderDbto();
        order.setTradeStatus(TradeOrderStatusType.siteSend);
        TradeNormOrderDetailDbto line = new TradeNormOrderDetailDbto();
        line.setMainOrderId(tradeNormOrderDao.insertSuccessThenResult(order).getId());
        return tradeNormOrderDetailDao.insertSuccessThenResult(line);
    }

    @Test
    void ordersAskingAtOnceGetCodesOfTheirOwn() throws Exception {
        // Seeds one unused code at index 0 of the offlineVerification partition; the test expects
        // that code to be handed to one of the four orders.
        CodePartitionGenerateDbto spare = new CodePartitionGenerateDbto();
        spare.setPartition(CodePartitionType.offlineVerification);
        spare.setIndex(0);
        site.update("INSERT INTO t_code_partition_generate (f_code, f_partition, f_index, f_maybe_used) VALUES (?, 'offlineVerification', 0, 0)",
                spare.encodeCode().getCode());
        // The concurrent set gathers each thread's code, and 4 distinct entries show that no two
        // racing orders got the same code.
        Set<String> codes = ConcurrentHashMap.newKeySet();
        // Every thread waits on this latch until all four are started, so their requests overlap.
        CountDownLatch start = new CountDownLatch(1);
        Thread[] orders = new Thread[4];
        for (int i = 0; i < orders.length; i++) {
            TradeNormOrderDetailDbto line = lineOfANewOrder();
            orders[i] = new Thread(() -> {
                // Sets the site id for this new thread before it calls the service.
                siteIdThreadHold.set(SITE_ID);
                try {
                    start.await();
                    codes.add(verificationService.addOrderOfflineVerificationRecord(Collections.singletonList(line)).getVerificationCode());
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the thread then ends without adding a code, and
                    // the size check below fails.
                    Thread.currentThread().interrupt();
                }
            });
            orders[i].start();
        }
        start.countDown();
        for (Thread order : orders) {
            order.join();
        }
        assertEquals(4, codes.size());
        assertTrue(codes.contains(spare.getCode()));
    }

    @Test
    void templatesAreEditedToggledAndSwitchedOffAfterTheirLimit() {
        // Editing an enabled template fails with violateOp, while each toggle call flips the use
        // status, first to false and then back to true.
        TradeConsumeCouponTemplateDbto template = template(DateUtils.addDays(new Date(), 30));
        TradeConsumeCouponTemplateDbto edit = new TradeConsumeCouponTemplateDbto();
        edit.setUseStatus(false);
        assertTrue(assertThrows(BadReqException.class, () -> couponService.setTemplate(template.getId(), edit)).matchStatus(Status.BadReq.violateOp));
        assertFalse(couponService.setTradeConsumeCouponTempleUseStatus(template.getId()).showUseStatus());
        assertTrue(couponService.setTradeConsumeCouponTempleUseStatus(template.getId()).showUseStatus());

        // The template whose limit passed a day ago is the only id the scan returns, and it is now
        // disabled; the 30-day template is left out.
        TradeConsumeCouponTemplateDbto old = template(DateUtils.addDays(new Date(), -1));
        assertEquals(Collections.singletonList(old.getId()), couponService.scanTradeConsumeCouponTemplateStatus());
        assertFalse(couponService.getTradeConsumeCouponTemplate(old.getId()).showUseStatus());
    }

    @Test
    void ticketsAreIssuedToTheOwnerWithADispenseRecord() {
        Date limit = DateUtils.addDays(new Date(), 3);
        TradeConsumeCouponTemplateDbto template = template(limit);
        // Issuing 2 tickets to owner 77 creates one dispense record with a total deduct price of 2
        // × 500 = 1000, and the two ticket codes differ.
        List<TradeConsumeCouponTicketDbto> tickets = couponService.createTradeConsumeCouponTicketsByTemplate(template.getId(), 2, 77, "gift");
        assertEquals(2, tickets.size());
        assertNotEquals(tickets.get(0).getTicketCode(), tickets.get(1).getTicketCode());
        TradeConsumeCouponTicketDbto ticket = tickets.get(0);
        assertEquals(CouponUseStatus.ready, ticket.getStatus());
        // Compares whole seconds, so any sub-second difference in the stored expire date does not
        // matter.
        assertEquals(limit.getTime() / 1000, ticket.getExpireDate().getTime() / 1000);
        assertEquals(2, couponService.queryTradeConsumeCouponTicketListByOwner(77).size());
        assertEquals(1000, couponService.getTradeConsumeCouponTemplateDispenseRecord(ticket.getDispenseRecordId()).getTotalDeductPrice());
        // Issuing to owner 78 adds a second dispense record, so the filter by the first record's
        // id must return only that one.
        couponService.createTradeConsumeCouponTicketsByTemplate(template.getId(), 1, 78, "gift");
        assertEquals(Collections.singletonList(ticket.getDispenseRecordId()), Arrays.asList(couponService.queryTradeConsumeCouponTemplateDispenseRecordList(
                OptionalSetInteger.of(Collections.singleton(ticket.getDispenseRecordId())), OptionalSetInteger.empty(), OptionalDate.empty(), OptionalDate.empty())
                .stream().map(record -> record.getId()).toArray()));
        // Issuing from a template whose limit date already passed is refused.
        assertThrows(BadReqException.class, () -> couponService.createTradeConsumeCouponTicketsByTemplate(template(DateUtils.addDays(new Date(), -1)).getId(), 1, 77, "x"));
    }

    @Test
    void ticketsAreRedeemedForbiddenAndExpiredByTheirStatusRules() {
        // The three tickets of one issue serve three paths: redeemed, forbidden and expired.
        List<TradeConsumeCouponTicketDbto> tickets = couponService.createTradeConsumeCouponTicketsByTemplate(template(DateUtils.addDays(new Date(), 3)).getId(), 3, 77, "gift");
        TradeConsumeCouponTicketDbto redeemed = couponService.queryConsumeCouponTicketByCode(tickets.get(0).getTicketCode()).get();
        // User 5 accepting the ticket returns an accept record for it, marks it used and lists it
        // under that user; a used ticket then cannot be forbidden (statusSwitch).
        assertEquals(redeemed.getId(), couponService.userAcceptTradeConsumeCouponTicket(redeemed.getId(), 5).getTicketId());
        assertEquals(CouponUseStatus.used, couponService.getTradeConsumeCouponTicket(redeemed.getId()).getStatus());
        assertEquals(Collections.singletonList(redeemed.getId()), Arrays.asList(couponService.queryTradeConsumeCouponTicketListByUser(5).get(0).getId()));
        assertTrue(assertThrows(BadReqException.class, () -> couponService.setForbidTradeConsumeCouponTicket(redeemed.getId())).matchStatus(Status.BadReq.statusSwitch));
        // The main-order accept row is inserted directly for order 6, and the query filters by
        // main order id, so filtering by 5 finds nothing.
        site.update("INSERT INTO t_trade_consume_coupon_ticket_main_order_accept_record (f_main_order_id, f_ticket_id, f_accept_date) VALUES (6, ?, ?)",
                redeemed.getId(), new Date());
        List<TradeConsumeCouponTicketMainOrderAcceptRecordDbto> byOrder = couponService.queryTradeConsumeCouponTicketMainOrderAcceptRecordList(
                OptionalSetInteger.of(Collections.singleton(6)), OptionalDate.empty(), OptionalDate.empty(), OptionalDate.empty(), OptionalDate.empty());
        assertEquals(6, couponService.getTradeConsumeCouponTicketMainOrderAcceptRecord(byOrder.get(0).getId()).getMainOrderId());
        assertTrue(couponService.queryTradeConsumeCouponTicketMainOrderAcceptRecordList(OptionalSetInteger.of(Collections.singleton(5)),
                OptionalDate.empty(), OptionalDate.empty(), OptionalDate.empty(), OptionalDate.empty()).isEmpty());

        int forbidden = tickets.get(1).getId();
        // Once forbidden, the ticket can no longer be set to used.
        couponService.setForbidTradeConsumeCouponTicket(forbidden);
        assertThrows(BadReqException.class, () -> couponService.setUsedTradeConsumeCouponTicket(forbidden));

        // Moving the third ticket's expire date into the past makes it the only id the scan
        // returns, and its status becomes expire.
        site.update("UPDATE t_trade_consume_coupon_ticket SET f_expire_date = ? WHERE f_id = ?", DateUtils.addDays(new Date(), -1), tickets.get(2).getId());
        assertEquals(Collections.singletonList(tickets.get(2).getId()), couponService.scanTradeConsumeCouponTicketStatus());
        assertEquals(CouponUseStatus.expire, couponService.getTradeConsumeCouponTicket(tickets.get(2).getId()).getStatus());
        // An unknown code gives an empty Optional instead of an exception.
        assertEquals(Optional.empty(), couponService.queryConsumeCouponTicketByCode("no such code"));
    }
}
