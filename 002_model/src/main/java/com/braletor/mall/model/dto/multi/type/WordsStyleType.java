package com.braletor.mall.model.dto.multi.type;

/**
 * 文字内容的类型样式
 */
public enum WordsStyleType {
    //重要
    important,
    //普通
    general,
    //次要
    slight,
}
