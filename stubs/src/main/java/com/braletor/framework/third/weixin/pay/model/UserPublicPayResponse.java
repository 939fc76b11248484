/* Stand-in for the WeChat Pay v2 billing service's types: what a client needs to start paying a prepaid order. */
package com.braletor.framework.third.weixin.pay.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserPublicPayResponse {

    private String appId;

    private String timeStamp;

    private String nonceStr;

    @SerializedName("package")
    private String packageValue;

    private String signType;

    private String paySign;

    private String prepayId;

    private String orderId;

    private Integer orderAmount;
}
