/*
 * Lists six numbered typesetting schemes, each with a title and a description, and exposes them
 * through EnumTypeShower.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.type.EnumTypeShower;

import java.util.Map;

/**
 * 排版类型
 */
public enum TitleContentStyleType implements EnumTypeShower<TitleContentStyleType> {
    tcst01("方案一", "方案一的描述"),
    tcst02("方案二", "方案二的描述"),
    tcst03("方案三", "方案三的描述"),
    tcst04("方案四", "方案四的描述"),
    tcst05("方案五", "方案五的描述"),
    tcst06("方案六", "方案六的描述");

    private String title;
    private String desc;

    TitleContentStyleType(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    /**
     * Writes title and desc under the keys "title" and "desc", replacing any values those keys
     * already hold in the caller's map.
     */
    public void fillFieldToMap(Map<String, Object> map) {
        map.put("title", title);
        map.put("desc", desc);
    }
}
