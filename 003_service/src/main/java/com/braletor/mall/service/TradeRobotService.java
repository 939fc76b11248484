package com.braletor.mall.service;

import com.braletor.framework.core.exception.BadReqGetNoDataException;
import com.braletor.framework.util.ioc.ServiceInnerAopSupport;
import com.braletor.framework.util.log.MiniLogLevel;
import com.braletor.framework.util.optional.OptionalDateRange;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.framework.util.result.CauseBiResult;
import com.braletor.mall.model.dbto.site.ThirdCommunicationHttpPusherDbto;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderDbto;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderPushRecordDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.type.ThirdGoodsUseStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.transaction.annotation.Transactional;

/**
 * 交易机器人服务
 */
public interface TradeRobotService extends ServiceInnerAopSupport<TradeRobotService> {
    /**
     * A field in an interface is implicitly public static final. All implementations share this
     * one logger, named after TradeRobotService.
     */
    Logger logger = LogManager.getLogger(TradeRobotService.class);

    /**
     * 展示交易服务逻辑bean
     *
     * @return 交易服务逻辑bean
     */
    TradeService showTradeService();

    /**
     * 根据Id获取第三方商品使用订单,不存在时抛出异常
     *
     * @param orderId 第三方商品使用订单Id
     * @return 第三方商品使用订单
     */
    default TradeGoodsThirdUseOrderDbto getTradeGoodsThirdUseOrderById(int orderId) {
        // An empty lookup result becomes BadReqGetNoDataException with the order id in the
        // message, so this method never returns null.
        return this.queryTradeGoodsThirdUseOrderById(orderId).orElseThrow(
                () -> new BadReqGetNoDataException("不存在第三方使用商品的订单id:[%s]", orderId)
        );
    }

    /**
     * 查询某一个可唯一的商品使用订单关联的推送记录
     *
     * @param orderId 第三方商品使用订单Id
     * @return 推送记录
     */
    List<TradeGoodsThirdUseOrderPushRecordDbto> queryTradeGoodsThirdUseOrderPushRecordsByOrderId(int orderId);

    /**
     * 为多个可唯一的商品使用订单查询关联的推送记录
     *
     * @param orderIds 多个第三方商品使用订单Id
     * @return 推送记录map,key-第三方使用商品订单Id value-推送记录
     */
    default Map<Integer, List<TradeGoodsThirdUseOrderPushRecordDbto>> queryTradeGoodsThirdUseOrderPushRecordsByOrderIds(Set<Integer> orderIds) {
        // An empty set returns a new mutable map without querying. A null set throws
        // NullPointerException here.
        if (orderIds.isEmpty()) {
            return new HashMap<>();
        }
        // Every id in the set gets its own key, mapped to whatever the per-order query returns.
        // That is one query per id.
        HashMap<Integer, List<TradeGoodsThirdUseOrderPushRecordDbto>> recordMap = new HashMap<>();
        orderIds.forEach(orderId->{
            List<TradeGoodsThirdUseOrderPushRecordDbto> record = this.queryTradeGoodsThirdUseOrderPushRecordsByOrderId(orderId);
            recordMap.put(orderId,record);
        });
        return recordMap;
    }

    /**
     * 扫描某一个主订单查找是否有关联的第三方商品订单,有则进行申请并开启调用优先级扫描
     *
     * @param goodsOrderId 商品订单的Id
     * @return 已生成的第三方商品订单数量
     */
    int scanGoodsOrderThenApplyRobotThirdUse(int goodsOrderId);

    /**
     * 创建第三方商品使用订单
     *
     * @param goodsOrder 订单详情
     * @return 交易第三方使用订单(若已存在,直接输出)
     */
    default TradeGoodsThirdUseOrderDbto robotCreateThirdUseOrder(TradeNormOrderDetailDbto goodsOrder) {
        // The call is routed through showThisBean() rather than this. Inspection of the goods code
        // is not ignored by default.
        return showThisBean().robotCreateThirdUseOrder(goodsOrder, false);
    }

    /**
     * 创建第三方商品使用订单
     *
     * @param goodsDetailOrder    订单详情
     * @param ignoreInspectedCode 是否忽略检查商品编码
     * @return 交易第三方使用订单(若已存在,直接输出)
     */
    TradeGoodsThirdUseOrderDbto robotCreateThirdUseOrder(TradeNormOrderDetailDbto goodsDetailOrder, boolean ignoreInspectedCode);


    /**
     * 增加第三方商品使用订单
     *
     * @param thirdUseOrder 第三方商品使用订单
     * @return 第三方商品使用订单
     */
    TradeGoodsThirdUseOrderDbto addTradeGoodsThirdUseOrder(TradeGoodsThirdUseOrderDbto thirdUseOrder);

    /**
     * 根据Id查找第三方使用记录
     *
     * @param orderId 第三方商品使用订单表的Id
     * @return 交易第三方使用订单
     */
    Optional<TradeGoodsThirdUseOrderDbto> queryTradeGoodsThirdUseOrderById(int orderId);

    /**
     * 根据唯一key查找第三方使用记录
     *
     * @param uniqueKey 《唯一键》
     * @return 第三方商品使用订单
     */
    Optional<TradeGoodsThirdUseOrderDbto> queryTradeGoodsThirdUseOrderByUniqueKey(String uniqueKey);

    /**
     * 推送方接收信息验证成功后,执行推送并于事后记录
     *
     * @param thirdUseOrder 第三方商品使用订单
     * @param pusherId      第三方推送服务员Id
     * @return 第三方商品订单推送记录表
     */
    @Transactional
    TradeGoodsThirdUseOrderPushRecordDbto robotExecuteThirdUseOrderPush(TradeGoodsThirdUseOrderDbto thirdUseOrder, int pusherId);

    /**
     * 扫描第三方商品订单,根据设定的优先级任务组对商品订单推送进行效验或定时推送
     */
    void scanGoodsUseOrdersThenAppointJudgeTask();

    /**
     * 判定某一条订单是否可以进行第三方使用订单推送任务,判定标准主要针对符合服务符合订单优先级任务的节点优先执行的策略
     * 不进行业务状态修改,不重试,不失败
     *
     * @param goodsUseOrderId 第三方商品使用订单id
     * @param freeMinute      允许上次推送到本次推送的最小间隔分钟数水位线(若已推送需使用同一条推送链路)
     * @return 本次推送记录(若不需要推送或推送记录有更新,返回空)
     */
    Optional<TradeGoodsThirdUseOrderPushRecordDbto> judgeGoodsUseOrderPushRecordsThenPushIfRequire(int goodsUseOrderId, int freeMinute);

    /**
     * 以原子方式变更某一条第三方商品使用订单状态,当原始订单状态和当前数据一致时,变更并返回TRUE
     *
     * @param thirdUseOrderId 第三方订单id
     * @param originStatus    原始订单状态
     * @param newStatus       当前订单状态
     * @param cause           状态变更原因
     * @return 修改是否成功
     */
    @Transactional(rollbackFor = RuntimeException.class)
    boolean switchAtomicThirdGoodsOrderUseStatusById(int thirdUseOrderId, ThirdGoodsUseStatusType originStatus, ThirdGoodsUseStatusType newStatus, String cause);

    /**
     * 变更某一条第三方商品使用订单状态,变更为成功时尝试推进主订单状态
     *
     * @param goodsUseOrderId 商品使用订单id
     * @param newStatus       当前订单状态
     * @param statusCause     状态变更原因
     * @return 变更后的第三方商品使用订单表实体
     */

    default TradeGoodsThirdUseOrderDbto switchThirdGoodsOrderUseNewStatusById(int goodsUseOrderId, ThirdGoodsUseStatusType newStatus, String statusCause) {
        // The current order is loaded first because its use status becomes the expected origin
        // status for the atomic switch. A missing order stops the method here with
        // BadReqGetNoDataException.
        TradeGoodsThirdUseOrderDbto originOrder = showThisBean().getTradeGoodsThirdUseOrderById(goodsUseOrderId);
        //忽略原子变更的结果
        showThisBean().switchAtomicThirdGoodsOrderUseStatusById(goodsUseOrderId, originOrder.getUseStatus(), newStatus, statusCause);
        //成功要触发
        if (newStatus.equalType(ThirdGoodsUseStatusType.success)) {
            // The main order is pushed toward userSure whenever newStatus is success. This happens
            // even when the atomic switch above returned false, since that result is not checked.
            CauseBiResult result = showTradeService().switchOrderStatusIfPossible(originOrder.getProductMainOrderId(), TradeOrderStatusType.userSure);
            // The result of advancing the main order is only logged at the key business level. A
            // failed status change there does not stop this method or roll anything back here.
            logger.log(MiniLogLevel.getKeyBizLog(), "修改订单:[{}]状态的结果是:{}", originOrder.getProductMainOrderId(), result.summaryMessage());
        } else if (newStatus.equalAnyType(ThirdGoodsUseStatusType.failure, ThirdGoodsUseStatusType.waive)) {
            //失败或放弃时暂不处理
        }
        //重新定位对象
        return showThisBean().getTradeGoodsThirdUseOrderById(goodsUseOrderId);
    }

    /**
     * 根据Id获取商品使用推送记录
     *
     * @param tradeGoodsThirdUseOrderPushRecordId 商品使用推送记录Id
     * @return 商品使用推送记录表实体
     */
    TradeGoodsThirdUseOrderPushRecordDbto getTradeGoodsThirdUseOrderPushRecordById(int tradeGoodsThirdUseOrderPushRecordId);

    /**
     * 新增商品使用推送记录
     *
     * @param tradeGoodsThirdUseOrderPushRecordDbto 商品使用推送记录表实体
     * @return 真实插入的商品使用推送记录表实体
     */
    TradeGoodsThirdUseOrderPushRecordDbto addTradeGoodsThirdUseOrderPushRecord(TradeGoodsThirdUseOrderPushRecordDbto tradeGoodsThirdUseOrderPushRecordDbto);



    /**
     * 按照Id查询第三方推送员实例
     *
     * @param thirdPusherId 第三方推送员Id
     * @return 第三方通信Http推送员表实体
     */
    ThirdCommunicationHttpPusherDbto getThirdCommunicationHttpPusherById(int thirdPusherId);

    /**
     * 按照Id列表查询多个第三方实例
     *
     * @param pusherIds 第三方推送员Id集合
     * @return 第三方通信Http推送员表实体集合
     */
    List<ThirdCommunicationHttpPusherDbto> queryThirdCommunicationHttpPusherByIds(Set<Integer> pusherIds);

    /**
     * 复制一个新的第三方推送员以调整其他部分信息
     *
     * @param pusherId             源第三方推送员Id
     * @param responseResolverJson 新的响应解析配置
     * @return 新插入的第三方通信http推送员表实体
     */
    default ThirdCommunicationHttpPusherDbto copyThirdCommunicationHttpPusherById(Integer pusherId, String responseResolverJson) {
        // The source pusher is loaded through showThisService(). That loaded object itself is then
        // modified and inserted as the copy.
        var pusher = showThisService().getThirdCommunicationHttpPusherById(pusherId);
        // clearIdDate runs before the insert. Only the response resolver JSON is then replaced, so
        // all other settings carry over from the source pusher.
        pusher.clearIdDate();
        pusher.setResponseResolverJson(responseResolverJson);
        // The insert is called on this directly, not through showThisBean() or showThisService().
        return this.addThirdCommunicationHttpPusher(pusher);
    }

    /**
     * 新增一个新的第三方推送员
     *
     * @param thirdCommunicationHttpPusherDbto 第三方通信http推送员表实体
     * @return 真实插入的第三方通信http推送员表实体
     */
    ThirdCommunicationHttpPusherDbto addThirdCommunicationHttpPusher(ThirdCommunicationHttpPusherDbto thirdCommunicationHttpPusherDbto);


    /**
     * 通过筛选条件筛选核销记录表记录列表
     *
     * @param thirdUseOrderIdOptional               第三方使用订单id筛选条件
     * @param useUserIdOptional                     使用用户id筛选条件
     * @param productMainOrderIdOptional            关联主订单id筛选条件
     * @param thirdProductIdOptional                关联第三方商品id筛选条件
     * @param keywordOptional                       关键字筛选条件,可全字段模糊筛选
     * @param useStatusOptional                     使用状态筛选条件(ThirdGoodsUseStatusType)
     * @param usedDateBetweenOptionalRangeOptional  使用时间区间筛选条件
     * @param thirdCommunicationHttpPusherIdOptional 第三方通信http推送员id筛选条件
     * @param existsDockingOption                   包含/排除(是否对接过)筛选条件 true-包含,false-排除,不筛选不传
     * @return 核销记录表记录列表
     */
    List<TradeGoodsThirdUseOrderDbto> queryTradeGoodsThirdUseOrderByFilter(OptionalSetInteger thirdUseOrderIdOptional
            , OptionalSetInteger useUserIdOptional, OptionalSetInteger productMainOrderIdOptional
            , OptionalSetInteger thirdProductIdOptional, Optional<String> keywordOptional
            , Optional<ThirdGoodsUseStatusType> useStatusOptional, OptionalDateRange usedDateBetweenOptionalRangeOptional
            , OptionalSetInteger thirdCommunicationHttpPusherIdOptional, Optional<Boolean> existsDockingOption);


}
