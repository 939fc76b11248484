/*
 * Declares WeChat pay for orders and the refunds of those payments: creating pay applications for
 * norm orders, checking their status, querying pay and refund records and starting or failing
 * refunds. Pay records and refund records are read separately, and the one default method joins a
 * pay record with its refunds.
 */
package com.braletor.mall.service;

import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinRefundDbto;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

/**
 * WeChat pay of orders and its refunds.
 */
public interface PayService {

    /**
     * The server and mapp variants take the same arguments, but the server one has appid before
     * payUserId and the mapp one has payUserId before appid, so keep the order when calling
     * either.
     */
    TradeOrderPayWeixinDbto createNormOrderServerWxpay(Function<String, String> orderNoFill, String appid, int payUserId, int normOrderId,Optional<String> declareOpenid);

    TradeOrderPayWeixinDbto createNormOrderMappWxpay(Function<String, String> orderNoFill,int payUserId,String appid, int normOrderId,Optional<String> declareOpenid);

    Optional<TradeOrderPayWeixinDbto> resureWxpayServerStatus(String siteOrderNo);

    /**
     * Each Optional narrows the query by one field; fromAmount and toAmount are Integers like
     * refundMoney.
     */
    List<TradeOrderPayWeixinDbto> queryUserWxpayApply(Optional<Date> fromDateOptional,Optional<Date> toDateOptional,Optional<Integer> fromAmountOptional, Optional<Integer> toAmountOptional, Optional<Set<String>> weixinStatusOptional,Optional<String> siteOrderNoOptional,Optional<Set<Integer>> payUserIdsOptional,Optional<String> appidOptional, Optional<String> openidOptional, Optional<Boolean> haveRefundsOptional);

    List<TradeOrderPayWeixinRefundDbto> queryUserWxpayRefundsByApplys(Set<Integer> applyIds);

    /**
     * The three refund methods share one signature: staff id, pay record id and an Integer amount.
     */
    TradeOrderPayWeixinRefundDbto refundPayInRecordNew(int staffId, int payRecordId, Integer refundMoney);

    TradeOrderPayWeixinRefundDbto refundPayInRecord(int staffId, int payRecordId, Integer refundMoney);

    TradeOrderPayWeixinRefundDbto refundPayInRecordOrderOperation(int staffId, int payRecordId, Integer refundMoney);

    TradeOrderPayWeixinDbto getWeixinApplyRecord(int payRecordId);

    Optional<TradeOrderPayWeixinDbto> queryWeixinApplyRecordBySiteOrderNo(String siteOrderNo);

    TradeOrderPayWeixinRefundDbto markWeixinApplyRefundFail(int refundId);

    TradeOrderPayWeixinRefundDbto getWeixinRefundRecord(int refundId);

    List<TradeOrderPayWeixinRefundDbto> getWeixinRefundRecordWithPayRecordId(int payRecordId);

    List<TradeOrderPayWeixinRefundDbto> queryUserWxpayRefundsList();

    List<TradeOrderPayWeixinDbto> queryUserWxpayApplyByIds(Set<Integer> payRecordIds);

    List<TradeOrderPayWeixinDbto> queryUserWxpayApplyByWeixinStatus(Set<String> weixinStatus);

    List<TradeOrderPayWeixinDbto> queryUserWxpayApplyBySiteOrderNos(Set<String> siteOrderNos);

    /**
     * The pay record with its refunds loaded.
     */
    default TradeOrderPayWeixinDbto getWeixinApplyRecordWithRefunds(int payRecordId) {
        // Two separate reads: the pay record, then its refunds by the same id.
        TradeOrderPayWeixinDbto payRecord = getWeixinApplyRecord(payRecordId);
        // The loaded list replaces whatever refunds the record held.
        payRecord.setRefunds(getWeixinRefundRecordWithPayRecordId(payRecordId));
        return payRecord;
    }
}
