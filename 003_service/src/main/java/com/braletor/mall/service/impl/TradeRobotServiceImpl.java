/*
 * Creates a third-party use order for each line of a shop order whose robot needs one, then pushes
 * it over HTTP to that robot's pusher and stores one push record per attempt. The first push runs
 * asynchronously: robotCreateThirdUseOrder publishes a ThirdUseOrderPushStepContent, and
 * afterTransactionCommitExecute handles it only after the creating transaction commits. Later
 * pushes come from scanGoodsUseOrdersThenAppointJudgeTask, which starts one thread per unfinished
 * order to call judgeGoodsUseOrderPushRecordsThenPushIfRequire. That method waives orders that are
 * past the pusher's deadline or out of retries, and otherwise pushes once the step delay after the
 * last record has passed. The site id is read from siteIdThreadHold on the calling thread and
 * carried along explicitly wherever work moves to another thread.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.auth.util.SiteIdThreadHold;
import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.function.HoldSupplier;
import com.braletor.framework.util.log.Event5WBuilder;
import com.braletor.framework.util.log.MiniLogLevel;
import com.braletor.framework.util.optional.OptionalDateRange;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.framework.util.thread.HaveCurrSiteable;
import com.braletor.framework.util.thread.RunnableThrowableHandler;
import com.braletor.framework.util.thread.ThreadAutoFollowMsg;
import com.braletor.framework.util.thread.ThreadSiteKey;
import com.braletor.mall.dao.site.ThirdCommunicationHttpPusherDao;
import com.braletor.mall.dao.site.TradeGoodsThirdUseOrderDao;
import com.braletor.mall.dao.site.TradeGoodsThirdUseOrderPushRecordDao;
import com.braletor.mall.dao.site.TradeGoodsThirdUseRobotDao;
import com.braletor.mall.model.dbto.site.ThirdCommunicationHttpPusherDbto;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderDbto;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderPushRecordDbto;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseRobotDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dto.robot.push.response.PushTouchStatus;
import com.braletor.mall.model.type.ThirdGoodsUseStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.service.RobotService;
import com.braletor.mall.service.TradeRobotService;
import com.braletor.mall.service.TradeService;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * 通过机器人调用的类
 */
@Service
public class TradeRobotServiceImpl implements TradeRobotService {

    private static Logger logger = LogManager.getLogger(TradeRobotServiceImpl.class);

    @Autowired
    private ApplicationEventPublisher applicationEventPublisher;
    @Autowired
    private SiteIdThreadHold siteIdThreadHold;

    @Autowired
    @Lazy
    private TradeRobotService tradeRobotService;
    @Autowired
    @Lazy
    private RobotService robotService;
    @Autowired
    private TradeService tradeService;

    @Override
    public TradeService showTradeService() {
        return tradeService;
    }

    @Autowired
    private TradeGoodsThirdUseOrderDao tradeGoodsThirdUseOrderDao;
    @Autowired
    private TradeGoodsThirdUseRobotDao tradeGoodsThirdUseRobotDao;
    @Autowired
    private TradeGoodsThirdUseOrderPushRecordDao tradeGoodsThirdUseOrderPushRecordDao;
    @Autowired
    private ThirdCommunicationHttpPusherDao thirdCommunicationHttpPusherDao;

    @Override
    public TradeRobotService showThisService() {
        return tradeRobotService;
    }

    @Override
    public List<TradeGoodsThirdUseOrderPushRecordDbto> queryTradeGoodsThirdUseOrderPushRecordsByOrderId(int orderId) {
        return tradeGoodsThirdUseOrderPushRecordDao.selectByOrderId(orderId);
    }

    /**
     * Returns how many lines of the order need a robot third-party use; each such line gets its
     * own use order through the proxied service. An order with no matching lines logs and returns
     * 0.
     */
    @Override
    public int scanGoodsOrderThenApplyRobotThirdUse(int orderId) {
        List<TradeNormOrderDetailDbto> details = tradeService.queryNormOrderDetails(orderId);
        List<TradeNormOrderDetailDbto> requireThirdUses = details.stream().filter(TradeNormOrderDetailDbto::ifRobotThirdUse).collect(Collectors.toList());
        Event5WBuilder loggerEvent = Event5WBuilder.event(2, "scanOrderThenApplyRobotThirdUse");
        loggerEvent.what("订单:[%s]", orderId).what("检查有没有需要推送的订单")
                .how("查出订单:[%s]的%s个子订单检查有没有第三方使用的机器人",
                        orderId, details.size());
        logger.log(MiniLogLevel.getKeyBizLog(), loggerEvent);
        requireThirdUses.forEach(detail ->
                showThisService().robotCreateThirdUseOrder(detail));
        return requireThirdUses.size();
    }

    /**
     * 产生一条记录同时直接发送第三方
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public TradeGoodsThirdUseOrderDbto robotCreateThirdUseOrder(TradeNormOrderDetailDbto detailOrder, boolean debugOnly) {
        Date now = new Date();
        Event5WBuilder sendEvent = Event5WBuilder.event(2, "robotCreateThirdUseOrder-then-asyncEventExecute");
        sendEvent.who("子订单id:[%s](主订单是:[%s])", detailOrder.getId(), detailOrder.getMainOrderId())
                .when("%s", now).how("是不是调用订单?:%s", debugOnly)
                .what("创建机器人第三方使用的订单");
        logger.info(sendEvent.result("开始创建.....").create());

        // A line without a third-use robot id is a server error, raised before anything is read or
        // written.
        int robotId = Optional.ofNullable(detailOrder.getThirdUseRobotId()).orElseThrow(() ->
                new ServerException("子订单id:[%s]没有第三方机器人", detailOrder.getId()));
        // A line's use order is made once: if it exists, it is returned as it is.
        List<TradeGoodsThirdUseOrderDbto> existOrders =
                tradeGoodsThirdUseOrderDao.selectByMap(MapParams.build("productOrderId", detailOrder.getId()));
        if (!existOrders.isEmpty()) {
            return existOrders.get(0);
        }
        TradeGoodsThirdUseRobotDbto robot =
                robotService.getTradeGoodsThirdUseRobotById(robotId);
        // The pusher comes from the robot's pusherId, not from the line itself.
        ThirdCommunicationHttpPusherDbto pusher =
                showThisService().getThirdCommunicationHttpPusherById(robot.getPusherId());
        TradeGoodsThirdUseOrderDbto orderInsert = new TradeGoodsThirdUseOrderDbto();
        orderInsert.fillFrom(detailOrder, now);
        // The unique key must be set before currentParams is built, because it is the only value
        // the pusher's header and query JSON templates receive here.
        orderInsert.fillUniqueKey();
        MapParams currentParams = MapParams.build("uniqueKey",
                orderInsert.getUniqueKey());
        Map<String, String> headers = pusher.createHeadersFromJson(currentParams);
        Map<String, String> queries = pusher.createQueriesFromJson(currentParams);
        orderInsert.fillFrom(robot);
        orderInsert.setDebugOnly(debugOnly);
        orderInsert.setUseStatus(ThirdGoodsUseStatusType.waiting);
        orderInsert.setUseStatusCause("当前订单等待第三方调用修改状态");
        orderInsert.setProductMainOrderId(detailOrder.getMainOrderId());
        orderInsert.fillParamsFromMap(currentParams.toStringMap());
        orderInsert.fillHeadersFromMap(headers);
        orderInsert.fillQueriesFromMap(queries);
        orderInsert.setPushFlowEnd(false);
        orderInsert.setProductAmount(detailOrder.getBuyNum());
        orderInsert.valiInsert();

        TradeGoodsThirdUseOrderDbto dbThirdOrder = showThisService().addTradeGoodsThirdUseOrder(orderInsert);
        // Only real orders move the main order to siteSend; the switched order is logged with its
        // new status.
        if (!debugOnly) {
            TradeNormOrderDbto dbGoodsOrder = tradeService.switchOrderStatus(detailOrder.getMainOrderId(), TradeOrderStatusType.siteSend);
            logger.info(sendEvent.result("商品主订单id:[%s]已经修改订单状态为:[%s]", dbGoodsOrder.getId(), dbGoodsOrder.getTradeStatus()));
        }
        // 首次推送在事务提交后异步执行
        ThirdUseOrderPushStepContent asyncEvent =
                new ThirdUseOrderPushStepContent(siteIdThreadHold.getInt(), 0, dbThirdOrder);
        // Publishing inside the transaction ties the push to the commit. If the transaction rolls
        // back, the AFTER_COMMIT listener never runs, so no push is made for an order that was
        // never stored.
        applicationEventPublisher.publishEvent(asyncEvent);
        Event5WBuilder eventForSync = Event5WBuilder.event(2, "robotCreateThirdUseOrder-asyncEventExecute");
        eventForSync.who("第三方使用商品的订单:[%s],uniqueKey:[%s]",
                dbThirdOrder.getId(), dbThirdOrder.getUniqueKey());
        eventForSync.what("发送执行第一次推送的事情");
        eventForSync.how("通过类:%s,使用注解:%s跟踪", ThirdUseOrderPushStepContent.class, TransactionalEventListener.class);
        eventForSync.when("当订单刚刚被创建成功且事务被提交的时候");
        logger.log(MiniLogLevel.getKeyBizLog(), eventForSync);
        return dbThirdOrder;
    }

    // 每一步推送的事件内容
    public static class ThirdUseOrderPushStepContent implements HaveCurrSiteable<Integer> {
        private int siteId;
        private int index;
        private TradeGoodsThirdUseOrderDbto order;

        public ThirdUseOrderPushStepContent(int siteId, int index, TradeGoodsThirdUseOrderDbto order) {
            this.siteId = siteId;
            this.index = index;
            this.order = order;
        }

        public ThirdUseOrderPushStepContent() {
        }

        public TradeGoodsThirdUseOrderDbto getOrder() {
            return order;
        }

        public ThirdUseOrderPushStepContent setOrder(TradeGoodsThirdUseOrderDbto order) {
            this.order = order;
            return this;
        }

        public int getIndex() {
            return index;
        }

        public ThirdUseOrderPushStepContent setIndex(int index) {
            this.index = index;
            return this;
        }

        public int getSiteId() {
            return siteId;
        }

        public ThirdUseOrderPushStepContent setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        @Override
        public Integer getCurrSiteId() {
            return this.siteId;
        }
    }

    @TransactionalEventListener(fallbackExecution = false, phase = TransactionPhase.AFTER_COMMIT)
    @Async
    @ThreadAutoFollowMsg
    public void afterTransactionCommitExecute(ThirdUseOrderPushStepContent content) {
        // The async thread must already have a site id, which the event carries through
        // getCurrSiteId; a missing one is treated as a fatal bug.
        Optional<Integer> siteIdOptional = siteIdThreadHold.queryInt();
        AssertUtil.assertNotFatalBug(siteIdOptional.isPresent(),
                "当前线程中必须有商家id");
        int orderId = content.getOrder().getId();
        // The order is read again by id, not taken from the event, so the push uses the committed
        // row.
        TradeGoodsThirdUseOrderDbto order = queryTradeGoodsThirdUseOrderById(orderId).
                orElseThrow(() ->
                        new ServerException(Status.Server.fatalBug, "需要检查上层为什么没有查到第三个使用商品的订单id:[%s]"
                                , orderId));
        Event5WBuilder executeEvent = Event5WBuilder.event(3, "afterTransactionCommitExecute");
        executeEvent.who("第三方订单Id:[%s],uniqueKey:[%s],产品数量:[%s]",
                orderId, order.getUniqueKey(), order.getProductAmount());
        executeEvent.what("推送给第三方");
        executeEvent.how("通过http推送器id:[%s]", order.getPusherId());
        logger.log(MiniLogLevel.getKeyBizLog(), executeEvent);
        // Any failure, including Errors, is only logged, and this step is abandoned without
        // retrying here. Later attempts rely on the scan task, which counts the records that were
        // actually saved.
        try {
            TradeGoodsThirdUseOrderPushRecordDbto pushRecord = robotExecuteThirdUseOrderPush(order, content.getIndex());
            logger.log(MiniLogLevel.getKeyBizLog(),
                    executeEvent.result("得到推送记录id:[%s],触达状态是:[%s]",
                            pushRecord.getId(), pushRecord.getTouchStatus()));
        } catch (Throwable e) {
            logger.error("执行推送给第三方的时候出错", e);
            logger.log(MiniLogLevel.getKeyBizLog(),
                    executeEvent.result("执行失败直接放弃,错误信息:%s", e.getMessage()));
        }
    }

    /**
     * 无论有没有执行成功都保存1次记录
     */
    @Override
    @Transactional
    public TradeGoodsThirdUseOrderPushRecordDbto robotExecuteThirdUseOrderPush(
            TradeGoodsThirdUseOrderDbto order, int index) {
        Date now = new Date();
        ThirdCommunicationHttpPusherDbto pusher =
                showThisService().getThirdCommunicationHttpPusherById(order.getPusherId());
        TradeGoodsThirdUseOrderPushRecordDbto recordInsert =
                TradeGoodsThirdUseOrderPushRecordDbto.createFrom(order, now);
        recordInsert.setOrderPushIndex(index);
        //不管有没有成功都应该执行入数据库
        PushTouchStatus touchStatus =
                pusher.pushToThirdThenResolve(order.getHeadersJson(), order.getQueriesJson(), response -> {
                    recordInsert.setResponseBody(response.getBody());
                    recordInsert.setResponseHeadersJson(GsonUtil.buildMilliSecondDateGson().toJson(response.getHeaders()));
                });
        // The record is saved whatever touch status the pusher reports, so failed pushes also
        // count toward the retry limit.
        recordInsert.setTouchStatus(touchStatus);
        return showThisService().addTradeGoodsThirdUseOrderPushRecord(recordInsert);
    }

    @Override
    public void scanGoodsUseOrdersThenAppointJudgeTask() {
        List<TradeGoodsThirdUseOrderDbto> requireHandleOrders =
                tradeGoodsThirdUseOrderDao.selectByIfPushFlowEnd(false);
        requireHandleOrders.forEach(requireHandleOrder -> {
            Event5WBuilder logEvent = Event5WBuilder.event(1, "scanGoodsUseOrdersThenAppointJudgeTask");
            logEvent.who("第三方使用商品的订单:[%s]", requireHandleOrder.getId());
            logEvent.what("被委派去扫描自己订单情况尝试发送");
            logger.debug(logEvent);
            // Read on the scanning thread and passed as an argument, because the judge runs on a
            // freshly created thread.
            int siteId = siteIdThreadHold.getInt();
            Runnable judgeRunner = () ->
                    showThisService().judgeGoodsUseOrderPushRecordsThenPushIfRequire(
                            siteId, requireHandleOrder.getId());
            // One plain thread per order, with no pool or limit. Errors thrown in the thread are
            // logged with the shop and order id instead of being propagated.
            new Thread(RunnableThrowableHandler.assignLogError(judgeRunner, "商家:%s,处理第三方使用商品的订单id:[%s]时出错",
                    siteId, requireHandleOrder.getId())).start();
        });
    }

    /**
     * 查看当前推送方案，判定要不要下一次推送的方法
     * 1. 订单自身修改过不是创建状态
     * 2. 订单推送记录大于应当重试次数
     * 3. 本次推送时间到了
     */
    @Override
    @ThreadAutoFollowMsg
    public Optional<TradeGoodsThirdUseOrderPushRecordDbto> judgeGoodsUseOrderPushRecordsThenPushIfRequire(
            @ThreadSiteKey int siteId, int orderId) {
        // 28天
        long programLimitMilliseconds = 2419200000L;
        TradeGoodsThirdUseOrderDbto order = showThisService().getTradeGoodsThirdUseOrderById(orderId);
        HoldSupplier<ThirdCommunicationHttpPusherDbto> pusherSupplier = HoldSupplier.create(() ->
                showThisService().getThirdCommunicationHttpPusherById(order.getPusherId()));
        Event5WBuilder judgeEvent = Event5WBuilder.event(2, "judgeGoodsUseOrderPushRecordsThenPushIfRequire");
        judgeEvent.who("商家:[%s]", siteId);
        judgeEvent.what("查一下当前的订单,订单id:[%s]，和下发情况决定要不要再下发", orderId);
        logger.debug(judgeEvent);
        int pushRecordSize = 0;
        // Once the use status is final, nothing is pushed and no pusher is looked up; the supplier
        // delays that lookup until it is needed.
        if (order.ifEndUseStatus()) {
            // 最后状态了，不需要继续推送了
            return Optional.empty();
        }
        // Being past the pusher's last-push limit, measured from the order's action date, waives
        // the order before its records are even read.
        if (pusherSupplier.get().ifTouchLastPushLimit(order.getActionDate())) {
            showThisService().switchThirdGoodsOrderUseNewStatusById(
                    orderId, ThirdGoodsUseStatusType.waive, "超过截止时间");
            return Optional.empty();
        }
        final List<TradeGoodsThirdUseOrderPushRecordDbto> pushRecords =
                showThisService().queryTradeGoodsThirdUseOrderPushRecordsByOrderId(orderId);
        pushRecordSize = pushRecords.size();
        ThirdCommunicationHttpPusherDbto pusher = pusherSupplier.get();
        // A broken retry strategy on the pusher stops the method with BadDataException before any
        // delay is computed from it.
        pusher.validateRetryStrategy(error -> new BadDataException(Status.BadData.noMapKeyData,
                "订单:[%s]对应的pusher:[%s]延迟策略错误 %s", orderId, pusher.getId(), error));
        logger.debug(judgeEvent.how("已经重试的次数:[%s],实际可以重试的次数：[%s]",
                pushRecords.size(), pusher.getRetryNumber()));
        // Because the test is strictly greater, retryNumber + 1 pushes in total are allowed. With
        // retryNumber 3, pushes are made at 0, 1, 2 and 3 existing records, and the check with 4
        // records waives the order.
        if (pushRecords.size() > pusher.getRetryNumber()) {
            logger.debug(judgeEvent.result("已经重试的次数:[%s],实际可以重试的次数：[%s]",
                    pushRecords.size(), pusher.getRetryNumber()));
            showThisService().switchThirdGoodsOrderUseNewStatusById(
                    orderId, ThirdGoodsUseStatusType.waive, "到达重试次数");
            return Optional.empty();
        }
        Optional<TradeGoodsThirdUseOrderPushRecordDbto> lastRecordOptional =
                pushRecords.stream().sorted(TradeGoodsThirdUseOrderPushRecordDbto.sortByCreate(true)).findFirst();
        if (lastRecordOptional.isPresent()) {
            // The delay is chosen by the number of pushes already made. After 2 records, the delay
            // of index 1 applies; the first retry waits retryDelayMilli.
            long delayOfIndex = pusher.countStepDelayOfIndex(pushRecords.size() - 1).orElseThrow(() ->
                    new ServerException(Status.Server.fatalBug, "如果没有bug这里不应该为空"));
            TradeGoodsThirdUseOrderPushRecordDbto lastRecord = lastRecordOptional.orElseThrow(() ->
                    new ServerException(Status.Server.fatalBug, "isPresent()判断错误"));
            // The due time is the last push time plus the step delay.
            Date targetDate = DateUtils.addMilliseconds(lastRecord.getActionDate(), (int) delayOfIndex);
            // A positive value means the due time has passed. For example, a last push at 10:00
            // with a 60000 ms delay and a check at 10:00:30 gives -30000, so nothing is pushed
            // yet; a check at 10:02 gives 60000, so a push is made.
            long laterMilliseconds = System.currentTimeMillis() - targetDate.getTime();
            // If the due time passed more than the 28-day limit ago, the method throws instead of
            // pushing. The deadline check above is expected to have waived such orders.
            if (laterMilliseconds > programLimitMilliseconds) {
                logger.log(MiniLogLevel.getKeyBizLog(), judgeEvent.result("延时的时间太大:[%s]，前面代码应该处理掉", laterMilliseconds));
                throw new ServerException(Status.Server.programConfigJava,
                        "延时的时间太大:[%s]，前面代码应该处理掉", laterMilliseconds);
            }
            if (laterMilliseconds <= 0) {
                logger.debug(judgeEvent.result("：放弃推送，原因是：延时时间[%s]少于0", laterMilliseconds));
                return Optional.empty();
            }
            logger.debug(judgeEvent.result("执行推送，推送次数：[%s]", pushRecords.size()));
        } else {
            logger.debug(judgeEvent.result("执行推送，推送次数：[%s]", pushRecords.size()));
        }
        logger.debug(judgeEvent.result("执行推送，推送次数：[%s]", pushRecords.size()));
        TradeGoodsThirdUseOrderPushRecordDbto pushRecord =
                robotExecuteThirdUseOrderPush(order, pushRecordSize);
        return Optional.of(pushRecord);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean switchAtomicThirdGoodsOrderUseStatusById(int orderId, ThirdGoodsUseStatusType originStatus,
                                                            ThirdGoodsUseStatusType newStatus, String statusCause) {
        Date now = new Date();
        AssertUtil.assertMethodRequire(originStatus, "originStatus");
        AssertUtil.assertMethodRequire(newStatus, "newStatus");
        originStatus.validateNext(newStatus);
        boolean success =
                tradeGoodsThirdUseOrderDao.updateAtomicSwitchUseStatusById(
                        orderId, originStatus, newStatus, statusCause);
        return success;
    }

    @Override
    public TradeGoodsThirdUseOrderDbto addTradeGoodsThirdUseOrder(TradeGoodsThirdUseOrderDbto record) {
        record.valiInsert();
        return tradeGoodsThirdUseOrderDao.insertSuccessThenResult(record);
    }

    @Override
    public Optional<TradeGoodsThirdUseOrderDbto> queryTradeGoodsThirdUseOrderById(int orderId) {
        return tradeGoodsThirdUseOrderDao.selectById(orderId);
    }

    @Override
    public Optional<TradeGoodsThirdUseOrderDbto> queryTradeGoodsThirdUseOrderByUniqueKey(String uniqueKey) {
        AssertUtil.assertMethodRequire(uniqueKey, "uniqueKey");
        return tradeGoodsThirdUseOrderDao.selectByUniqueKey(uniqueKey);
    }

    @Override
    public TradeGoodsThirdUseOrderPushRecordDbto getTradeGoodsThirdUseOrderPushRecordById(int recordId) {
        return tradeGoodsThirdUseOrderPushRecordDao.selectHaveDataById(recordId, "第三方使用商品订单id:[%s]");
    }

    @Override
    public TradeGoodsThirdUseOrderPushRecordDbto addTradeGoodsThirdUseOrderPushRecord(
            TradeGoodsThirdUseOrderPushRecordDbto record) {
        record.valiInsert();
        return tradeGoodsThirdUseOrderPushRecordDao.insertSuccessThenResult(record);
    }

    @Override
    public ThirdCommunicationHttpPusherDbto getThirdCommunicationHttpPusherById(int robotId) {
        return thirdCommunicationHttpPusherDao.selectHaveDataById(robotId, "不存在第三方通过http推送器id:[%s]");
    }

    @Override
    public List<ThirdCommunicationHttpPusherDbto> queryThirdCommunicationHttpPusherByIds(Set<Integer> pusherIds) {
        return thirdCommunicationHttpPusherDao.selectByPusherIds(pusherIds);
    }

    @Override
    public ThirdCommunicationHttpPusherDbto addThirdCommunicationHttpPusher(ThirdCommunicationHttpPusherDbto record) {
        record.valiInsert();
        record.validateRetryStrategy(error -> new BadReqException(Status.BadReq.illParam, "重试策略错误,%s", error));
        record.validateHttpParams(error -> new BadReqException(Status.BadReq.illParam, "http参数错误,%s", error));
        // The pusher's parameter rules are tried against every sample parameter set that use
        // orders can produce, so that the templates can be resolved for each of them when orders
        // are created.
        TradeGoodsThirdUseOrderDbto.createValidateMapParamsStream().forEach(paramsForValidate -> {
            record.validateParamsMatchDefineRequire(paramsForValidate, error ->
                    new BadReqException(Status.BadReq.illParam,
                            "使用检查数据:[%s]检测发现参数约束规则错误,%s", paramsForValidate.toStringMap(), error));
        });
        record.validateFieldJsonsIfPresent(error -> new BadReqException(Status.BadReq.illParam, "json型的params错误,%s", error));
        return thirdCommunicationHttpPusherDao.insertSuccessThenResult(record);
    }

    @Override
    public List<TradeGoodsThirdUseOrderDbto> queryTradeGoodsThirdUseOrderByFilter(
            OptionalSetInteger productOrderIds, OptionalSetInteger productMainOrderIds,
            OptionalSetInteger stockIds, OptionalSetInteger productIds,
            Optional<String> uniqueKey, Optional<ThirdGoodsUseStatusType> useStatus,
            OptionalDateRange actionDateRange, OptionalSetInteger pusherIds,
            Optional<Boolean> pushFlowEnd) {
        // Each optional filter is unwrapped with out(), and the date range is split into separate
        // from and to bounds for the DAO.
        return tradeGoodsThirdUseOrderDao.selectByOptional(
                productOrderIds.out(), productMainOrderIds.out(),
                stockIds.out(), productIds.out(),
                uniqueKey, useStatus,
                actionDateRange.outFromDate(), actionDateRange.outToDate(),
                pusherIds.out(), pushFlowEnd);
    }
}
