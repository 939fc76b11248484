package com.braletor.mall.model.type;

/**
 * 订单线下核销的状态: unfinished, then success, or overdue
 */
public enum TradeOrderOfflineVerificationRecordStatusType {
    /** 未核销 */
    unfinished,
    /** 核销成功 */
    success,
    /** 已过期 */
    overdue
}
