package com.braletor.mall.model.type;

/**
 * 产品的内容类型
 */
public enum ProductContentType {
    /** 实物 */
    material,
    /** 内容 */
    content
}
