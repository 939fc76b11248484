/*
 * Names the part of a response a Matcher reads: header selects the header map, and body selects
 * the optional body map.
 */
package com.braletor.mall.model.dto.robot.push.response;

/**
 * 响应范畴
 */
public enum ResponseScope {
    body,
    header;

    public static Matcher createHeaderStatus(MatchStrategy strategy,int status) {
      return header.createMatcher(strategy,"status",String.valueOf(status));
    }

    public Matcher createMatcher(MatchStrategy strategy, String key, String value) {
        return new Matcher(this, strategy, key, value, new String[0]);
    }
}
