/*
 * Stand-in for the WeChat Pay v3 billing service: the client of one merchant account. Refunds go to
 * the in-memory WxpayOrderBook that the v2 prepays filled; the key material is not used.
 */
package com.braletor.framework.third.weixin.wxpay.v3.client;

import com.braletor.framework.third.weixin.pay.WxpayOrderBook;
import com.braletor.framework.third.weixin.wxpay.v3.model.weixin.WxpayRefundPayOrderRequest;
import com.braletor.framework.third.weixin.wxpay.v3.model.weixin.WxpayRefundPayOrderResponse;

public class MarketDirectFeignHttpClient {

    public MarketDirectFeignHttpClient(String marketNumber, String serialNumber, String privateKeyContent) {
    }

    public WxpayRefundPayOrderResponse executeRefundPayOrder(WxpayRefundPayOrderRequest request) {
        String refundId = WxpayOrderBook.refund(request.getSitePayOrderNumber(), request.getSiteRefundOrderNumber(),
                request.getRefundAmount().getRefund());
        return new WxpayRefundPayOrderResponse(refundId, request.getSiteRefundOrderNumber(), request.getSitePayOrderNumber());
    }
}
