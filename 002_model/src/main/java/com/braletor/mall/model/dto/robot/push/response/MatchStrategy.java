/*
 * Defines the five ways a Matcher tests one key of a flattened response map, and which of key and
 * value each way demands. Matcher calls validateRequireStatus when it is built and
 * matchRoleDescription when its summary is filled. The comparison itself lives in
 * Matcher.matchOneScope, which switches over these same constants.
 */
package com.braletor.mall.model.dto.robot.push.response;

import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.function.Function;

/**
 * 匹配策略
 */
public enum MatchStrategy {
    none("什么都没有", false, false, "什么要求都没有直接匹配"),

    missKey("没有这个key", true, false, "必须不含有这个key"),
    foundKey("发现了这个key", true, false, "必须不含有这个key"),

    foundValue("发现了key值也相等", true, true, "必须key和value都相等"),
    missValue("发现了key值不相等", true, true, "必须有key但value不都相等");
    private String title;
    private boolean requireKey;
    private boolean requireValue;
    private String[] descriptions;

    MatchStrategy(String title, boolean requireKey, boolean requireValue, String... descriptions) {
        this.title = title;
        this.requireKey = requireKey;
        this.requireValue = requireValue;
        this.descriptions = descriptions;
    }

    /**
     * Each flag is checked on its own: a null key fails only when requireKey is set, and a null
     * value only when requireValue is set. So foundValue with key "status" and a null value fails
     * on the second assertion, while missKey ignores the value entirely.
     */
    public <E extends CustomException> void validateRequireStatus(String keyNullable, String valueNullable, Function<String, E> exceptionSupplier) throws E {
        AssertUtil.assertNormal(keyNullable != null || !requireKey, exceptionSupplier, "key:[%s]应该(?:[%s])有值", keyNullable, requireKey);
        AssertUtil.assertNormal(valueNullable != null || !requireValue, exceptionSupplier, "value:[%s]应该(?:[%s])有值", valueNullable, requireValue);
    }

    public String matchRoleDescription(String keyNullable, String valueNullable) {
        switch (this) {
            case none:
                return "匹配没有任何内容的情况";
            case foundValue:
                return String.format("发现 key:[%s]对应的值为:[%s]", keyNullable, valueNullable);
            case missValue:
                return String.format("发现 key:[%s]对应的值不为:[%s]", keyNullable, valueNullable);
            case foundKey:
                return String.format("发现 key:[%s]有值(值无要求)", keyNullable);
            case missKey:
                return String.format("发现没有 key:[%s](值无要求)", keyNullable);
        }
        // Reached only if a constant is added without its own case above.
        throw new ServerException("没有处理 MatchStrategy 值为:[%s]的情况", this);
    }
}
