package com.braletor.mall.model.dto.multi.desc;

/**
 * One option of a select: the constant's name, title and description.
 */
public class MultiOption {

    private String name;

    private String title;

    private String desc;

    public MultiOption(String name, String title, String desc) {
        this.name = name;
        this.title = title;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
