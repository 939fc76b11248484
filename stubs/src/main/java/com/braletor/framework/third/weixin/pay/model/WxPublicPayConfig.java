/* Stand-in for the WeChat Pay v2 billing service's types: the merchant settings of a service-account pay. */
package com.braletor.framework.third.weixin.pay.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WxPublicPayConfig extends WxMappPayConfig {

    private String certSecret;
}
