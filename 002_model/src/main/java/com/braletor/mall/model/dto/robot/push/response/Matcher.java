/*
 * Holds one condition on a push response: which part to read (header or body), which strategy to
 * use, and the key and expected value to compare. The static factories and constructors fill the
 * readable summary and then check the strategy's key and value requirements. PushTouchStatus and
 * StatusMatcher later call match with the header map and the optional body map. Both maps are flat
 * key-to-string maps, such as those built by sourceMapFromJson.
 */
package com.braletor.mall.model.dto.robot.push.response;

import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.string.JsonEditUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * 匹配
 */
public class Matcher {
    private ResponseScope scope;
    private MatchStrategy strategy;
    private String key;//扩展内容JSON的key

    private String value;//扩展内容JSON的key对应的value

    /**
     * A one-element array built by createRoleSummary and rebuilt only by fillRoleSummary, so
     * setters that change scope, strategy, key or value leave it stale until that is called again.
     */
    private String[] roleSummary;
    private String[] descriptions;

    public static Matcher createNoneMatcher(ResponseScope scope, String... descriptions) {
        return new Matcher(scope, MatchStrategy.none, null, null, descriptions);
    }

    public static Matcher createMissKeyMatcher(ResponseScope scope, String key, String... descriptions) {
        return new Matcher(scope, MatchStrategy.missKey, key, null, descriptions);
    }

    public static Matcher createFoundKeyMatcher(ResponseScope scope, String key, String... descriptions) {
        return new Matcher(scope, MatchStrategy.foundKey, key, null, descriptions);
    }

    public static Matcher createFoundValueMatcher(ResponseScope scope, String key, String value, String... descriptions) {
        return new Matcher(scope, MatchStrategy.foundValue, key, value, descriptions);
    }

    public static Matcher createMissValueMatcher(ResponseScope scope, String key, String value, String... descriptions) {
        return new Matcher(scope, MatchStrategy.missValue, key, value, descriptions);
    }

    /**
     * Integer values are stored as their decimal text, so 404 is later compared with equals
     * against the string "404" taken from the source map.
     */
    public static Matcher createFoundValueMatcher(ResponseScope scope, String key, int value, String... descriptions) {
        return new Matcher(scope, MatchStrategy.foundValue, key, value, descriptions);
    }

    public static Matcher createMissValueMatcher(ResponseScope scope, String key, int value, String... descriptions) {
        return new Matcher(scope, MatchStrategy.missValue, key, value, descriptions);
    }

    public static Matcher createHeaderStatus(MatchStrategy strategy, int code, String... descriptions) {
        return new Matcher(ResponseScope.header, strategy, "status", code, descriptions);
    }

    /**
     * Both matchers use foundValue on the header key "status", so each matches only when the
     * header map holds exactly "502" or "404".
     */
    public static Stream<Matcher> createNetworkConnectFailureMatchers() {
        return Stream.of(createHeaderStatus(MatchStrategy.foundValue, 502, "header中status为502", "一般 nginx 的后端服务没有响应会出现这个情况"),
                createHeaderStatus(MatchStrategy.foundValue, 404, "header中status为404", "地址错误或找不到会出现这个情况")
        );
    }

    /**
     * 从json中按key路径取出有值的内容
     */
    public static Map<String, String> sourceMapFromJson(Set<String> keys, String sourceJson) {
        // Only paths that resolve to a non-null value are stored, so a path with no value looks
        // the same as an absent key and makes missKey match.
        HashMap<String, String> sourceMap = new HashMap<>();
        keys.forEach(path -> {
            String value = JsonEditUtil.getJsonMapNamespaceValue(sourceJson, path);
            if (value != null) {
                sourceMap.put(path, value);
            }
        });
        return sourceMap;
    }


    public boolean match(Map<String, String> headerSourceMap, Optional<Map<String, String>> bodySourceMapOptional) {
        switch (scope) {
            case body:
                return matchOneScope(bodySourceMapOptional);
            case header:
                // The header map is always wrapped as present, so a none matcher on header scope
                // never matches; a null header map here throws from Optional.of.
                return matchOneScope(Optional.of(headerSourceMap));
        }
        throw new ServerException(Status.Server.programConfigJava, "没有解析枚举:[%s]", scope);
    }

    public boolean matchOneScope(Optional<Map<String, String>> sourceMapOptional) {
        // sourceValue is null both when the map is absent and when the key has no entry; for
        // example, with the body absent, missKey returns true while foundKey, foundValue and
        // missValue return false.
        String sourceValue = sourceMapOptional.map(sourceMap -> sourceMap.get(key)).orElse(null);
        switch (strategy) {
            case none:
                // none ignores key and value and matches only when the scope's map is absent.
                return !sourceMapOptional.isPresent();
            case missKey:
                return sourceValue == null;
            case foundValue:
                return sourceValue != null && sourceValue.equals(value);
            case missValue:
                // missValue needs the key to be present: a missing key returns false rather than
                // counting as a different value.
                return sourceValue != null && !sourceValue.equals(value);
            case foundKey:
                return sourceValue != null;
        }
        throw new ServerException(Status.Server.programConfigJava, "没有解析枚举:[%s]", strategy);
    }


    /**
     * 扩展内容检查 -完整性
     */
    public <E extends CustomException> Matcher validateComplete(Function<String, E> exceptionSupplier) throws E {
        // Returns this for chaining; each failed check passes its message to exceptionSupplier,
        // which builds the exception that is thrown.
        AssertUtil.assertNormal(scope != null, exceptionSupplier, "scope不能为空");
        AssertUtil.assertNormal(strategy != null, exceptionSupplier, "strategy不能为空");
        strategy.validateRequireStatus(key, value, exceptionSupplier);
        return this;
    }

    private String[] createRoleSummary() {
        return new String[]{
                String.format("检查:[%s]中%s", scope, strategy.matchRoleDescription(key, value))
        };
    }

    public Matcher fillRoleSummary() {
        roleSummary = createRoleSummary();
        return this;

    }

    /**
     * Leaves every field null and runs neither the summary fill nor validation, so scope and
     * strategy must be set before match is called, because match switches on them.
     */
    public Matcher() {

    }

    public Matcher(ResponseScope scope, MatchStrategy strategy, String key, int value, String... descriptions) {
        this(scope, strategy, key, String.valueOf(value), descriptions);
    }

    public Matcher(ResponseScope scope, MatchStrategy strategy, String key, String value, String... descriptions) {
        this.scope = scope;
        this.strategy = strategy;
        this.key = key;
        this.value = value;
        this.descriptions = descriptions;
        // The summary is built from the fields just set; a failed requirement check is then thrown
        // as a ServerException carrying the fatalBug status.
        fillRoleSummary();
        validateComplete(error -> new ServerException(Status.Server.fatalBug, "初始化错误:%s", error));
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

    public ResponseScope getScope() {
        return scope;
    }

    public Matcher setScope(ResponseScope scope) {
        this.scope = scope;
        return this;
    }

    public String[] getDescriptions() {
        return descriptions;
    }

    public Matcher setDescriptions(String[] descriptions) {
        this.descriptions = descriptions;
        return this;
    }

    public String[] getRoleSummary() {
        return roleSummary;
    }

    public Matcher setRoleSummary(String[] roleSummary) {
        this.roleSummary = roleSummary;
        return this;
    }
}
