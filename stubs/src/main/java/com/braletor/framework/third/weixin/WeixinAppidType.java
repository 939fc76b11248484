/* Stand-in for the WeChat service's types: the kind of a WeChat appid. */
package com.braletor.framework.third.weixin;

public enum WeixinAppidType {
    /** service account */
    server,
    /** mini program */
    mapp
}
