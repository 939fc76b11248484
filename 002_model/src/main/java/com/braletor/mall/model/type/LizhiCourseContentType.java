package com.braletor.mall.model.type;

/**
 * 荔枝课程内容的类型
 */
public enum LizhiCourseContentType {
    /** 荔枝渠道 */
    channel
}
