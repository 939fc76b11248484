/* Stand-in for the WeChat Pay v2 billing service's types: an accepted refund. */
package com.braletor.framework.third.weixin.pay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserPublicRefundApplyResponse {

    private String weixinRefundOrderNo;

    private String siteRefundNo;
}
