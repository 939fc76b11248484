package com.braletor.mall.model.type;

/**
 * 支付的方式
 */
public enum OrderPayType {
    /** 微信支付 */
    wxpay
}
