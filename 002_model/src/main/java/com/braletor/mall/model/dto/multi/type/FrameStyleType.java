/*
 * Defines three frame styles, each holding four padding values and four radius values that are all
 * the same number (0.01, 0.03 or 0.05), read through accessor methods.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;

/**
 * 边框的类型
 */
@Desc("内容框的样式")
public enum FrameStyleType {
    @Desc("内容框的样式1")
    fs1(new double[]{0.01, 0.01, 0.01, 0.01}, new double[]{0.01, 0.01, 0.01, 0.01}),
    @Desc("内容框的样式2")
    fs2(new double[]{0.03, 0.03, 0.03, 0.03}, new double[]{0.03, 0.03, 0.03, 0.03}),
    @Desc("内容框的样式3")
    fs3(new double[]{0.05, 0.05, 0.05, 0.05}, new double[]{0.05, 0.05, 0.05, 0.05});


    private double[] paddings;
    private double[] radiuses;


    /**
     * Returns the array the constant itself holds, so every caller shares the same array.
     */
    public double[] paddings() {
        return paddings;
    }

    public double[] radiuses() {
        return radiuses;
    }

    FrameStyleType(double[] paddings, double[] radiuses) {
        this.paddings = paddings;
        this.radiuses = radiuses;
    }
}
