/* Stand-in for the WeChat Pay v3 billing service's types: an accepted refund. */
package com.braletor.framework.third.weixin.wxpay.v3.model.weixin;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class WxpayRefundPayOrderResponse {

    private String wxpayRefundOrderNumber;

    private String siteRefundOrderNumber;

    private String sitePayOrderNumber;
}
