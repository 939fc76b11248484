package com.braletor.mall.model.type;

/**
 * 售后的类型
 */
public enum RefundStatusType {
    /** 仅退款 */
    onlyRefund,
    /** 退货退款 */
    returnGoods
}
