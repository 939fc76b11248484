package com.braletor.mall.model.dto.wxpay;

/**
 * 微信支付appid申请的使用场景
 */
public enum WxpayApplySceneStatus {
    /** 公众号内支付 */
    jsapi,
    /** 小程序支付 */
    mapp,
    /** h5支付 */
    h5
}
