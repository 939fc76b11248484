/*
 * Classifies the outcome of a push and works it out from the response. resolveFromJson flattens
 * the optional body JSON using every key named in the scheme. resolveFromMap then walks the
 * scheme's StatusMatchers in list order and returns the status of the first whose conditions all
 * hold.
 */
package com.braletor.mall.model.dto.robot.push.response;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * 推送触达状态
 */
public enum PushTouchStatus {
    communicationFail(true),
    handleFail(true),
    success(false);

    private boolean requireRetry;

    PushTouchStatus(boolean requireRetry) {
        this.requireRetry = requireRetry;
    }

    public boolean isRequireRetry() {
        return requireRetry;
    }

    /**
     * Yields communicationFail and handleFail, the two constants whose requireRetry is true, in
     * declaration order.
     */
    public static Stream<PushTouchStatus> showRequireRetryStatuses() {
        return Stream.of(PushTouchStatus.values())
                .filter(PushTouchStatus::isRequireRetry);
    }

    public static Optional<PushTouchStatus> resolveFromMap(StatusMatcherScheme statusMatcherScheme,
                                                           Map<String, String> headerSourceMap,
                                                           Optional<Map<String, String>> bodySourceMapOptional
    ) {
        // Order settles overlaps: the earlier StatusMatcher wins, so one with no conditions, which
        // matches everything, has to come last. An empty Optional means no matcher held.
        return statusMatcherScheme.getStatusMatchers().stream()
                .filter(matcher -> matcher.match(headerSourceMap, bodySourceMapOptional))
                .findFirst()
                .map(StatusMatcher::getStatus);
    }

    public static Optional<PushTouchStatus> resolveFromJson(StatusMatcherScheme statusMatcherScheme,
                                                            Map<String, String> headerSourceMap,
                                                            Optional<String> bodySourceJsonOptional
    ) {
        Optional<Map<String, String>> bodySourceMapOptional = bodySourceJsonOptional.map(bodySourceJson -> {
            // Keys from header-scope matchers are included too, so the body is also searched for
            // them; the parse runs only when a body is present.
            Set<String> keys = StatusMatcher.showMatchKeySet(statusMatcherScheme);
            return Matcher.sourceMapFromJson(keys, bodySourceJson);
        });
        return resolveFromMap(statusMatcherScheme,headerSourceMap, bodySourceMapOptional);
    }

}
