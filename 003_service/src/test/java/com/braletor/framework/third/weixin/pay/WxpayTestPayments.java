package com.braletor.framework.third.weixin.pay;

/** Test code only: the buyer pays an order that the WeChat Pay stand-in prepaid. */
public final class WxpayTestPayments {

    private WxpayTestPayments() {
    }

    public static void markPaid(String orderId) {
        WxpayOrderBook.markPaid(orderId);
    }
}
