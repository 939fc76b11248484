/*
 * Lists six product-group layouts as select options. According to their descriptions, prgl1 to
 * prgl3 tile rightwards at a uniform height, prgl4 to prgl6 tile downward, and each trio goes from
 * detailed to simple information.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

/**
 * @description : 产品组的布局
 **/
@Desc("产品组的布局")
public enum ProductGroupLayoutType implements MultiSelectOption{
    @Desc("产品组布局1，统一高度 向右平铺，屏幕右侧露一半出来，显示多信息")
    prgl1("产品组布局1", "统一高度 向右平铺，屏幕右侧露一半出来，显示多信息"),
    @Desc("产品组布局2，统一高度 向右平铺，屏幕右侧露一半出来，显示一般信息")
    prgl2("产品组布局2", "统一高度 向右平铺，屏幕右侧露一半出来，显示一般信息"),
    @Desc("产品组布局3，统一高度 向右平铺，屏幕右侧露一半出来，显示简单信息")
    prgl3("产品组布局3", "统一高度 向右平铺，屏幕右侧露一半出来，显示简单信息"),
    @Desc("产品组布局4，向下平铺，屏幕右侧正好完整显示，显示多信息")
    prgl4("产品组布局4", "向下平铺，屏幕右侧正好完整显示，显示多信息"),
    @Desc("产品组布局5，向下平铺，屏幕右侧正好完整显示，显示一般信息")
    prgl5("产品组布局5", "向下平铺，屏幕右侧正好完整显示，显示一般信息"),
    @Desc("产品组布局6，向下平铺，屏幕右侧正好完整显示，显示简单信息")
    prgl6("产品组布局6", "向下平铺，屏幕右侧正好完整显示，显示简单信息"),;


    ProductGroupLayoutType(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    /**
     * Declared after the constructor, which Java allows; each constant sets both fields once and
     * never changes them.
     */
    private String title;
    private String desc;

    @Override
    public String showOptionName() {
        return name();
    }

    @Override
    public String showOptionTitle() {
        return title;
    }

    @Override
    public String showOptionDesc() {
        // Returns a placeholder built from the constant name and title when desc is null or three
        // characters or fewer; every current description is longer, so the stored text is
        // returned.
        return (desc != null && desc.length() > 3) ? desc : name() + title + "的说明性文字待更新";
    }

    @Override
    public MultiSelect showSelectItem() {
        // The enum's simple class name, "ProductGroupLayoutType", identifies the select group, and
        // the same label is passed twice as the remaining arguments.
        return new MultiSelect(this.getClass().getSimpleName(), "产品组的布局", "产品组的布局");
    }
}
