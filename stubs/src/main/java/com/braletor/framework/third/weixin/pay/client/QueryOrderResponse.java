/* Stand-in for the WeChat Pay v2 billing service's types: the trade state of an order. */
package com.braletor.framework.third.weixin.pay.client;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryOrderResponse {

    /** NOTPAY, SUCCESS, CLOSED, PAYERROR */
    private String tradeState;

    private String weixinOrderNo;
}
