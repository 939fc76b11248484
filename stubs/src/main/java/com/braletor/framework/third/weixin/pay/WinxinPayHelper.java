/*
 * Stand-in for the WeChat Pay v2 billing service: prepay, status query and refund against the
 * in-memory WxpayOrderBook. No request leaves this machine.
 */
package com.braletor.framework.third.weixin.pay;

import java.util.UUID;

import com.braletor.framework.third.weixin.pay.client.QueryOrderResponse;
import com.braletor.framework.third.weixin.pay.model.UserMappPayRequest;
import com.braletor.framework.third.weixin.pay.model.UserMappPayResponse;
import com.braletor.framework.third.weixin.pay.model.UserPublicPayRequest;
import com.braletor.framework.third.weixin.pay.model.UserPublicPayResponse;
import com.braletor.framework.third.weixin.pay.model.UserPublicRefundApplyRequest;
import com.braletor.framework.third.weixin.pay.model.UserPublicRefundApplyResponse;
import com.braletor.framework.third.weixin.pay.model.WxMappPayConfig;
import com.braletor.framework.third.weixin.pay.model.WxPublicPayConfig;

/**
 * Builds pay responses from the in-memory WxpayOrderBook: both prepay methods go through fill,
 * which records each order id once and puts its prepay id into the package field. The status query
 * and the refund read only the book and ignore config, and paySign is never set.
 */
public final class WinxinPayHelper {

    private WinxinPayHelper() {
    }

    public static UserPublicPayResponse publicPrePay(UserPublicPayRequest request, WxPublicPayConfig config) {
        return fill(new UserPublicPayResponse(), request.getOrderId(), request.getOrderAmount(), config);
    }

    public static UserMappPayResponse mappPrePay(UserMappPayRequest request, WxMappPayConfig config) {
        return fill(new UserMappPayResponse(), request.getOrderId(), request.getOrderAmount(), config);
    }

    public static QueryOrderResponse publicJsapiPayStatus(String siteOrderNo, WxPublicPayConfig config) {
        return new QueryOrderResponse(WxpayOrderBook.tradeState(siteOrderNo), WxpayOrderBook.transactionId(siteOrderNo));
    }

    public static UserPublicRefundApplyResponse publicApplyRefund(UserPublicRefundApplyRequest request, WxPublicPayConfig config) {
        String refundId = WxpayOrderBook.refund(request.getSitePayOrderNo(), request.getSiteRefundNo(), request.getRefundMoney());
        return new UserPublicRefundApplyResponse(refundId, request.getSiteRefundNo());
    }

    private static <R extends UserPublicPayResponse> R fill(R response, String orderId, Integer amount, WxMappPayConfig config) {
        String prepayId = WxpayOrderBook.prepay(orderId, amount);
        response.setAppId(config.getAppId());
        response.setTimeStamp(String.valueOf(System.currentTimeMillis() / 1000));
        response.setNonceStr(UUID.randomUUID().toString().replace("-", ""));
        response.setPackageValue("prepay_id=" + prepayId);
        response.setSignType("MD5");
        response.setPrepayId(prepayId);
        response.setOrderId(orderId);
        response.setOrderAmount(amount);
        return response;
    }
}
