package com.braletor.mall.service;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dbto.site.TradeOrderOfflineVerificationRecordDbto;
import com.braletor.mall.model.type.TradeOrderOfflineVerificationRecordStatusType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * 订单核销相关操作
 **/
public interface TradeOrderOfflineVerificationRecordService {

    /**
     * 增加线下核销记录
     * @param record
     * @return
     */
    TradeOrderOfflineVerificationRecordDbto addTradeOrderOffline(TradeOrderOfflineVerificationRecordDbto record);

    /**
     * 添加核销记录
     * @param detailList 订单详情
     * @return
     */
    TradeOrderOfflineVerificationRecordDbto addOrderOfflineVerificationRecord(List<TradeNormOrderDetailDbto> detailList);

    /**
     * 根据主订单id获取线下核销记录
     * @param orderId 主订单id
     * @return
     */
    Optional<TradeOrderOfflineVerificationRecordDbto> queryTradeOrderOfflineByMainOrderId(Integer orderId);

    /**
     * 使订单核销码过期
     * @param recordId
     * @return
     */
    TradeOrderOfflineVerificationRecordDbto setTradeOrderOfflineCodeOverdue(Integer recordId, TradeOrderOfflineVerificationRecordStatusType type);

    /**
     * 获取核销记录
     * @param recordId
     * @return
     */
    TradeOrderOfflineVerificationRecordDbto getTradeOrderVerificationRecord(Integer recordId);

    /**
     * 条件查询订单核销记录
     * @param ids 记录id
     * @param type 类型
     * @param shopIds 店铺id
     * @param keyword 查询关键词
     * @return
     */
    List<TradeOrderOfflineVerificationRecordDbto> queryTradeOrderOfflineRecordList(Optional<Set<Integer>> ids, Optional<TradeOrderOfflineVerificationRecordStatusType> type, Optional<Set<Integer>> shopIds, Optional<String> keyword);

    /**
     * 通过用户id查询核销记录
     * @param userId
     * @return
     */
    List<TradeOrderOfflineVerificationRecordDbto> queryVerificationRecordByUserId(Integer userId);

    /**
     * 更新核销状态
     * @param recordId
     * @param status
     * @param verificationCode
     * @return
     */
    TradeOrderOfflineVerificationRecordDbto setTradeOrderVerificationType(Integer recordId, Integer status, String verificationCode);

    /**
     * 通过核销码查询记录
     * @param verificationCode
     * @return
     */
    TradeOrderOfflineVerificationRecordDbto getTradeOrderVerificationRecordByCode(String verificationCode);


    /**
     * 通过核销状态查询记录
     * @param type
     * @param keyword
     * @return
     */
    List<TradeOrderOfflineVerificationRecordDbto> queryTradeOrderVerificationRecordByType(TradeOrderOfflineVerificationRecordStatusType type ,Optional<String> keyword);

    /**
     * 通过多个主订单id查询核销记录
     * @param orderIds 订单id集合
     * @return
     */
    default List<TradeOrderOfflineVerificationRecordDbto> queryVerificationRecordByOrderIds(Set<Integer> orderIds){
        // The parameter check runs before the loop, so no lookup starts when the order ids are not
        // provided.
        AssertUtil.haveParams(orderIds,"必须要提供参数订单Id，orderId");
        List<TradeOrderOfflineVerificationRecordDbto> list = new ArrayList<>();
        // One single-order query runs per id, so a set of 50 ids costs 50 lookups.
        orderIds.forEach(item->{
            Optional<TradeOrderOfflineVerificationRecordDbto> recordOptional = queryTradeOrderOfflineByMainOrderId(item);
            // Orders without a record add null instead of being skipped. The list size therefore
            // always equals the set size, and callers must check for null. Entries follow the
            // set's iteration order, which need not match the order the caller added the ids in.
            list.add(recordOptional.orElse(null));
        });
        return list;
    }
}
