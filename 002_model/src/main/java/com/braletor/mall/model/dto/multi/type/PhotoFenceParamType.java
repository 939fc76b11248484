/*
 * Lists the tunable numeric parameters of a photo grid. Each carries a title, a minimum, a step, a
 * maximum and a description, and fillFieldToMap exports these five values into a map keyed by
 * field name. As the titles state, most ranges are fractions of the screen width.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.type.EnumTypeShower;

import java.util.Map;

/**
 * <p>
 * 功能描述: 有可能有多个参数，把这几个参数放在一个地方
 * </p>
 */
public enum PhotoFenceParamType implements EnumTypeShower<PhotoFenceParamType> {
    /**
     * This one is a count rather than a ratio: with minimum 1, step 1 and maximum 6, it allows the
     * whole values 1 through 6.
     */
    photoWidthNum("相片组横铺的数量(个)", 1D, 1D, 6D, "图片阵列一行显示的图片个数"),
    /**
     * A height-to-width ratio, not a screen-width fraction; unlike the ratios below, its range
     * starts at 0.1 instead of 0 and goes up to 2.
     */
    photoHightWidthRatio("相片的高与宽的比例", 0.1, 0.001, 2D, "图片阵列中的图片的高与图片的宽的比例"),
    photoBorderRadius("相片的圆角半径(屏宽比)", 0D, 0.001, 0.5, "图片阵列中的图片的圆角半径与屏幕宽度的比例"),
    photoWidthInterval("相片横铺的间隔(屏宽比)", 0D, 0.001, 0.1, "图片阵列中的图片与图片之间的左右距离与屏幕宽度的比例"),
    fenceWidthPadding("相片组的左右距(屏宽比", 0D, 0.001, 0.1, "图片阵列中的图片与图片阵列的左右距离与屏幕宽度的比例"),
    fenceTopPadding("相片组顶部距(屏宽比)", 0D, 0.001, 0.2, "图片阵列中的图片与图片阵列顶部的距离与屏幕宽度的比例"),
    photoHightInterval("相片间高间隔(屏宽比)", 0D, 0.001, 0.2, "图片阵列中的图片与图片之间的上下距离与屏幕宽度的比例"),
    fenceBottomPadding("相片组底部距(屏宽比)", 0D, 0.001, 0.2, "图片阵列中的图片与图片阵列底部的距离与屏幕宽度的比例");
    private String title;

    private Double minValue;
    private Double stepValue;
    private Double maxValue;
    private String desc;

    PhotoFenceParamType(String title, Double minValue, Double stepValue, Double maxValue, String desc) {
        this.title = title;
        this.minValue = minValue;
        this.stepValue = stepValue;
        this.maxValue = maxValue;
        this.desc = desc;
    }

    @Override
    public void fillFieldToMap(Map<String, Object> map) {
        map.put("title", title);
        map.put("minValue", minValue);
        map.put("stepValue", stepValue);
        map.put("maxValue", maxValue);
        map.put("desc", desc);
    }
}
