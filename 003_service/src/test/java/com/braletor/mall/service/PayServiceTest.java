/*
 * Tests PayService's WeChat Pay flow: it creates server and mapp pay records for an order,
 * confirms them once the buyer has paid, and refunds a paid record up to its amount. Before each
 * test the pay tables are cleared. The site then gets server pay access with a merchant account
 * bound to it and a certificate that is in use for 30 days, plus a mapp access that has no
 * merchant number. A record counts as paid only after WxpayTestPayments marks its site order
 * number and resureWxpayServerStatus is called again. Refunds need such a confirmed record.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Optional;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.exception.PermissionException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.third.weixin.pay.WxpayTestPayments;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinRefundDbto;
import com.braletor.mall.model.type.TradeOrderStatusType;

/** WeChat pay of an order (4) and refunds on its pay record (5), through the WeChat Pay stand-in. */
class PayServiceTest extends ServiceTestSupport {

    /**
     * Appid of the server-type access that payAccess sets up before each test.
     */
    static final String SERVER_APPID = "wxserver";

    @Autowired
    private PayService payService;
    @Autowired
    private TradeNormOrderDao tradeNormOrderDao;

    @BeforeEach
    void payAccessOfTheSite() {
        clearSite("t_trade_norm_order", "t_trade_norm_order_status", "t_trade_order_pay_weixin", "t_trade_order_pay_weixin_refund");
        clearPaas("t_site_wxpay_access", "t_site_wxpay_market_account", "t_site_wxpay_market_account_appid_bind", "t_site_wxpay_market_account_certificate");
        payAccess(paas, SERVER_APPID, "server");
        // The mapp access has no merchant number; a server pay that names it fails with conflict,
        // while the mapp pay accepts it.
        paas.update("INSERT INTO t_site_wxpay_access (f_site_id, f_appid, f_appid_type) VALUES (?, 'wxmapp', 'mapp')", SITE_ID);
    }

    /** The site's v2 access and its v3 merchant account, bound to the appid with a certificate in use. */
    static void payAccess(JdbcTemplate paas, String appid, String type) {
        // The access row and the account row share merchant number mch1.
        paas.update("INSERT INTO t_site_wxpay_access (f_site_id, f_appid, f_appid_type, f_merchant_no) VALUES (?, ?, ?, 'mch1')", SITE_ID, appid, type);
        paas.update("INSERT INTO t_site_wxpay_market_account (f_site_id, f_market_number) VALUES (?, 'mch1')", SITE_ID);
        // The new account's id is read back as MAX(f_id), so that the appid binding and the
        // certificate can point at it.
        Integer accountId = paas.queryForObject("SELECT MAX(f_id) FROM t_site_wxpay_market_account", Integer.class);
        paas.update("INSERT INTO t_site_wxpay_market_account_appid_bind (f_site_id, f_appid, f_market_account_id, f_use_status, f_use_sorter)"
                + " VALUES (?, ?, ?, 1, 1)", SITE_ID, appid, accountId);
        // The certificate is in use and expires 30 days ahead, so the account has one that has not
        // expired.
        paas.update("INSERT INTO t_site_wxpay_market_account_certificate (f_site_id, f_market_account_id, f_serial_number, f_private_key_content,"
                + " f_expire_date, f_use_status, f_use_sorter) VALUES (?, ?, 'S1', 'key', ?, 1, 1)", SITE_ID, accountId, DateUtils.addDays(new Date(), 30));
    }

    /**
     * Inserts a new order in create status; the pay test expects the record's pay money to equal
     * this total.
     */
    static TradeNormOrderDbto order(TradeNormOrderDao dao, int buyer, int amount) {
        TradeNormOrderDbto order = new TradeNormOrderDbto();
        order.setBuyerUserId(buyer);
        order.setTotalAmount(amount);
        order.setTradeStatus(TradeOrderStatusType.create);
        order.setCurrStatusDate(new Date());
        return dao.insertSuccessThenResult(order);
    }

    /**
     * Creates a server pay for buyer 5, marks it paid and confirms it, then returns the confirmed
     * record that the refund test works on.
     */
    private TradeOrderPayWeixinDbto paid(TradeNormOrderDbto order) {
        TradeOrderPayWeixinDbto pay = payService.createNormOrderServerWxpay(no -> "http://127.0.0.1/notify/" + no, SERVER_APPID, 5, order.getId(), Optional.empty());
        WxpayTestPayments.markPaid(pay.getSiteOrderNo());
        return payService.resureWxpayServerStatus(pay.getSiteOrderNo()).get();
    }

    @Test
    void orderIsPaidOnlyOnceTheBuyerPaid() {
        TradeNormOrderDbto order = order(tradeNormOrderDao, 5, 1000);
        // The lambda builds the notify URL from the site order number, and the record keeps its
        // result as the subscribe server URL.
        TradeOrderPayWeixinDbto pay = payService.createNormOrderServerWxpay(no -> "http://127.0.0.1/notify/" + no, SERVER_APPID, 5, order.getId(), Optional.empty());
        assertTrue(pay.getSiteOrderNo().startsWith("CWS"));
        assertEquals(1000, pay.getPayMoney());
        assertEquals("http://127.0.0.1/notify/" + pay.getSiteOrderNo(), pay.getSubscribeServerUrl());
        // Before the buyer pays, the status check reports not paid and the order stays in create.
        assertFalse(payService.resureWxpayServerStatus(pay.getSiteOrderNo()).get().matchPaySuccess());
        assertEquals(TradeOrderStatusType.create, tradeNormOrderDao.selectById(order.getId()).get().getTradeStatus());

        // After markPaid, the check reports success, moves the order to userPayed and stores this
        // site order number as its successful pay. A new pay for that order is then refused with
        // unsupportPay.
        WxpayTestPayments.markPaid(pay.getSiteOrderNo());
        assertTrue(payService.resureWxpayServerStatus(pay.getSiteOrderNo()).get().matchPaySuccess());
        TradeNormOrderDbto payed = tradeNormOrderDao.selectById(order.getId()).get();
        assertEquals(TradeOrderStatusType.userPayed, payed.getTradeStatus());
        assertEquals(pay.getSiteOrderNo(), payed.getSuccessPayOrderNo());
        assertTrue(assertThrows(BadReqException.class, () -> payService.createNormOrderServerWxpay(no -> no, SERVER_APPID, 5, order.getId(),
                Optional.empty())).matchStatus(Status.BadReq.unsupportPay));
    }

    @Test
    void payIsRefusedToOtherUsersWrongAppidsAndOutOfRangeAmounts() {
        TradeNormOrderDbto order = order(tradeNormOrderDao, 5, 1000);
        // Buyer 6 does not own the order, so the pay fails with PermissionException.
        assertThrows(PermissionException.class, () -> payService.createNormOrderServerWxpay(no -> no, SERVER_APPID, 6, order.getId(), Optional.empty()));
        assertTrue(assertThrows(BadReqException.class, () -> payService.createNormOrderServerWxpay(no -> no, "wxmapp", 5, order.getId(),
                Optional.of("openid"))).matchStatus(Status.BadReq.conflict));
        // An order with a total of 0 cannot be paid and fails with hitLimit.
        TradeNormOrderDbto free = order(tradeNormOrderDao, 5, 0);
        assertTrue(assertThrows(BadReqException.class, () -> payService.createNormOrderMappWxpay(no -> no, 5, "wxmapp", free.getId(),
                Optional.of("openid"))).matchStatus(Status.BadReq.hitLimit));
        assertTrue(payService.createNormOrderMappWxpay(no -> no, 5, "wxmapp", order.getId(), Optional.of("openid")).getSiteOrderNo().startsWith("CWM"));
    }

    @Test
    void paidRecordIsRefundedUpToWhatIsLeft() {
        TradeOrderPayWeixinDbto pay = paid(order(tradeNormOrderDao, 5, 1000));
        // After refunding 300, only 1000 - 300 = 700 is left: asking for 701 fails with hitLimit,
        // and exactly 700 succeeds, bringing the total refunded to 1000 over 2 refund records.
        TradeOrderPayWeixinRefundDbto refund = payService.refundPayInRecordNew(9, pay.getId(), 300);
        assertTrue(refund.getSiteRefundOrderNo().startsWith("RWS"));
        assertTrue(refund.ifReceiveSuccessResult());
        assertEquals(300, payService.getWeixinApplyRecord(pay.getId()).getTotalRefundMoney());
        assertTrue(assertThrows(BadReqException.class, () -> payService.refundPayInRecordNew(9, pay.getId(), 701)).matchStatus(Status.BadReq.hitLimit));
        payService.refundPayInRecordNew(9, pay.getId(), 700);
        assertEquals(2, payService.getWeixinRefundRecordWithPayRecordId(pay.getId()).size());
        assertEquals(1000, payService.getWeixinApplyRecord(pay.getId()).getTotalRefundMoney());
    }

    @Test
    void unpaidRecordIsNotRefunded() {
        TradeNormOrderDbto order = order(tradeNormOrderDao, 5, 1000);
        // The record is created but never marked paid, so both refund methods fail with
        // BadDataException and no refund row appears.
        TradeOrderPayWeixinDbto pay = payService.createNormOrderServerWxpay(no -> no, SERVER_APPID, 5, order.getId(), Optional.of("openid"));
        assertTrue(assertThrows(BadDataException.class, () -> payService.refundPayInRecordNew(9, pay.getId(), 100)).matchStatus(Status.BadData.refundRecordOutOfSystem));
        assertThrows(BadDataException.class, () -> payService.refundPayInRecordOrderOperation(9, pay.getId(), 100));
        assertFalse(payService.getWeixinApplyRecord(pay.getId()).ifHaveRefunds());
        assertTrue(payService.getWeixinRefundRecordWithPayRecordId(pay.getId()).isEmpty());
    }
}
