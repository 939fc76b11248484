/*
 * Matches keywords against the texts an object exposes for matching. Every keyword must match. A
 * keyword matches if any of its split pieces matches, and a piece matches when some non-null text
 * contains it.
 */
package com.braletor.mall.model.dbto.able;

import com.braletor.framework.util.string.StringUtil;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * 智能关键词匹配
 * */
public interface SmartMatchAble {

    /**
     * 每个关键词都要匹配上
     * */
    default boolean smartMatchKeywords(String[] keywords) {
        // An empty keyword array matches trivially, since allMatch on no elements is true.
        return Stream.of(keywords).allMatch(keyword -> this.smartMatchKeyword(keyword));
    }

    default boolean smartMatchKeyword(String keyword) {
        // 按照非单词分割
        String[] items = StringUtil.splitByNotWords(keyword);
        // 有任何一个词条匹配上就可以
        return this.likeMatchKeywordsLogical(true, items);
    }

    /**
     * With orLogical true any keyword suffices; with false all must match. Given no keywords,
     * these return false and true respectively.
     */
    default boolean likeMatchKeywordsLogical(boolean orLogical, String... keywords) {
        if (orLogical) {
            return Stream.of(keywords).anyMatch(keyword -> this.likeMatchKeyword(keyword));
        } else {
            return Stream.of(keywords).allMatch(keyword -> this.likeMatchKeyword(keyword));
        }
    }

    default boolean likeMatchKeyword(String keyword) {
        if (keyword == null) {
            return false;
        }
        // 按照非单词分割，然后全部拼在一起
        String realKeyword = Stream.of(StringUtil.splitByNotWords(keyword)).collect(Collectors.joining(""));
        if (StringUtils.isEmpty(realKeyword)) {
            return false;
        }
        // This is a case-sensitive substring test; null texts are skipped.
        return Stream.of(this.showTextsForMatch())
                .filter(Objects::nonNull)
                .anyMatch(text -> text.contains(realKeyword));
    }

    String[] showTextsForMatch();

}
