/*
 * Stand-in for the WeChat Pay v3 billing service: the client of one merchant account. Refunds go to
 * the in-memory WxpayOrderBook that the v2 prepays filled; the key material is kept, not used.
 */
package com.braletor.framework.third.weixin.wxpay.v3.client;

import com.braletor.framework.third.weixin.pay.WxpayOrderBook;
import com.braletor.framework.third.weixin.wxpay.v3.model.weixin.WxpayRefundPayOrderRequest;
import com.braletor.framework.third.weixin.wxpay.v3.model.weixin.WxpayRefundPayOrderResponse;

public class MarketDirectFeignHttpClient {

    private final String marketNumber;

    private final String serialNumber;

    private final String privateKeyContent;

    public MarketDirectFeignHttpClient(String marketNumber, String serialNumber, String privateKeyContent) {
        this.marketNumber = marketNumber;
        this.serialNumber = serialNumber;
        this.privateKeyContent = privateKeyContent;
    }

    public WxpayRefundPayOrderResponse executeRefundPayOrder(WxpayRefundPayOrderRequest request) {
        String refundId = WxpayOrderBook.refund(request.getSitePayOrderNumber(), request.getSiteRefundOrderNumber(),
                request.getRefundAmount().getRefund());
        return new WxpayRefundPayOrderResponse(refundId, request.getSiteRefundOrderNumber(), request.getSitePayOrderNumber());
    }
}
