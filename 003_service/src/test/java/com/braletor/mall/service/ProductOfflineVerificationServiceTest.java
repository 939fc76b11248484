/*
 * Checks the offline verification flow of the record service against the site database, with
 * orders written straight through the order DAO. Before each test the record, order and
 * order-status tables are emptied. The record helper then stores an order in a chosen trade status
 * and an unfinished verification record that points at it. One test verifies a code on a sent
 * order, then checks the order's new status, that a second verification is refused and that three
 * query paths each see the record. The other test covers a refused early verification, an unknown
 * code and a direct status change through setProductOfflineCodeOverdue.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.model.dbto.site.ProductOfflineVerificationRecordDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.type.ProductOfflineVerificationStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;

/** Offline verification of a product order (26). */
class ProductOfflineVerificationServiceTest extends ServiceTestSupport {

    @Autowired
    private ProductOfflineVerificationRecordService verificationService;
    @Autowired
    private TradeNormOrderDao tradeNormOrderDao;

    @BeforeEach
    void clearRecords() {
        // Emptying these tables before each test means the query checks that expect a size of 1
        // count only the record made in that test.
        clearSite("t_product_offline_verification_record", "t_trade_norm_order", "t_trade_norm_order_status");
    }

    /**
     * Stores the order first because the record needs the order's generated id, then returns what
     * insertProductOffline gives back; the tests use its id and order id.
     */
    private ProductOfflineVerificationRecordDbto record(TradeOrderStatusType orderStatus, String code) {
        TradeNormOrderDbto order = new TradeNormOrderDbto();
        order.setTradeStatus(orderStatus);
        order = tradeNormOrderDao.insertSuccessThenResult(order);
        ProductOfflineVerificationRecordDbto record = new ProductOfflineVerificationRecordDbto();
        record.setOrderId(order.getId());
        record.setVerificationCode(code);
        record.setVerificationStatus(ProductOfflineVerificationStatusType.unfinished);
        return verificationService.insertProductOffline(record);
    }

    @Test
    void staffVerifyTheCodeOfASentOrder() {
        ProductOfflineVerificationRecordDbto record = record(TradeOrderStatusType.siteSend, "C1");
        assertEquals(record.getId(), verificationService.getProductVerificationRecordByCode("C1").getId());
        // Staff user 9 verifies the record; the checks below expect the returned record to carry
        // that user id and the success status.
        ProductOfflineVerificationRecordDbto verified = verificationService.setProductVerificationType(record.getId(), 9, "checked");
        assertEquals(ProductOfflineVerificationStatusType.success, verified.getVerificationStatus());
        assertEquals(9, verified.getVerificationUserId());
        // Verifying the record moves the linked order from siteSend to userSure.
        assertEquals(TradeOrderStatusType.userSure, tradeNormOrderDao.selectById(record.getOrderId()).get().getTradeStatus());
        // The record is already success, so a second verification is refused with unsupportParam
        // rather than illValue.
        assertTrue(assertThrows(BadReqException.class, () -> verificationService.setProductVerificationType(record.getId(), 9, "again"))
                .matchStatus(Status.BadReq.unsupportParam));
        // Each of these three lookups finds the one verified record: by staff id, by status, and
        // by record id plus a one-element set of order ids with the other filters empty.
        assertEquals(1, verificationService.queryVerificationRecordByStaffId(9).size());
        assertEquals(1, verificationService.queryProductVerificationRecordByType(ProductOfflineVerificationStatusType.success).size());
        assertEquals(1, verificationService.queryProductOfflineRecordList(Optional.of(record.getId()), Optional.empty(),
                Optional.of(Collections.singleton(record.getOrderId())), Optional.empty()).size());
    }

    @Test
    void unsentOrderAndUnknownCodeAreRefused() {
        ProductOfflineVerificationRecordDbto record = record(TradeOrderStatusType.userPayed, "C2");
        // The order is only userPayed, not yet sent, so verification fails with illValue, which is
        // a different status from the repeat case.
        assertTrue(assertThrows(BadReqException.class, () -> verificationService.setProductVerificationType(record.getId(), 9, "early"))
                .matchStatus(Status.BadReq.illValue));
        // A code with no record throws instead of returning null.
        assertThrows(BadReqException.class, () -> verificationService.getProductVerificationRecordByCode("nothing"));
        // setProductOfflineCodeOverdue writes the given status as it is, here success, even though
        // the order was never sent, and returns the updated record.
        assertEquals(ProductOfflineVerificationStatusType.success,
                verificationService.setProductOfflineCodeOverdue(record.getId(), ProductOfflineVerificationStatusType.success).getVerificationStatus());
    }
}
