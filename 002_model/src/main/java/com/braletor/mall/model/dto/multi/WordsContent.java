/*
 * Describes a piece of text as a Content subtype: the words shown, a WordsStyleType style, a link
 * followed on click and a title shown on hover. Each instance also carries a desc string for
 * developers, filled in at construction.
 */
package com.braletor.mall.model.dto.multi;

import com.braletor.mall.model.dto.multi.type.WordsStyleType;

import java.util.Arrays;

/**
 * 文字内容
 */
public class WordsContent extends Content {

    /**
     * desc是描述 给程序员看的
     */
    private String desc = String.format("value代表文本内容 clickLink代表点击跳转的url style代表文字样式包含%s " +
            "title是手指放上去的title，,clinkSubject优先", Arrays.toString(WordsStyleType.values()));
    /**
     * style代表文字样式
     *      important：重要
     *      general：普通
     *      slight：次要
     *   clickLink代表点击跳转地址
     */
    private WordsStyleType style;
    private String clickLink;
    /**
     * 文本内容
     */
    private String words;
    /**
     * title是手指放上去的title
     */
    private String title;

    public WordsStyleType getStyle() {
        return style;
    }

    public void setStyle(WordsStyleType style) {
        this.style = style;
    }

    public String getClickLink() {
        return clickLink;
    }

    public void setClickLink(String clickLink) {
        this.clickLink = clickLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * desc begins as a String.format result whose %s becomes Arrays.toString of all WordsStyleType
     * values, i.e. [important, general, slight]; calling this setter overwrites that text.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
