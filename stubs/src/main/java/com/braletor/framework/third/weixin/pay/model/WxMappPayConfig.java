/* Stand-in for the WeChat Pay v2 billing service's types: the merchant settings of a mini-program pay. */
package com.braletor.framework.third.weixin.pay.model;

import lombok.Data;

@Data
public class WxMappPayConfig {

    private String appId;

    private String appSecret;

    private String mchId;

    private String mchKey;

    private byte[] mchCert;

    private String notifyUrl;
}
