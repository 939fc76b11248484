/* Stand-in for the WeChat Pay v2 billing service's types: a request to prepay an order. */
package com.braletor.framework.third.weixin.pay.model;

import lombok.Data;

@Data
public class UserMappPayRequest {

    private String openid;

    private String orderName;

    private String spbillCreateIp;

    /** fen */
    private Integer orderAmount;

    private String orderId;
}
