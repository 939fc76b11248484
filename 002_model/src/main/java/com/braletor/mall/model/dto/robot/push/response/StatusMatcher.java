/*
 * Binds one PushTouchStatus to a list of Matchers that must all hold. The static create methods
 * fill the readable summary for each Matcher and for the whole group; the plain constructors and
 * setters do not, so fillRoleSummary must be called after them. PushTouchStatus tests these groups
 * in order, and showMatchKeySet gathers their keys to decide which JSON paths to extract.
 */
package com.braletor.mall.model.dto.robot.push.response;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 触达结果对应全量响应匹配要求
 */
public class StatusMatcher {
    private PushTouchStatus status;
    private List<Matcher> fullMatchers;
    private String[] roleSummary;

    public static StatusMatcher create(PushTouchStatus status, List<Matcher> fullMatchers) {
        StatusMatcher matcher = new StatusMatcher();
        matcher.status = status;
        matcher.fullMatchers = fullMatchers;
        matcher.fillRoleSummary();
        return matcher;

    }


    private String[] createRoleSummary() {
        // The title comes first, followed by one line per condition; for example, two matchers
        // with one-line summaries give a three-element array.
        String title = String.format("同时满足以下[%s]个条件就匹配:[%s]", sureHaveFullMatchers().size(), status);
        List<String> items = sureHaveFullMatchers().stream()
                .map(Matcher::getRoleSummary)
                .flatMap(Stream::of)
                .collect(Collectors.toList());
        items.add(0, title);
        return items.toArray(new String[0]);
    }

    public StatusMatcher fillRoleSummary() {
        // Each Matcher's summary is refreshed first, so the group summary reflects the matchers'
        // current fields.
        sureHaveFullMatchers().forEach(Matcher::fillRoleSummary);
        roleSummary = createRoleSummary();
        return this;
    }

    public static StatusMatcher create(PushTouchStatus status, Stream<Matcher> fullMatchers) {
        return create(status, fullMatchers.collect(Collectors.toList()));
    }

    public static StatusMatcher create(PushTouchStatus status, Matcher... fullMatchers) {
        return create(status, Stream.of(fullMatchers));
    }

    private List<Matcher> sureHaveFullMatchers() {
        // Replaces a null list with a new empty one and keeps it, so callers, including the static
        // showMatchKeySet, may set fullMatchers as a side effect.
        fullMatchers = Optional.ofNullable(fullMatchers).orElse(new ArrayList<>());
        return fullMatchers;
    }

    public <E extends CustomException> StatusMatcher addMatcher(Matcher matcher, Optional<Integer> indexOptional, Function<String, E> exceptionSupplier) throws E {
        return addMatcher(matcher, indexOptional.orElse(sureHaveFullMatchers().size()), exceptionSupplier);
    }

    /**
     * Appends without refreshing roleSummary, unlike the indexed overload.
     */
    public StatusMatcher addMatcher(Matcher matcher) {
        sureHaveFullMatchers().add(matcher);
        return this;
    }


    public <E extends CustomException> StatusMatcher addMatcher(Matcher matcher, int index, Function<String, E> exceptionSupplier) throws E {
        List<Matcher> matchers = sureHaveFullMatchers();
        // Only the upper bound is checked here; an index equal to the size appends, so with size 2
        // and index 2 the matcher goes third.
        AssertUtil.assertNormal(index <= matchers.size(), exceptionSupplier, "index:[%s]不能大于matchers.size():[%s]", index, matchers.size());
        matchers.add(index, matcher);
        fillRoleSummary();
        return this;
    }

    /**
     * json parse 对应的key
     */
    public static Set<String> showMatchKeySet(StatusMatcherScheme statusMatcherScheme) {
        // Keys from every matcher of every status are merged, and duplicates collapse into one
        // entry in the set.
        Set<String> keySet = statusMatcherScheme.getStatusMatchers().stream()
                .map(StatusMatcher::sureHaveFullMatchers)
                .flatMap(Collection::stream)
                .map(Matcher::getKey)
                .collect(Collectors.toSet());
        return keySet;
    }

    public static List<StatusMatcher> oneTODO() {
        return Stream.of(new StatusMatcher())
                .collect(Collectors.toList());
    }


    public boolean match(Map<String, String> headerSourceMap, Optional<Map<String, String>> bodySourceMapOptional) {

        // An empty or absent matcher list matches every response because allMatch on an empty
        // stream is true.
        return sureHaveFullMatchers().stream()
                .allMatch(matcher -> matcher.match(headerSourceMap, bodySourceMapOptional));
    }

    /**
     * Stores the list as given, without filling summaries.
     */
    public StatusMatcher(PushTouchStatus status, List<Matcher> fullMatchers) {
        this.status = status;
        this.fullMatchers = fullMatchers;
    }

    public StatusMatcher(PushTouchStatus status, Matcher... fullMatchers) {
        this(status, Stream.of(fullMatchers).collect(Collectors.toList()));
    }

    /**
     * Leaves status and the list null; sureHaveFullMatchers creates the list on first use.
     */
    public StatusMatcher() {

    }


    public List<Matcher> getFullMatchers() {
        return fullMatchers;
    }

    public StatusMatcher setFullMatchers(List<Matcher> fullMatchers) {
        this.fullMatchers = fullMatchers;
        return this;
    }

    public PushTouchStatus getStatus() {
        return status;
    }

    public StatusMatcher setStatus(PushTouchStatus status) {
        this.status = status;
        return this;
    }

    public String[] getRoleSummary() {
        return roleSummary;
    }

    public StatusMatcher setRoleSummary(String[] roleSummary) {
        this.roleSummary = roleSummary;
        return this;
    }
}
