/*
 * Runs a paid order through TradeRobotService. Scanning the order makes one third-party use order
 * per order line, moves the order on, and pushes each use order as an HTTP GET. The pusher's
 * response scheme counts a body data.code of 0 as success. The tests then check the push records,
 * the retry scan that pushes again when due and then waives, the use status the third party
 * reports, a push that reaches no server, and pusher validation. Pushes land after the service
 * call returns, so tests poll with await and read pushedQueries, the query strings the server
 * received.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.util.http.full.HttpMethod;
import com.braletor.mall.dao.site.TradeGoodsThirdUseRobotDao;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.dao.site.TradeNormOrderDetailDao;
import com.braletor.mall.model.dbto.site.ThirdCommunicationHttpPusherDbto;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderDbto;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseRobotDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dto.robot.push.response.Matcher;
import com.braletor.mall.model.dto.robot.push.response.PushTouchStatus;
import com.braletor.mall.model.dto.robot.push.response.ResponseScope;
import com.braletor.mall.model.dto.robot.push.response.StatusMatcher;
import com.braletor.mall.model.dto.robot.push.response.StatusMatcherScheme;
import com.braletor.mall.model.type.ThirdGoodsUseStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.sun.net.httpserver.HttpServer;

/**
 * Third-party use orders made from a paid order and pushed (21), the retry scan (22), the use status the third party reports
 * (23) and the HTTP pushers (24). A local HTTP server on 127.0.0.1 takes the pushes.
 */
class TradeRobotServiceTest extends ServiceTestSupport {

    @Autowired
    private TradeRobotService tradeRobotService;
    @Autowired
    private TradeNormOrderDao tradeNormOrderDao;
    @Autowired
    private TradeNormOrderDetailDao tradeNormOrderDetailDao;
    @Autowired
    private TradeGoodsThirdUseRobotDao tradeGoodsThirdUseRobotDao;

    private HttpServer thirdParty;

    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads its
     * size and contents.
     */
    private final List<String> pushedQueries = Collections.synchronizedList(new ArrayList<>());

    @BeforeEach
    void thirdPartyListens() throws Exception {
        // Every table the tests write to is emptied, so the MAX(f_id) and COUNT(*) queries below
        // see only the current test's rows.
        clearSite("t_third_communication_http_pusher", "t_trade_goods_third_use_robot", "t_trade_goods_third_use_order", "t_trade_goods_third_use_order_push_record",
                "t_trade_norm_order", "t_trade_norm_order_detail", "t_trade_norm_order_status");
        // Port 0 lets the system pick a free port, which pusher reads back through getAddress, and
        // a backlog of 0 takes the system default.
        thirdParty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        thirdParty.createContext("/push", exchange -> {
            pushedQueries.add(exchange.getRequestURI().getQuery());
            // Every request is answered with status 200 and data.code 0, which the pusher's scheme
            // maps to success.
            byte[] body = "{\"data\":{\"code\":0}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        thirdParty.start();
    }

    @AfterEach
    void thirdPartyStops() {
        thirdParty.stop(0);
    }

    private ThirdCommunicationHttpPusherDbto pusher(int retryNumber, String queriesJson) {
        // A response whose body has data.code equal to 0 maps to success; any other response falls
        // to the default status set below, handleFail.
        StatusMatcherScheme scheme = StatusMatcherScheme.createEmptyScheme("code", "code0", "code 0 is success")
                .addStatusMatcher(StatusMatcher.create(PushTouchStatus.success, Matcher.createFoundValueMatcher(ResponseScope.body, "data.code", 0)));
        ThirdCommunicationHttpPusherDbto pusher = new ThirdCommunicationHttpPusherDbto();
        pusher.setPushUrl("http://127.0.0.1:" + thirdParty.getAddress().getPort() + "/push");
        pusher.setMethod(HttpMethod.GET);
        pusher.setQueriesJson(queriesJson);
        pusher.setHeadersJson("{}");
        // uniqueKey is the one parameter the pusher declares, and the queries template may refer
        // only to declared names, as pushersAreCheckedWhenAddedAndEditedByCopy shows.
        pusher.setRequireParams("uniqueKey");
        pusher.setResponseResolverJson(scheme.toJson());
        pusher.setDefaultResponseStatus(PushTouchStatus.handleFail);
        // A first retry becomes due 300 ms after the push, and with initial delay 0 the first push
        // goes at once.
        pusher.setRetryDelayMilli(300L);
        pusher.setRetryDelayMilliIncrement(60000L);
        pusher.setRetryNumber(retryNumber);
        pusher.setInitialDelayMilli(0L);
        pusher.setLastPushLimitMilli(60000L);
        // The service checks the pusher on add and returns the stored row with its id.
        return tradeRobotService.addThirdCommunicationHttpPusher(pusher);
    }

    /** A paid order of some lines that a robot has a third party use; gives the main order id. */
    private int paidOrderForTheRobot(int retryNumber, int lines) {
        TradeGoodsThirdUseRobotDbto robot = new TradeGoodsThirdUseRobotDbto();
        // Each order gets its own pusher, whose GET query sends the use order's uniqueKey as key.
        robot.setPusherId(pusher(retryNumber, "{\"key\":\"${uniqueKey}\"}").getId());
        TradeNormOrderDbto order = new TradeNormOrderDbto();
        order.setTradeStatus(TradeOrderStatusType.userPayed);
        // The order is written through the DAO as userPayed, without any payment step, and the
        // returned copy carries the new id.
        order = tradeNormOrderDao.insertSuccessThenResult(order);
        int robotId = tradeGoodsThirdUseRobotDao.insertSuccessThenResult(robot).getId();
        for (int i = 0; i < lines; i++) {
            TradeNormOrderDetailDbto line = new TradeNormOrderDetailDbto();
            line.setMainOrderId(order.getId());
            line.setProductId(3);
            line.setBuyNum(2);
            line.setProductStockId(4);
            line.setAmount(100);
            // Every line points at the same robot, so each line yields its own use order pushed
            // through the same pusher.
            line.setThirdUseRobotId(robotId);
            tradeNormOrderDetailDao.insert(line);
        }
        return order.getId();
    }

    /**
     * Polls every 100 ms for up to 100 tries, about ten seconds, then asserts once more so that a
     * timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private TradeGoodsThirdUseOrderDbto onlyUseOrder() {
        // Setup emptied the table, so the highest id is the only use order when there is one line,
        // and the later of the two when there are two.
        return tradeRobotService.getTradeGoodsThirdUseOrderById(site.queryForObject("SELECT MAX(f_id) FROM t_trade_goods_third_use_order", Integer.class));
    }

    @Test
    void paidOrderMakesAUseOrderForEachLineThatIsPushedAfterCommit() throws Exception {
        int orderId = paidOrderForTheRobot(1, 2);
        // The scan returns 2, one per line, and the main order moves from userPayed to siteSend.
        assertEquals(2, tradeRobotService.scanGoodsOrderThenApplyRobotThirdUse(orderId));
        assertEquals(2, site.queryForObject("SELECT COUNT(*) FROM t_trade_goods_third_use_order", Integer.class));
        assertEquals(TradeOrderStatusType.siteSend, tradeNormOrderDao.selectById(orderId).get().getTradeStatus());
        TradeGoodsThirdUseOrderDbto useOrder = onlyUseOrder();
        // The use order still waits for the third party whatever the push answered.
        assertEquals(ThirdGoodsUseStatusType.waiting, useOrder.getUseStatus());
        // The push record is written after the scan returns, so it is polled for, one record per
        // push attempt.
        await(() -> tradeRobotService.queryTradeGoodsThirdUseOrderPushRecordsByOrderId(useOrder.getId()).size() == 1);
        assertEquals(PushTouchStatus.success, tradeRobotService.queryTradeGoodsThirdUseOrderPushRecordsByOrderId(useOrder.getId()).get(0).getTouchStatus());
        // Two pushes, one per use order, and only the newest one's key is checked in the queries.
        await(() -> pushedQueries.size() == 2);
        assertTrue(pushedQueries.contains("key=" + useOrder.getUniqueKey()));
        // A second scan finds each line's use order and neither makes nor pushes another.
        assertEquals(2, tradeRobotService.scanGoodsOrderThenApplyRobotThirdUse(orderId));
        TradeNormOrderDetailDbto line = tradeNormOrderDetailDao.selectById(useOrder.getProductOrderId()).get();
        // Asking again for the line's use order returns the existing one instead of making a row.
        assertEquals(useOrder.getId(), tradeRobotService.robotCreateThirdUseOrder(line).getId());
        assertEquals(2, site.queryForObject("SELECT COUNT(*) FROM t_trade_goods_third_use_order", Integer.class));
        // Half a second gives any stray push time to arrive, and the count stays at 2.
        Thread.sleep(500);
        assertEquals(2, pushedQueries.size());
    }

    @Test
    void scanPushesAgainWhenDueAndWaivesAfterTheRetries() throws Exception {
        tradeRobotService.scanGoodsOrderThenApplyRobotThirdUse(paidOrderForTheRobot(1, 1));
        TradeGoodsThirdUseOrderDbto useOrder = onlyUseOrder();
        await(() -> pushedQueries.size() == 1);
        // Example: the first push went at 0 ms, and after 400 ms the 300 ms retry delay has
        // passed, so this scan finds the one retry due.
        Thread.sleep(400);
        tradeRobotService.scanGoodsUseOrdersThenAppointJudgeTask();
        // The retry is made even though the first push was answered with success.
        await(() -> tradeRobotService.queryTradeGoodsThirdUseOrderPushRecordsByOrderId(useOrder.getId()).size() == 2);
        tradeRobotService.scanGoodsUseOrdersThenAppointJudgeTask();
        // The scan right after finds the single retry used and marks the use order waive, and the
        // count of 2 shows no third push.
        await(() -> tradeRobotService.getTradeGoodsThirdUseOrderById(useOrder.getId()).getUseStatus() == ThirdGoodsUseStatusType.waive);
        assertEquals(2, pushedQueries.size());
    }

    @Test
    void thirdPartyReportsTheUseAndTheOrderIsConfirmed() throws Exception {
        int orderId = paidOrderForTheRobot(1, 1);
        tradeRobotService.scanGoodsOrderThenApplyRobotThirdUse(orderId);
        // Looks the use order up by its uniqueKey, the value the third party received as key.
        TradeGoodsThirdUseOrderDbto useOrder = tradeRobotService.queryTradeGoodsThirdUseOrderByUniqueKey(onlyUseOrder().getUniqueKey()).get();
        assertEquals(ThirdGoodsUseStatusType.success,
                tradeRobotService.switchThirdGoodsOrderUseNewStatusById(useOrder.getId(), ThirdGoodsUseStatusType.success, "used").getUseStatus());
        // A success report from the third party moves the main order to userSure.
        assertEquals(TradeOrderStatusType.userSure, tradeNormOrderDao.selectById(orderId).get().getTradeStatus());
        // Once success is recorded, a later failure report is refused.
        assertThrows(BadReqException.class, () -> tradeRobotService.switchThirdGoodsOrderUseNewStatusById(useOrder.getId(), ThirdGoodsUseStatusType.failure, "late"));
        // The push started by the scan still reaches the server.
        await(() -> pushedQueries.size() == 1);
    }

    @Test
    void aPushThatCannotReachTheThirdPartyIsStoredWithTheDefaultStatus() throws Exception {
        // Stopping the server first means every push fails to connect.
        thirdParty.stop(0);
        tradeRobotService.scanGoodsOrderThenApplyRobotThirdUse(paidOrderForTheRobot(1, 1));
        int useOrderId = onlyUseOrder().getId();
        await(() -> tradeRobotService.queryTradeGoodsThirdUseOrderPushRecordsByOrderId(useOrderId).size() == 1);
        // With no response to match, the record takes the pusher's default status, handleFail.
        assertEquals(PushTouchStatus.handleFail, tradeRobotService.queryTradeGoodsThirdUseOrderPushRecordsByOrderId(useOrderId).get(0).getTouchStatus());
    }

    @Test
    void pushersAreCheckedWhenAddedAndEditedByCopy() {
        // A retry count of 51 is refused, while 1 is accepted below.
        assertThrows(BadReqException.class, () -> pusher(51, "{\"key\":\"${uniqueKey}\"}"));
        // The template names orderNo, which is not in requireParams, so the pusher is refused.
        assertThrows(BadReqException.class, () -> pusher(1, "{\"key\":\"${orderNo}\"}"));
        ThirdCommunicationHttpPusherDbto pusher = pusher(1, "{\"key\":\"${uniqueKey}\"}");
        // The copy keeps the URL and takes the response resolver passed in.
        ThirdCommunicationHttpPusherDbto copy = tradeRobotService.copyThirdCommunicationHttpPusherById(pusher.getId(), pusher.getResponseResolverJson());
        assertEquals(pusher.getPushUrl(), copy.getPushUrl());
        // Both ids come back, so copying adds a pusher rather than replacing the original.
        assertEquals(2, tradeRobotService.queryThirdCommunicationHttpPusherByIds(new HashSet<>(Arrays.asList(pusher.getId(), copy.getId()))).size());
    }
}
