package com.braletor.mall.model.type;

/**
 * 退货物流的状态: the buyer ships the goods back, the merchant receives or refuses them.
 */
public enum ExpressRefundTransportStatusType {
    /** 待买家寄回 */
    pending,
    /** 买家已寄回,待商家收货 */
    waitReceiving,
    /** 商家已收货 */
    receiving,
    /** 商家拒绝收货 */
    refuse
}
