/* Stand-in for the WeChat Pay v3 billing service's types: a site's request to create a pay order. */
package com.braletor.framework.third.weixin.wxpay.v3.model.site;

import lombok.Data;

@Data
public class SiteCreatePayOrderRequest {

    /** fen */
    private Integer orderAmount;

    private String openid;

    private String orderNumber;

    private String resultPushUrl;
}
