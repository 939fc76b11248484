/*
 * Describes a group of photos as one Content: a title, a list of PhotoContent entries, a layout, a
 * height-to-width ratio and the spacing between photos. title and heightRatio have no accessors
 * here, so only field-based access such as Gson's reflection reads or writes them.
 */
package com.braletor.mall.model.dto.multi;

import java.util.List;

/**
 * 照片群内容
 */
public class PhotoContentGroup extends Content {

    /**
     * 照片群的标题
     */
    private String title;
    /**
     * 照片数据结构内部两个参数：
     * clickLink代表点击跳转地址，resourse代表图片。
     */
    private List<PhotoContent> photos;
    /**
     * 布局
     */
    private String layout;

    /**
     * 高宽比
     */
    private Double heightRatio;
    /**
     * 照片之间间距
     */
    private Integer interval;

    public List<PhotoContent> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear here.
     */
    public void setPhotos(List<PhotoContent> photos) {
        this.photos = photos;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
