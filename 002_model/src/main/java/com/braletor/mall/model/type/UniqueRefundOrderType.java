/*
 * Lists the refund order number types, each with a fixed description, prefix and suffix, and
 * builds a number by wrapping checked caller content in them.
 */
package com.braletor.mall.model.type;

import com.braletor.framework.util.asserts.AssertUtil;

public enum UniqueRefundOrderType {
    productRefundNormTotal("产品某规格退款订单", "PRNT", ""),
    productRefundNormDetail("产品某规格退款订单集合中的一个订单", "PRND", ""),
    ;

    private String desc;
    private String prefix;
    private String suffix;

    UniqueRefundOrderType(String desc, String prefix, String suffix) {
        this.desc = desc;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public String prefix() {
        return prefix;
    }

    public String suffix() {
        return suffix;
    }

    public String desc() {
        return desc;
    }

    public String createOrderNo(String content) {
        // 检查内容
        AssertUtil.assertMethodRequire(content, "content");
        AssertUtil.assertMethodRequire(suffix, "suffix");
        AssertUtil.assertMethodRequire(prefix, "prefix");

        // Plain concatenation, so numbers within one type are unique only if content is;
        // productRefundNormTotal gives PRNT, then content, then suffix.
        return prefix + content + suffix;
    }

}
