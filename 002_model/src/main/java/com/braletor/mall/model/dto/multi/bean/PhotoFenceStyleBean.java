/*
 * Holds the layout of a photo group as Double values; most of them are ratios to the screen width,
 * according to their Desc annotations. The values can be filled in through the positional varargs
 * constructor or through the setters. createExample gives a complete sample.
 */
package com.braletor.mall.model.dto.multi.bean;

import com.braletor.framework.util.bean.desc.Desc;

/**
 * 描述:相片组的样式
 *
 */
public class PhotoFenceStyleBean {

	@Desc("相片的高宽比例")
	private Double photoHightWidthRatio;

	@Desc("相片间高间隔屏宽比")
	private Double photoHightInterval;

	@Desc("相片组顶部距屏宽比")
	private Double fenceTopPadding;

	@Desc("相片组底部距屏宽比")
	private Double fenceBottomPadding;

	/**
	 * This is a count of photos per row, not a ratio, although it is stored as a Double.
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
	 * The order of the arguments is fixed: height/width ratio, vertical gap, top padding, bottom
	 * padding, photos per row, horizontal gap, side padding, corner radius. Fewer than eight
	 * values throws ArrayIndexOutOfBoundsException, and any extra values are ignored.
	 */
	public PhotoFenceStyleBean(double... params) {
		this.photoHightWidthRatio = params[0];
		this.photoHightInterval = params[1];
		this.fenceTopPadding = params[2];
		this.fenceBottomPadding = params[3];
		this.photoWidthNum = params[4];
		this.photoWidthInterval = params[5];
		this.fenceWidthPadding = params[6];
		this.photoBorderRadius = params[7];
	}

	public PhotoFenceStyleBean() {

	}

	public Double getPhotoHightWidthRatio() {
		return photoHightWidthRatio;
	}

	public void setPhotoHightWidthRatio(Double photoHightWidthRatio) {
		this.photoHightWidthRatio = photoHightWidthRatio;
	}

	public Double getPhotoHightInterval() {
		return photoHightInterval;
	}

	public void setPhotoHightInterval(Double photoHightInterval) {
		this.photoHightInterval = photoHightInterval;
	}

	public Double getFenceTopPadding() {
		return fenceTopPadding;
	}

	public void setFenceTopMargin(Double fenceTopPadding) {
		this.fenceTopPadding = fenceTopPadding;
	}

	public Double getFenceBottomPadding() {
		return fenceBottomPadding;
	}

	public void setFenceBottomPadding(Double fenceBottomPadding) {
		this.fenceBottomPadding = fenceBottomPadding;
	}

	public Double getPhotoWidthNum() {
		return photoWidthNum;
	}

	public void setPhotoWidthNum(Double photoWidthNum) {
		this.photoWidthNum = photoWidthNum;
	}

	public Double getPhotoWidthInterval() {
		return photoWidthInterval;
	}

	public void setPhotoWidthInterval(Double photoWidthInterval) {
		this.photoWidthInterval = photoWidthInterval;
	}

	public Double getFenceWidthPadding() {
		return fenceWidthPadding;
	}

	public void setFenceWidthPadding(Double fenceWidthPadding) {
		this.fenceWidthPadding = fenceWidthPadding;
	}

	public Double getPhotoBorderRadius() {
		return photoBorderRadius;
	}

	public void setPhotoBorderRadius(Double photoBorderRadius) {
		this.photoBorderRadius = photoBorderRadius;
	}

	/**
	 * The sample describes 2 photos per row, each half as high as it is wide. Gaps are 0.1 of the
	 * screen width, top, bottom and side padding are 0.2, and the corner radius is 0.05. On a
	 * 1000-pixel-wide screen that gives 100-pixel gaps and a 50-pixel radius.
	 */
	public static PhotoFenceStyleBean createExample() {
		return new PhotoFenceStyleBean(0.5, 0.1, 0.2, 0.2, 2.0, 0.1, 0.2, 0.05);
	}
}
