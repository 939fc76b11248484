/* Stand-in for the WeChat Pay v2 billing service's types: what a mini program needs to pay a prepaid order. */
package com.braletor.framework.third.weixin.pay.model;

public class UserMappPayResponse extends UserPublicPayResponse {
}
