/*
 * Builds system-wide order numbers by wrapping caller content in a per-type prefix and suffix,
 * with desc as a human-readable label for each kind.
 */
package com.braletor.mall.model.type;

import com.braletor.framework.util.asserts.AssertUtil;

/**创建系统唯一定单的前缀*/
public enum UniqueOrderType {
    /**
     * No prefix is the start of another (PNT, PND, CWS, CWM, RWS, OAC, PRNT, PRND), so numbers of
     * different kinds differ even when the content and suffix are the same.
     */
    productNormTotal("产品某规格订单的订单集合的订单"
            , "PNT", ""),
    productNormDetail("产品某规格订单的订单集合中的一个订单"
            , "PND", ""),
    collectWxpayServer("微信支付之服务号商家收用户的款"
            , "CWS", ""),
    collectWxpayMapp("微信支付之小程序商家收用户的款"
            , "CWM", ""),
    refundWxpayServer("微信支付退款之服务号退款收用户的款"
            , "RWS", ""),
    orderAccessCode("订单授权码"
            , "OAC", ""),
    productRefundNormTotal("产品某规格退款订单"
            , "PRNT", ""),
    productRefundNormDetail("产品某规格退款订单集合中的一个订单"
            , "PRND", ""),
    ;
    private String desc;
    private String prefix;
    private String suffix;

    UniqueOrderType(String desc, String prefix, String suffix) {
        this.desc = desc;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public String prefix() {
        return this.prefix;
    }

    public String suffix() {
        return this.suffix;
    }

    public String desc() {
        return this.desc;
    }

    /**
     * Each of content, suffix and prefix goes through AssertUtil before the three are joined in
     * the order prefix, content, suffix.
     */
    public String createOrderNo(String content) {
        AssertUtil.assertMethodRequire(content, "content");
        AssertUtil.assertMethodRequire(suffix, "suffix");
        AssertUtil.assertMethodRequire(prefix, "prefix");
        return this.prefix + content + this.suffix;
    }
}
