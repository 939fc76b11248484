/*
 * Runs the refund service through the whole life of a refund on one paid order, together with the
 * robot scanners that move refunds on after a deadline. Before each test the order, refund, pay
 * and express tables on site and the wxpay configuration on paas are cleared. The setup then
 * creates an order of 1000 for the buyer with 100 of freight and two lines of 400 and 500, pays it
 * through test payments, confirms the payment status and reloads the order. apply() submits a
 * refund for one line. dueNow() moves a refund's automatic switch date a minute into the past, so
 * the next scanner run picks it up.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Optional;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.third.kuaidi100.model.Kuaidi100Organization;
import com.braletor.framework.third.weixin.pay.WxpayTestPayments;
import com.braletor.mall.dao.site.ExpressTransportStatusDao;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.dao.site.TradeNormOrderDetailDao;
import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dbto.site.TradeNormRefundOrderDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;
import com.braletor.mall.model.type.ExpressRefundTransportStatusType;
import com.braletor.mall.model.type.RefundStatusType;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;

/** Refunds (1): apply, revoke, audit, return goods, receive, pay out; and the robot scanners that move them on (2). */
class RefundServiceTest extends ServiceTestSupport {

    /**
     * Owner of the order and applicant of every refund; BUYER + 1 stands for another user and is
     * refused revocation.
     */
    private static final int BUYER = 5;

    /**
     * Staff user passed to audits, payouts and scanner runs.
     */
    private static final int STAFF = 9;

    @Autowired
    private TradeRefundService tradeRefundService;
    @Autowired
    private PayService payService;
    @Autowired
    private TradeNormOrderDao tradeNormOrderDao;
    @Autowired
    private TradeNormOrderDetailDao tradeNormOrderDetailDao;
    @Autowired
    private ExpressTransportStatusDao expressTransportStatusDao;

    /**
     * Reloaded after payment in the setup, so it carries the paid state and the successful pay
     * order number.
     */
    private TradeNormOrderDbto order;

    /**
     * Ids of the two order lines: index 0 is the 400 line and index 1 is the 500 line.
     */
    private Integer[] lines;

    /** A paid order of two lines, 400 and 500, with 100 of freight. */
    @BeforeEach
    void paidOrder() {
        // Status and refund-detail tables are cleared with the orders, so refund histories and
        // in-refund flags start empty in each test.
        clearSite("t_trade_norm_order", "t_trade_norm_order_detail", "t_trade_norm_order_status", "t_trade_norm_refund_order", "t_trade_norm_order_refund_detail",
                "t_trade_norm_order_refund_status", "t_trade_order_pay_weixin", "t_trade_order_pay_weixin_refund", "t_express_transport_status",
                "t_express_refound_transport_status");
        // Clears the paas wxpay configuration so payAccess sets up the only server access the
        // payment uses.
        clearPaas("t_site_wxpay_access", "t_site_wxpay_market_account", "t_site_wxpay_market_account_appid_bind", "t_site_wxpay_market_account_certificate");
        PayServiceTest.payAccess(paas, PayServiceTest.SERVER_APPID, "server");
        TradeNormOrderDbto created = PayServiceTest.order(tradeNormOrderDao, BUYER, 1000);
        TradeNormOrderDbto amounts = new TradeNormOrderDbto();
        amounts.setExpressAmount(100);
        // Both refund flags start false, so the later checks of vailInRefund and vailRefund see
        // only what the refund flow sets.
        amounts.setInRefund(false);
        amounts.setRefund(false);
        tradeNormOrderDao.updateById(created.getId(), amounts);
        lines = new Integer[] {line(created, 400), line(created, 500)};
        // The number function passes the order number through unchanged. The payment is then
        // marked paid in the test payments and confirmed through resureWxpayServerStatus.
        TradeOrderPayWeixinDbto pay = payService.createNormOrderServerWxpay(no -> no, PayServiceTest.SERVER_APPID, BUYER, created.getId(), Optional.of("openid"));
        WxpayTestPayments.markPaid(pay.getSiteOrderNo());
        payService.resureWxpayServerStatus(pay.getSiteOrderNo());
        order = tradeNormOrderDao.selectById(created.getId()).get();
    }

    /**
     * Adds one order line of the given amount with both refund flags false and returns its id.
     */
    private int line(TradeNormOrderDbto order, int amount) {
        TradeNormOrderDetailDbto line = new TradeNormOrderDetailDbto();
        line.setMainOrderId(order.getId());
        line.setAmount(amount);
        line.setRefund(false);
        line.setInRefund(false);
        return tradeNormOrderDetailDao.insertSuccessThenResult(line).getId();
    }

    /**
     * Applies for a refund of one line: not an all-order refund, with the three optional arguments
     * left null and the given money requested by BUYER.
     */
    private TradeNormRefundOrderDbto apply(RefundStatusType type, int lineIndex, int money) {
        return tradeRefundService.applyRefundOrder(order.getId(), false, new Integer[] {lines[lineIndex]}, type, "instructions", "broken", null, null, null,
                money, false, BUYER, SITE_ID);
    }

    private TradeNormOrderDbto currentOrder() {
        return tradeNormOrderDao.selectById(order.getId()).get();
    }

    /**
     * Sets the switch date one minute in the past, so that refund is already due when a scanner
     * runs.
     */
    private void dueNow(TradeNormRefundOrderDbto refund) {
        site.update("UPDATE t_trade_norm_refund_order SET f_auto_switch_status_date = ? WHERE f_id = ?", DateUtils.addMinutes(new Date(), -1), refund.getId());
    }

    @Test
    void refundIsAppliedRevokedAuditedAndPaidOut() {
        assertEquals(400, tradeRefundService.calculateRefundMoney(order.getId(), false, new Integer[] {lines[0]}).get("totalAmount"));
        // Asking 401 for a 400 line is refused, and the message includes the sum asked for.
        assertTrue(assertThrows(BadReqException.class, () -> apply(RefundStatusType.onlyRefund, 0, 401)).getMessage().contains("401"));
        // A valid application starts in toAudit, gets a number starting with "PRNT" and puts the
        // order into refund status.
        TradeNormRefundOrderDbto refund = apply(RefundStatusType.onlyRefund, 0, 400);
        assertEquals(TradeNormRefundOrderStatusType.toAudit, refund.getStatus());
        assertTrue(refund.getNumber().startsWith("PRNT"));
        assertEquals(TradeOrderStatusType.refund, currentOrder().getTradeStatus());
        // While the first refund is pending, a second application is refused even for the other
        // line.
        assertThrows(BadReqException.class, () -> apply(RefundStatusType.onlyRefund, 1, 100));

        // Only the buyer who applied may revoke; revoking returns the order to userPayed and
        // clears its in-refund flag.
        assertThrows(BadReqException.class, () -> tradeRefundService.userRevocationRefundOrderRecord(BUYER + 1, refund.getId()));
        assertEquals(TradeNormRefundOrderStatusType.revocation, tradeRefundService.userRevocationRefundOrderRecord(BUYER, refund.getId()).getStatus());
        assertEquals(TradeOrderStatusType.userPayed, currentOrder().getTradeStatus());
        assertFalse(currentOrder().vailInRefund());

        TradeNormRefundOrderDbto second = apply(RefundStatusType.onlyRefund, 0, 400);
        // complete is not accepted as an audit outcome, while approve is.
        assertThrows(BadReqException.class, () -> tradeRefundService.auditUserApplyRefundOrder(second.getId(), TradeNormRefundOrderStatusType.complete, "no", STAFF));
        assertEquals(TradeNormRefundOrderStatusType.approve,
                tradeRefundService.auditUserApplyRefundOrder(second.getId(), TradeNormRefundOrderStatusType.approve, "ok", STAFF).getStatus());
        // Paying out the full 400 completes the refund and records a successful refund number; a
        // second payout is refused.
        TradeNormRefundOrderDbto paid = tradeRefundService.paymentToUser(second.getId(), 400, STAFF);
        assertEquals(TradeNormRefundOrderStatusType.complete, paid.getStatus());
        assertNotNull(paid.getSuccessRefundNo());
        assertThrows(BadReqException.class, () -> tradeRefundService.paymentToUser(second.getId(), 400, STAFF));
        // the revoked refund's line does not count: one of two lines is refunded, so the order goes back to paid
        assertEquals(TradeOrderStatusType.userPayed, currentOrder().getTradeStatus());
        // After the payout the order is marked as refunded while its trade status stays userPayed.
        assertTrue(currentOrder().vailRefund());
        assertEquals(400, tradeRefundService.queryRefundDetail(second.getId()).get(0).getActualMoney());
        // The second refund's status history holds three rows, one for each step it went through:
        // apply, approve and pay out.
        assertEquals(3, tradeRefundService.queryRefundOrderStatusList(Collections.singleton(second.getId())).size());
    }

    @Test
    void aRejectedRefundGivesTheOrderAndItsLinesBack() {
        TradeNormRefundOrderDbto refund = apply(RefundStatusType.onlyRefund, 0, 400);
        // Backdates the order's status action dates by one day before the audit rejects the
        // refund.
        site.update("UPDATE t_trade_norm_order_status SET f_action_date = DATE_SUB(f_action_date, INTERVAL 1 DAY) WHERE f_order_id = ?", order.getId());
        tradeRefundService.auditUserApplyRefundOrder(refund.getId(), TradeNormRefundOrderStatusType.rejected, "no", STAFF);
        assertEquals(TradeOrderStatusType.userPayed, currentOrder().getTradeStatus());
        assertTrue(currentOrder().getCurrStatusDate().before(DateUtils.addHours(new Date(), 1)));
        assertFalse(tradeNormOrderDetailDao.selectById(lines[0]).get().getInRefund());
        assertThrows(BadReqException.class, () -> tradeRefundService.auditUserApplyRefundOrder(refund.getId(), TradeNormRefundOrderStatusType.approve, "ok", STAFF));
    }

    @Test
    void anAllRefundMarksEveryLineInRefund() {
        // the lines add up to 900; the 1000 paid holds the 100 of freight, which is not asked for
        assertThrows(BadReqException.class, () -> tradeRefundService.applyRefundOrder(order.getId(), true, null, RefundStatusType.onlyRefund, "instructions", "broken",
                null, null, null, 1000, false, BUYER, SITE_ID));
        // Asking exactly the 900 that the lines add up to is accepted, and every line is then
        // flagged in refund.
        tradeRefundService.applyRefundOrder(order.getId(), true, null, RefundStatusType.onlyRefund, "instructions", "broken", null, null, null, 900, false, BUYER, SITE_ID);
        assertTrue(Arrays.stream(lines).allMatch(line -> tradeNormOrderDetailDao.selectById(line).get().getInRefund()));
    }

    @Test
    void returnedGoodsAreShippedReceivedAndPaidFor() {
        // A return-goods refund of the 500 line; after approval, the scanner moves it on once it
        // is due.
        TradeNormRefundOrderDbto refund = apply(RefundStatusType.returnGoods, 1, 500);
        tradeRefundService.auditUserApplyRefundOrder(refund.getId(), TradeNormRefundOrderStatusType.approve, "send it back", STAFF);
        dueNow(refund);
        // The scanner returns the ids it switched; an approved return moves to the pending
        // sales-return status.
        assertEquals(Collections.singletonList(refund.getId()), tradeRefundService.scanThenSwitchRefundOrdersStatus(STAFF));
        assertEquals(ExpressRefundTransportStatusType.pending, tradeRefundService.getTradeNormRefundOrder(refund.getId()).getSalesReturnStatus());

        // A parcel record with number YD1, stored so its id can be attached to the return.
        ExpressTransportStatusDbto parcel = new ExpressTransportStatusDbto().fillOperateMarket(new Kuaidi100Organization("韵达", "yunda", "logo"));
        parcel.setNumber("YD1");
        int parcelId = expressTransportStatusDao.insertSuccessThenResult(parcel).getId();
        // Receipt cannot be confirmed before the buyer has shipped the goods back.
        assertThrows(BadReqException.class, () -> tradeRefundService.confirmReceivingGoods(refund.getId(), STAFF));
        // Shipping attaches the parcel: the return moves to waitReceiving and the parcel number is
        // copied to the refund's address number.
        TradeNormRefundOrderDbto shipped = tradeRefundService.shipmentsRefundGoods(BUYER, refund.getId(), parcelId);
        assertEquals(ExpressRefundTransportStatusType.waitReceiving, shipped.getSalesReturnStatus());
        assertEquals("YD1", shipped.getAddressNumber());
        // Confirming receipt leaves the refund waiting for the remittance.
        assertEquals(TradeNormRefundOrderStatusType.waitRemittance, tradeRefundService.confirmReceivingGoods(refund.getId(), STAFF).getStatus());
        // Paying 501 on a 500 refund is refused; the exact 500 completes it.
        assertThrows(BadReqException.class, () -> tradeRefundService.paymentToUser(refund.getId(), 501, STAFF));
        assertEquals(TradeNormRefundOrderStatusType.complete, tradeRefundService.paymentToUser(refund.getId(), 500, STAFF).getStatus());
    }

    @Test
    void scannersRejectUnauditedRefundsAndPayOutRefundsOnly() {
        TradeNormRefundOrderDbto unaudited = apply(RefundStatusType.onlyRefund, 0, 400);
        dueNow(unaudited);
        // A refund left unaudited past its date is rejected by the scanner, and the order goes
        // back to userPayed.
        assertEquals(Collections.singletonList(unaudited.getId()), tradeRefundService.scanThenSwitchRefundOrdersStatus(STAFF));
        assertEquals(TradeNormRefundOrderStatusType.rejected, tradeRefundService.getTradeNormRefundOrder(unaudited.getId()).getStatus());
        assertEquals(TradeOrderStatusType.userPayed, currentOrder().getTradeStatus());
        dueNow(unaudited);
        tradeRefundService.scanThenSwitchRefundOrdersStatus(STAFF);
        assertEquals(TradeNormRefundOrderStatusType.closed, tradeRefundService.getTradeNormRefundOrder(unaudited.getId()).getStatus());
        assertEquals(TradeOrderStatusType.userPayed, currentOrder().getTradeStatus());
        assertFalse(tradeNormOrderDetailDao.selectById(lines[0]).get().getInRefund());

        TradeNormRefundOrderDbto refund = apply(RefundStatusType.onlyRefund, 1, 500);
        tradeRefundService.auditUserApplyRefundOrder(refund.getId(), TradeNormRefundOrderStatusType.approve, "ok", STAFF);
        dueNow(refund);
        tradeRefundService.scanThenSwitchRefundOrdersStatus(STAFF);
        // An approved refund-only application that is due moves to forRefund on the status scan.
        assertEquals(TradeNormRefundOrderStatusType.forRefund, tradeRefundService.getTradeNormRefundOrder(refund.getId()).getStatus());
        dueNow(refund);
        // The payout scanner handles forRefund refunds once they are due, completes this one and
        // returns its id.
        assertEquals(Collections.singletonList(refund.getId()), tradeRefundService.scanThenDisposeOnlyRefundOrders(STAFF));
        assertEquals(TradeNormRefundOrderStatusType.complete, tradeRefundService.getTradeNormRefundOrder(refund.getId()).getStatus());
        // The wxpay record of the order's successful payment now shows 500 refunded.
        assertEquals(500, payService.queryWeixinApplyRecordBySiteOrderNo(currentOrder().getSuccessPayOrderNo()).get().getTotalRefundMoney());
    }
}
