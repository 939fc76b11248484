/*
 * Sorts the outcome of an HTTP push into one of three statuses, two of which ask for a retry, by
 * testing header and body values against configured rules. A list of StatusMatcher entries is
 * tried in order, each holding a target status and Matcher rules. Each Matcher reads one key from
 * either the header map or the optional body map and applies a MatchStrategy. JSON bodies are
 * first flattened into a map holding only the keys that some rule names, and rule lists round-trip
 * through JSON.
 */
package com.braletor.mall.model.type.robot;

import com.google.gson.Gson;
import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.framework.util.string.JsonEditUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 推送状态
 */

public enum RobotHttpPushTouchStatusType {
    communicationFail(true),
    handleFail(true),
    success(false),
    ;
    /**
     * 是否要重试
     */
    private boolean requireRetry;

    RobotHttpPushTouchStatusType(boolean requireRetry) {
        this.requireRetry = requireRetry;
    }

    public boolean isRequireRetry() {
        return requireRetry;
    }

    /**
     * Yields communicationFail and handleFail, in declaration order, since only these carry
     * requireRetry true.
     */
    public static Stream<RobotHttpPushTouchStatusType> showRequireRetryStatuses() {
        return Stream.of(values()).filter(RobotHttpPushTouchStatusType::isRequireRetry);
    }


    /**
     * List order decides ties: the first StatusMatcher with any matching rule wins, and an empty
     * Optional means no rule matched at all.
     */
    public static Optional<RobotHttpPushTouchStatusType> resolveFromMap(List<StatusMatcher> statusMatchers, Map<String, String> headerSourceMap, Optional<Map<String, String>> bodySourceMapOptional) {
        return statusMatchers.stream()
                .filter(matcher -> matcher.match(headerSourceMap, bodySourceMapOptional))
                .findFirst()
                .map(StatusMatcher::getStatus);
    }

    /**
     * An absent body stays an empty Optional rather than an empty map, so a body rule with
     * strategy none can tell "no body" from "body without the key".
     */
    public static Optional<RobotHttpPushTouchStatusType> resolveFromJson(List<StatusMatcher> statusMatchers, Map<String, String> headerSourceMap, Optional<String> bodySourceJsonOptional) {
        Optional<Map<String, String>> bodySourceMapOptional = bodySourceJsonOptional.map(bodySourceJson -> {
            // Keys from every matcher, header-scoped ones included, are looked up in the body
            // JSON; only values actually found end up in the map.
            Set<String> keys = StatusMatcher.showMatchKeySet(statusMatchers);
            return Matcher.sourceMapFromJson(keys, bodySourceJson);
        });
        return resolveFromMap(statusMatchers, headerSourceMap, bodySourceMapOptional);
    }

    /**
     * Maps a set of alternative rules to one status; the rules are OR-ed, not AND-ed.
     */
    public static class StatusMatcher {
        private RobotHttpPushTouchStatusType status;


        private List<Matcher> fullMatchers;

        public static Set<String> showMatchKeySet(List<StatusMatcher> statusMatchers) {
            // Matchers with a null rule list are skipped by Stream.ofNullable instead of failing;
            // duplicates collapse because the keys go into a set.
            Set<String> keySet = statusMatchers.stream()
                    .map(StatusMatcher::getFullMatchers)
                    .flatMap(Stream::ofNullable)
                    .flatMap(Collection::stream)
                    .map(Matcher::getKey).collect(Collectors.toSet());
            return keySet;
        }

        public static List<StatusMatcher> fromListJson(String listJson) {
            AssertUtil.assertMethodRequire(listJson, "listJson");
            // Reads with a plain Gson, while toListJson writes with the millisecond-date Gson; the
            // enum fields are written and read by constant name.
            return GsonUtil.fromListJson(StatusMatcher.class, listJson, new Gson());
        }

        public static String toListJson(List<StatusMatcher> statusMatchers) {
            return GsonUtil.buildMilliSecondDateGson().toJson(statusMatchers);
        }

        public static List<StatusMatcher> oneTODO() {
            // The single entry has neither status nor rules, so match() on it is always false
            // until both are set.
            return Stream.of(new StatusMatcher())
                    .collect(Collectors.toList());
        }

        private boolean match(Map<String, String> headerSourceMap, Optional<Map<String, String>> bodySourceMapOptional) {
            // A null or empty rule list yields false, so such an entry can never be chosen.
            return Stream.ofNullable(fullMatchers).flatMap(Collection::stream)
                    .anyMatch(matcher -> matcher.match(headerSourceMap, bodySourceMapOptional));
        }


        public StatusMatcher(RobotHttpPushTouchStatusType status, List<Matcher> fullMatchers) {
            this.status = status;
            this.fullMatchers = fullMatchers;
        }

        public StatusMatcher() {
        }

        public List<Matcher> getFullMatchers() {
            return fullMatchers;
        }

        public StatusMatcher setFullMatchers(List<Matcher> fullMatchers) {
            this.fullMatchers = fullMatchers;
            return this;
        }

        public RobotHttpPushTouchStatusType getStatus() {
            return status;
        }

        public StatusMatcher setStatus(RobotHttpPushTouchStatusType status) {
            this.status = status;
            return this;
        }
    }

    public static class Matcher {
        /**
         * 作用域
         */
        private ResponseScope scope;
        /**
         * 匹配策略
         */
        private MatchStrategy strategy;
        /**
         * 作用域里的元素键
         */
        private String key;
        /**
         * 作用域里的元素值,跟strategy相关
         */
        private String value;

        /**
         * Each key is treated as a JSON path; a path that resolves to null is left out, so missKey
         * and foundKey see it as missing rather than present with a null value.
         */
        public static Map<String, String> sourceMapFromJson(Set<String> keys, String sourceJson) {
            HashMap<String, String> sourceMap = new HashMap<>();
            keys.forEach(path -> {
                String value = JsonEditUtil.getJsonMapNamespaceValue(sourceJson, path);
                if (value != null) {
                    sourceMap.put(path, value);
                }
            });
            return sourceMap;
        }


        /**
         * 按作用域选取header或body的数据源进行匹配
         */
        public boolean match(Map<String, String> headerSourceMap, Optional<Map<String, String>> bodySourceMapOptional) {
            // A null scope fails the switch with a NullPointerException before reaching default.
            switch (scope) {
                case body:
                    return matchOneScope(bodySourceMapOptional);
                case header:
                    // The header map is always wrapped as present, so it must not be null, and
                    // strategy none never matches a header rule.
                    return matchOneScope(Optional.of(headerSourceMap));
                default:
                    throw new ServerException(Status.Server.programConfigJava, "没有解析枚举:[%s]", scope);
            }
        }

        public boolean matchOneScope(Optional<Map<String, String>> sourceMapOptional) {
            // Example with key "code" and value "0": body {"code":"0"} gives foundValue true,
            // missValue false; body {"code":"1"} gives missValue true; body {} gives missKey true
            // and both value strategies false.
            String sourceValue = sourceMapOptional.map(sourceMap -> sourceMap.get(key)).orElse(null);
            switch (strategy) {
                case none:
                    // Looks only at whether the source exists, ignoring key and value.
                    return !sourceMapOptional.isPresent();
                case missKey:
                    return sourceValue == null;
                case foundValue:
                    return sourceValue != null && sourceValue.equals(value);
                case missValue:
                    // Unlike a plain inequality, this needs the key present, so a missing key is
                    // not counted as a differing value.
                    return sourceValue != null && !sourceValue.equals(value);
                case foundKey:
                    return sourceValue != null;
                default:
                    throw new ServerException(Status.Server.programConfigJava, "没有解析枚举:[%s]", strategy);
            }
        }

        public Matcher() {
        }

        public Matcher(ResponseScope scope, MatchStrategy strategy, String key, String value) {
            this.scope = scope;
            this.strategy = strategy;
            this.key = key;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public Matcher setValue(String value) {
            this.value = value;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Matcher setKey(String key) {
            this.key = key;
            return this;
        }

        public MatchStrategy getStrategy() {
            return strategy;
        }

        public Matcher setStrategy(MatchStrategy strategy) {
            this.strategy = strategy;
            return this;
        }
    }

    /**
     * 响应的作用域
     */
    public enum ResponseScope {
        body,
        header,
        ;

        /**
         * Builds a header rule on the key "status" with the number as text, e.g. 500 becomes
         * "500"; the header map must hold the status code under that exact key.
         */
        public static Matcher createHeaderStatus(MatchStrategy strategy, int status) {
            return header.createMatcher(strategy, "status", String.valueOf(status));
        }

        public Matcher createMatcher(MatchStrategy strategy, String key, String value) {
            return new Matcher(this, strategy, key, value);
        }
    }

    /**
     * 匹配策略
     */
    public enum MatchStrategy {
        none("什么都没有", false, false, ""),
        missKey("没有这个key", true, false, "desc TODO"),
        foundKey("发现了这个key", true, false, "desc TODO"),
        foundValue("发现了key值也相等", true, true, "desc TODO"),
        missValue("发现了key值也相等", true, true, "desc TODO"),
        ;
        /**
         * 标题
         */
        private String title;
        /**
         * 是否要给key
         */
        private boolean requireKey;
        /**
         * 是否要给value
         */
        private boolean requireValue;

        /**
         * Holds the varargs as passed; none supplies one empty string, so its array has length
         * one.
         */
        private String[] desc;

        MatchStrategy(String title, boolean requireKey, boolean requireValue, String... desc) {
            this.title = title;
            this.requireKey = requireKey;
            this.requireValue = requireValue;
            this.desc = desc;
        }

        public <E extends CustomException> void validateRequireStatus(String keyNullable, String valueNullable, Function<String, E> exceptionSupplier) throws E {
            // Parses as (keyNullable != null) == requireKey, so a key must be given exactly when
            // required: foundValue needs key and value, none needs neither, and passing a key with
            // none fails just as omitting one with foundKey does.
            AssertUtil.assertNormal(keyNullable != null == requireKey, exceptionSupplier, "key:[%s]应该(?:[%s])有值", keyNullable, requireKey);
            // Same rule for the value; foundKey and missKey reject a non-null value even though
            // matchOneScope never reads it for them.
            AssertUtil.assertNormal(valueNullable != null == requireValue, exceptionSupplier, "value:[%s]应该(?:[%s])有值", valueNullable, requireValue);
        }
    }


}
