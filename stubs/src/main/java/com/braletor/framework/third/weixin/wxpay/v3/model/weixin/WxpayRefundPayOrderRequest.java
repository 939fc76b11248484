/* Stand-in for the WeChat Pay v3 billing service's types: a request to refund part of a paid order. */
package com.braletor.framework.third.weixin.wxpay.v3.model.weixin;

import lombok.Data;

@Data
public class WxpayRefundPayOrderRequest {

    private RefundMoney refundAmount;

    private String refundReason;

    private String siteRefundOrderNumber;

    private String sitePayOrderNumber;

    /** The refund and the order's total, in fen of CNY. */
    @Data
    public static class RefundMoney {

        private Integer refund;

        private Integer total;

        private String currency;

        public static RefundMoney createChinaAmount(Integer refund, Integer total) {
            RefundMoney money = new RefundMoney();
            money.refund = refund;
            money.total = total;
            money.currency = "CNY";
            return money;
        }
    }
}
