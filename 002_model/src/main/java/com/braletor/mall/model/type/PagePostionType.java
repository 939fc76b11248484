/*
 * Names the page positions: index, subject, goods list, one goods and other.
 */
package com.braletor.mall.model.type;

/**
 * 页面的位置
 */
public enum PagePostionType {
    index, subject, goodsList, oneGoods, other
}
