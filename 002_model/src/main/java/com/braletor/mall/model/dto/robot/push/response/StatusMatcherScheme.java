/*
 * The top-level rule set for judging a push response: a title, a marker, descriptions and an
 * ordered list of StatusMatchers. It round-trips through JSON with Gson and is passed to
 * PushTouchStatus for resolving. Deserialization sets fields directly, so reFillRoleSummary
 * rebuilds the summaries when readable text is needed.
 */
package com.braletor.mall.model.dto.robot.push.response;

import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.string.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 触达判断标准
 */
public class StatusMatcherScheme {
    private String title;
    private String marker;
    private String[] descriptions;
    private List<StatusMatcher> statusMatchers;

    /**
     * 方便创建默认的 statusMatchers
     */
    public static StatusMatcherScheme createEmptyScheme(String title, String marker, String... descriptions) {
        StatusMatcherScheme scheme = new StatusMatcherScheme();
        scheme.title = title;
        scheme.marker = marker;
        scheme.descriptions = descriptions;
        // The list is created before validation so the statusMatchers check passes; title, marker
        // and descriptions must be non-null, or a ServerException with fatalBug is thrown.
        scheme.sureHaveStatusMatchers();
        scheme.validateComplete(error -> new ServerException(Status.Server.fatalBug, "初始化的状态不对:%s", error));
        return scheme;
    }


    public StatusMatcherScheme reFillRoleSummary() {
        // Refreshes every StatusMatcher, which in turn refreshes each of its Matchers.
        sureHaveStatusMatchers().forEach(StatusMatcher::fillRoleSummary);
        return this;
    }


    public static StatusMatcherScheme fromJsonNotBadData(String json) {
        // Missing required fields become a BadDataException that quotes the whole input json.
        return fromJson(json)
                .validateComplete(error -> new BadDataException(Status.BadData.DataIncomplete,
                        "json[%s]数据错误", json));

    }

    /**
     * 默认设计的触达响应后的json可以转化为此处的
     */
    public static StatusMatcherScheme fromJson(String json) {
        AssertUtil.assertMethodRequire(json, "json");
        // Gson fills fields from the JSON without going through the factories, so roleSummary is
        // whatever the JSON held and no Matcher validation runs.
        return GsonUtil.buildMilliSecondDateGson().fromJson(json, StatusMatcherScheme.class);
    }

    public String toJson() {
        return StatusMatcherScheme.toJson(this);
    }

    public static String toJson(StatusMatcherScheme statusMatcherScheme) {
        return GsonUtil.buildMilliSecondDateGson().toJson(statusMatcherScheme);
    }

    /**
     * 保底初始 statusMatchers
     */
    public List<StatusMatcher> sureHaveStatusMatchers() {
        // Uses the same lazy pattern as StatusMatcher: a null list is replaced with a new one and
        // kept.
        statusMatchers = Optional.ofNullable(statusMatchers).orElse(new ArrayList<>());
        return statusMatchers;

    }


    /**
     * 当前对象检查 -完整性
     */
    public <E extends CustomException> StatusMatcherScheme validateComplete(Function<String, E> exceptionSupplier) throws E {
        // Only nullness is checked; an empty statusMatchers list or an empty descriptions array
        // passes.
        AssertUtil.assertNormal(title != null, exceptionSupplier, "title 不能为空");
        AssertUtil.assertNormal(marker != null, exceptionSupplier, "marker 不能为空");
        AssertUtil.assertNormal(descriptions != null, exceptionSupplier, "descriptions 不能为空");
        AssertUtil.assertNormal(statusMatchers != null, exceptionSupplier, "statusMatchers 不能为空");
        return this;
    }


    public <E extends CustomException> StatusMatcherScheme addStatusMatcher(StatusMatcher matcher, Optional<Integer> indexOptional, Function<String, E> exceptionSupplier) throws E {
        // An absent index appends, because it defaults to the current size.
        return addStatusMatcher(matcher, indexOptional.orElse(sureHaveStatusMatchers().size()), exceptionSupplier);
    }

    public StatusMatcherScheme addStatusMatcher(StatusMatcher matcher) {
        sureHaveStatusMatchers().add(matcher);
        return this;
    }


    /**
     * Unlike the indexed StatusMatcher.addMatcher, this does not refill summaries.
     */
    public <E extends CustomException> StatusMatcherScheme addStatusMatcher(StatusMatcher matcher, int index, Function<String, E> exceptionSupplier) throws E {
        List<StatusMatcher> matchers = sureHaveStatusMatchers();
        AssertUtil.assertNormal(index <= matchers.size(), exceptionSupplier, "index:[%s]不能大于matchers.size():[%s]", index, matchers.size());
        // Position matters: resolveFromMap returns the first StatusMatcher that holds, so
        // inserting at index 0 gives the new one priority.
        matchers.add(index, matcher);
        return this;
    }


    public String getTitle() {
        return title;
    }

    public StatusMatcherScheme setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMarker() {
        return marker;
    }

    public StatusMatcherScheme setMarker(String marker) {
        this.marker = marker;
        return this;
    }

    public String[] getDescriptions() {
        return descriptions;
    }

    public StatusMatcherScheme setDescriptions(String[] descriptions) {
        this.descriptions = descriptions;
        return this;
    }

    public List<StatusMatcher> getStatusMatchers() {
        return statusMatchers;
    }

    public StatusMatcherScheme setStatusMatchers(List<StatusMatcher> statusMatchers) {
        this.statusMatchers = statusMatchers;
        return this;
    }

    @Override
    public String toString() {
        // Builds the string by reflection over every field of this object.
        return ToStringBuilder.reflectionToString(this);
    }
}
