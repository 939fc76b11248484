/*
 * Holds the states of a third-party use order and the states each one may move to. The title is
 * text for display, and nexts holds the names of the allowed next states as strings, which
 * showNexts hands to TypeSwitchAssert.
 */
package com.braletor.mall.model.type;

import java.util.stream.Stream;

import com.braletor.framework.util.asserts.TypeSwitchAssert;

/**
 * 第三方商品使用订单的状态. Only waiting moves on; the others are end states.
 */
public enum ThirdGoodsUseStatusType implements TypeSwitchAssert {
    waiting("等待使用", "success", "failure", "waive"),
    success("使用成功"),
    failure("使用失败"),
    waive("放弃了"),
    ;
    private final String title;

    private final String[] nexts;

    ThirdGoodsUseStatusType(String title, String... nexts) {
        this.title = title;
        this.nexts = nexts;
    }

    @Override
    public String[] showNexts() {
        return this.nexts;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True for success, failure and waive, because each of them was built with no nexts.
     */
    public boolean ifEndStatus() {
        return nexts.length == 0;
    }

    public boolean equalType(ThirdGoodsUseStatusType type) {
        return this == type;
    }

    /**
     * With no types passed the stream is empty and anyMatch gives false.
     */
    public boolean equalAnyType(ThirdGoodsUseStatusType... types) {
        return Stream.of(types).anyMatch(this::equalType);
    }
}
