/* Stand-in for the WeChat Pay v2 billing service's types: a request to refund part of a paid order. */
package com.braletor.framework.third.weixin.pay.model;

import lombok.Data;

@Data
public class UserPublicRefundApplyRequest {

    /** fen */
    private Integer refundMoney;

    /** fen */
    private Integer totalMoney;

    private String sitePayOrderNo;

    private String siteRefundNo;
}
