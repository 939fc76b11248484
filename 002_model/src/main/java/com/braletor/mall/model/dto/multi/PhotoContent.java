/*
 * Holds one photo entry as a Content subtype: the link followed on click, the image link and a
 * caption, each a plain string with its own getter and setter.
 */
package com.braletor.mall.model.dto.multi;

public class PhotoContent extends Content {

    /**
     * 点击后跳转的地址
     */
    private String clickLink;
    /**
     * 图片链接
     */
    private String resourse;
    /**
     * 图片的说明
     */
    private String title;

    public String getClickLink() {
        return clickLink;
    }

    public void setClickLink(String clickLink) {
        this.clickLink = clickLink;
    }

    public String getResourse() {
        return resourse;
    }

    public void setResourse(String resourse) {
        this.resourse = resourse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
