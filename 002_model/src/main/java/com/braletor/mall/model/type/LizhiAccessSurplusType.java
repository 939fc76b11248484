package com.braletor.mall.model.type;

import java.util.stream.Stream;

/**
 * 荔枝访问链接剩余数量的等级
 */
public enum LizhiAccessSurplusType {
    /** 没有剩余 */
    none(0, 0),
    /** 剩余不多 */
    lack(1, 9),
    /** 剩余充足 */
    enough(10, Integer.MAX_VALUE);

    private final int min;

    private final int max;

    LizhiAccessSurplusType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * The level whose range holds count; a count below zero counts as none.
     */
    public static LizhiAccessSurplusType findMatchNumType(Integer count) {
        int num = Math.max(count, 0);
        return Stream.of(values()).filter(type -> num >= type.min && num <= type.max).findFirst().orElse(none);
    }
}
