package com.braletor.mall.model.dto.multi.content;

/**
 * 类型组 `类型`作为数据交换时的链接关系的字段值
 * 服务端本身不维护该对象
 * 仅作为多态的 Json 子类时的注解标记
 *
 */
public interface ContentGroup {


}
