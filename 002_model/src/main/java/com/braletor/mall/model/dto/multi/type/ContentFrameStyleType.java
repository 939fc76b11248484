/*
 * Lists the selectable content frame styles; each constant pairs a title and description with two
 * four-value arrays, paddings and radiuses, whose values grow together from 0 in fs0 to 0.05 in
 * fs3. The MultiSelectOption methods expose the constant name, title and description, and place
 * every constant in one MultiSelect group keyed by the enum's simple name.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

/**
 * <p>
 * 功能描述: 内容框的样式
 * </p>
 */
@Desc("内容框的样式")
public enum ContentFrameStyleType implements MultiSelectOption {
    /**
     * none carries empty arrays, so code that reads paddings() or radiuses() by index must check
     * the length first.
     */
    @Desc("随机分配不指定") none("随机分配", "不指定随机分配", new double[]{}, new double[]{}),
    @Desc("内容框的样式0，无边框无圆角") fs0("内容框的样式0", "无边框无圆角", new double[]{0, 0, 0, 0}, new double[]{0, 0, 0, 0}),
    @Desc("内容框的样式1，小边框小圆角") fs1("内容框的样式1", "小边框小圆角", new double[]{0.01, 0.01, 0.01, 0.01}, new double[]{0.01, 0.01, 0.01, 0.01}),
    @Desc("内容框的样式2，一般边框一般圆角") fs2("内容框的样式2", "一般边框一般圆角", new double[]{0.03, 0.03, 0.03, 0.03}, new double[]{0.03, 0.03, 0.03, 0.03}),
    @Desc("内容框的样式3，大边框大圆角") fs3("内容框的样式3", "大边框大圆角", new double[]{0.05, 0.05, 0.05, 0.05}, new double[]{0.05, 0.05, 0.05, 0.05}),
    ;

    private double[] paddings;

    /**
     * Returns the constant's own array rather than a copy, so writing into it changes the style
     * for every later caller; radiuses() behaves the same way.
     */
    public double[] paddings() {
        return this.paddings;
    }

    private double[] radiuses;

    public double[] radiuses() {
        return this.radiuses;
    }

    private String title;

    private String desc;

    ContentFrameStyleType(String title, String desc, double[] paddings, double[] radiuses) {
        this.title = title;
        this.desc = desc;
        this.paddings = paddings;
        this.radiuses = radiuses;
    }

    @Override
    public String showOptionName() {
        return name();
    }

    /**
     * 选中之后 给出的标题
     *
     * @return
     */
    @Override
    public String showOptionTitle() {
        return title;
    }

    /**
     * 选中之后按照的描述性文字
     *
     * @return
     */
    @Override
    public String showOptionDesc() {
        return desc != null && desc.length() > 3 ? desc : (name() + title + "的说明性文字待更新");
    }

    @Override
    public MultiSelect showSelectItem() {
        return new MultiSelect(getClass().getSimpleName(), "内容框的样式", "内容框的样式");
    }
}
