package com.braletor.mall.model.type;

/**
 * 产品线下核销的状态
 */
public enum ProductOfflineVerificationStatusType {
    /** 未核销 */
    unfinished,
    /** 核销成功 */
    success
}
