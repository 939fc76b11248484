/*
 * Defines twenty-five preset photo-grid styles, one for each pairing of 1 to 5 photos across the
 * width with a spacing step from 0 to 4. Each constant gets its layout numbers from
 * createByGoldSizeIndex, which fixes the height-to-width ratio at 0.618 and passes the work to
 * createBySizeIndex. That method returns an eight-value array, and the enum constructor reads it
 * by position into the style fields in the same order. The stored values are then exposed through
 * getters, copied into a PhotoFenceStyleBean, or written into a map together with the title,
 * description and example image URL.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.type.EnumTypeShower;
import com.braletor.mall.model.dto.multi.able.PhotoFenceStyleable;
import com.braletor.mall.model.dto.multi.bean.PhotoFenceStyleBean;

import java.util.Map;

/**
 * @description : 跟照片相关的
 **/

public enum PhotoFenceRatioStyleType implements PhotoFenceStyleable, EnumTypeShower<PhotoFenceRatioStyleType> {
    //相关的取值为比例值，方便缩放
    widthOne0("单图无间隙","https://cdn.shop.example/file/program/widthOne0.png", "整个宽只有一张图片，且间隙为0", createByGoldSizeIndex(1, 0)),
    /**
     * createBySizeIndex turns index 1 into a spacing of 0.01 of the screen width, which matches
     * the description text; the rows below step the same way up to index 4 (0.04).
     */
    widthOne1("单图小间隙","https://cdn.shop.example/file/program/widthOne1.png", "整个宽只有一张图片，且间隙为0.01", createByGoldSizeIndex(1, 1)),
    widthOne2("单图中间隙","https://cdn.shop.example/file/program/widthOne2.png", "整个宽只有一张图片，且间隙为0.02", createByGoldSizeIndex(1, 2)),
    widthOne3("单图大间隙","https://cdn.shop.example/file/program/widthOne3.png", "整个宽只有一张图片，且间隙为0.03", createByGoldSizeIndex(1, 3)),
    widthOne4("单图加大间隙","https://cdn.shop.example/file/program/widthOne4.png", "整个宽只有一张图片，且间隙为0.04", createByGoldSizeIndex(1, 4)),

    /**
     * The first argument becomes photoWidthNum, stored as 2.0 here, and the spacing indexes repeat
     * the 0 to 4 pattern of the single-photo rows.
     */
    widthTwo0("两图无间隙","https://cdn.shop.example/file/program/widthTwo0.png", "整个宽只有两张图片，且间隙为0", createByGoldSizeIndex(2, 0)),
    widthTwo1("两图小间隙","https://cdn.shop.example/file/program/widthTwo1.png", "整个宽只有两张图片，且间隙为0.01", createByGoldSizeIndex(2, 1)),
    widthTwo2("两图中间隙","https://cdn.shop.example/file/program/widthTwo2.png", "整个宽只有两张图片，且间隙为0.02", createByGoldSizeIndex(2, 2)),
    widthTwo3("两图大间隙","https://cdn.shop.example/file/program/widthTwo3.png", "整个宽只有两张图片，且间隙为0.03", createByGoldSizeIndex(2, 3)),
    widthTwo4("两图加大间隙","https://cdn.shop.example/file/program/widthTwo4.png", "整个宽只有两张图片，且间隙为0.04", createByGoldSizeIndex(2, 4)),

    widthThird0("三图无间隙","https://cdn.shop.example/file/program/widthThird0.png", "整个宽只有三张图片，且间隙为0", createByGoldSizeIndex(3, 0)),
    widthThird1("三图小间隙","https://cdn.shop.example/file/program/widthThird1.png", "整个宽只有三张图片，且间隙为0.01", createByGoldSizeIndex(3, 1)),
    widthThird2("三图中间隙","https://cdn.shop.example/file/program/widthThird2.png", "整个宽只有三张图片，且间隙为0.02", createByGoldSizeIndex(3, 2)),
    widthThird3("三图大间隙","https://cdn.shop.example/file/program/widthThird3.png", "整个宽只有三张图片，且间隙为0.03", createByGoldSizeIndex(3, 3)),
    widthThird4("三图加大间隙","https://cdn.shop.example/file/program/widthThird4.png", "整个宽只有三张图片，且间隙为0.04", createByGoldSizeIndex(3, 4)),

    widthFour0("四图无间隙","https://cdn.shop.example/file/program/widthFour0.png", "整个宽只有四张图片，且间隙为0", createByGoldSizeIndex(4, 0)),
    widthFour1("四图小间隙","https://cdn.shop.example/file/program/widthFour1.png", "整个宽只有四张图片，且间隙为0.01", createByGoldSizeIndex(4, 1)),
    widthFour2("四图中间隙","https://cdn.shop.example/file/program/widthFour2.png", "整个宽只有四张图片，且间隙为0.02", createByGoldSizeIndex(4, 2)),
    widthFour3("四图大间隙","https://cdn.shop.example/file/program/widthFour3.png", "整个宽只有四张图片，且间隙为0.03", createByGoldSizeIndex(4, 3)),
    widthFour4("四图加大间隙","https://cdn.shop.example/file/program/widthFour4.png", "整个宽只有四张图片，且间隙为0.04", createByGoldSizeIndex(4, 4)),

    widthFive0("五图无间隙","https://cdn.shop.example/file/program/widthFive0.png", "整个宽只有五张图片，且间隙为0", createByGoldSizeIndex(5, 0)),
    widthFive1("五图小间隙","https://cdn.shop.example/file/program/widthFive1.png", "整个宽只有五张图片，且间隙为0.01", createByGoldSizeIndex(5, 1)),
    widthFive2("五图中间隙","https://cdn.shop.example/file/program/widthFive2.png", "整个宽只有五张图片，且间隙为0.02", createByGoldSizeIndex(5, 2)),
    widthFive3("五图大间隙","https://cdn.shop.example/file/program/widthFive3.png", "整个宽只有五张图片，且间隙为0.03", createByGoldSizeIndex(5, 3)),
    widthFive4("五图加大间隙","https://cdn.shop.example/file/program/widthFive4.png", "整个宽只有五张图片，且间隙为0.04", createByGoldSizeIndex(5, 4)),
    /**
     * The semicolon ends the constant list; constants are created in declaration order, and the
     * factory methods they call use only their arguments and no static state.
     */
    ;

    private String title;
    private String desc;
    private String example;//例子示范图片

    /**
     * Except for the count, the values below are fractions of the screen width or a plain ratio,
     * set once in the constructor and never reassigned in this enum.
     */
    @Desc("相片的高与宽的比例")
    private Double photoHightWidthRatio;
    @Desc("相片间高间隔屏宽比")
    private Double photoHightInterval;
    @Desc("相片组顶部距屏宽比")
    private Double fenceTopPadding;
    @Desc("相片组底部距屏宽比")
    private Double fenceBottomPadding;

    /**
     * Holds a count but is kept as Double like its neighbours, because it arrives widened from int
     * through the double array.
     */
    @Desc("相片组横铺的数量")
    private Double photoWidthNum;
    @Desc("相片横铺的间隔屏宽比")
    private Double photoWidthInterval;
    @Desc("相片横铺的左右间隔屏宽比")
    private Double fenceWidthPadding;

    @Desc("相片的圆角半径屏宽比")
    private Double photoBorderRadius;

    /**
     * Reads params by fixed position, so the array must list its values in the order
     * createBySizeIndex returns them; an array with fewer than eight elements throws
     * ArrayIndexOutOfBoundsException while the constants are being created, which makes class
     * initialisation fail.
     */
    PhotoFenceRatioStyleType(String title,String example, String desc, double... params) {
        this.title = title;
        this.example = example;
        this.desc = desc;
        photoHightWidthRatio = params[0];
        photoHightInterval = params[1];
        fenceTopPadding = params[2];
        fenceBottomPadding = params[3];
        photoWidthNum = params[4];
        photoWidthInterval = params[5];
        fenceWidthPadding = params[6];
        photoBorderRadius = params[7];
    }

    //以黄金比例作为相片高宽比生成样式参数
    public static double[] createByGoldSizeIndex(int size, int index) {
        // Fixed golden-section ratio: a photo is 0.618 times as tall as it is wide.
        double goldRatio = 0.618;
        return createBySizeIndex(goldRatio, size, index);
    }

    /**
     * @param index 索引，按百分之一换算为间隔
     */
    public static double[] createBySizeIndex(double photoHightWidthRatio, int photoWidthNum, int index) {
        // Dividing by 100 turns the integer index into a width fraction, so index 3 gives 0.03.
        double goldSize = 100;//有100个整数索引
        double easyRatio = index / goldSize;
        double interval = easyRatio;
        // The vertical and horizontal gaps between photos take the same value.
        double photoHightInterval = interval;
        double photoWidthInterval = interval;

        // The outer paddings are the gap divided by the ratio, so they are larger than the gap:
        // for index 3 and ratio 0.618, 0.03 / 0.618 ≈ 0.0485. A ratio of 0 gives Infinity here, or
        // NaN when index is also 0.
        double fenceTopMargin = interval / photoHightWidthRatio;
        double fenceBottomPadding = interval / photoHightWidthRatio;

        double fenceWidthMargin = interval / photoHightWidthRatio;

        // The corner radius is the gap scaled down by the ratio, for example 0.03 * 0.618 =
        // 0.01854; index 0 gives square corners and no spacing at all.
        double photoBorderRadius = interval * photoHightWidthRatio;
        // The constructor depends on this element order; reordering one side without the other
        // silently swaps fields.
        return new double[]{photoHightWidthRatio, photoHightInterval, fenceTopMargin, fenceBottomPadding, photoWidthNum, photoWidthInterval, fenceWidthMargin, photoBorderRadius};
    }

    public Double getPhotoHightWidthRatio() {
        return photoHightWidthRatio;
    }

    public Double getPhotoHightInterval() {
        return photoHightInterval;
    }

    public Double getFenceTopPadding() {
        return fenceTopPadding;
    }

    public Double getFenceBottomPadding() {
        return fenceBottomPadding;
    }

    public Double getPhotoWidthNum() {
        return photoWidthNum;
    }

    public Double getPhotoWidthInterval() {
        return photoWidthInterval;
    }

    public Double getFenceWidthPadding() {
        return fenceWidthPadding;
    }

    public Double getPhotoBorderRadius() {
        return photoBorderRadius;
    }

    @Override
    public PhotoFenceStyleBean showPhotoFenceStyleaBean() {
        // Unboxes each field; the constructor always assigns them from primitive doubles, so none
        // is null here.
        return new PhotoFenceStyleBean(photoHightWidthRatio.doubleValue(), photoHightInterval.doubleValue(),
                fenceTopPadding.doubleValue(), fenceBottomPadding.doubleValue(), photoWidthNum.doubleValue(),
                photoWidthInterval.doubleValue(), fenceWidthPadding.doubleValue(), photoBorderRadius.doubleValue());
    }

    /**
     * Writes fixed string keys, overwriting any entries with the same names already in the map;
     * numeric values go in as boxed Double.
     */
    public void fillFieldToMap(Map<String, Object> map) {
        map.put("title", title);
        map.put("desc", desc);
        map.put("example", example);
        map.put("photoHightWidthRatio", photoHightWidthRatio);
        map.put("photoHightInterval", photoHightInterval);
        map.put("fenceTopPadding", fenceTopPadding);
        map.put("fenceBottomPadding", fenceBottomPadding);

        map.put("photoWidthNum", photoWidthNum);
        map.put("photoWidthInterval", photoWidthInterval);
        map.put("fenceWidthPadding", fenceWidthPadding);

        map.put("photoBorderRadius", photoBorderRadius);
    }
}
