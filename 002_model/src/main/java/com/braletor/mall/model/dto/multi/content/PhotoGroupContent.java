/*
 * Describes a group of photos with a chosen layout, a title, corner radius and spacing values, and
 * a height-to-width ratio. It also holds an auto-scroll interval, plus an optional link target and
 * trigger action that apply to the group as a whole. Photos are plain PhotoContent items added
 * through addPhoto or setPhotos. completeContentTest requires only that the photo list exists.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.RoleDesc;
import com.braletor.mall.model.dto.multi.action.SavePhoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.TriggerAction;
import com.braletor.mall.model.dto.multi.target.LinkTarget;
import com.braletor.mall.model.dto.multi.target.ProductTarget;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.PhotoGroupLayoutType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class PhotoGroupContent extends Content{
    @Desc("相片组的标题")
    private String title;
    @Desc("相片组的布局类型")
    private PhotoGroupLayoutType layout;
    @Desc("相片组的具体相片")
    private List<PhotoContent> photos;
    /**
     * Per its description, a ratio to the screen width rather than a pixel size.
     */
    @Desc("元素间的圆角半径屏宽比")
    private Double itemBorderRadius;
    @Desc("元素间的圆角半径屏宽比")
    private Double itemInterval;
    /**
     * A square group has the value 1; for example, 0.5 makes the height half the width.
     */
    @Desc("高度与宽度的比(高度/宽度)，如果是正方形这里正好是1")
    private Double heightRatio;
    @Desc("整体链接的资源")
    @RoleDesc(required = false)
    private LinkTarget linkTarget;
    @Desc("触发的行为")
    @RoleDesc(required = false)
    private TriggerAction triggerAction;
    /**
     * Measured in milliseconds, so the example value 1000 means one second between scroll steps.
     */
    @Desc("滚动滑动间隔单位毫秒")
    private Integer interval;

    public TriggerAction getTriggerAction() {
        return triggerAction;
    }

    public void setTriggerAction(TriggerAction triggerAction) {
        this.triggerAction = triggerAction;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PhotoContent> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoContent> photos) {
        this.photos = photos;
    }

    public PhotoGroupLayoutType getLayout() {
        return layout;
    }

    public void setLayout(PhotoGroupLayoutType layout) {
        this.layout = layout;
    }

    public Double getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(Double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public LinkTarget getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkTarget linkTarget) {
        this.linkTarget = linkTarget;
    }

    public Double getItemBorderRadius() {
        return itemBorderRadius;
    }

    public void setItemBorderRadius(Double itemBorderRadius) {
        this.itemBorderRadius = itemBorderRadius;
    }

    public Double getItemInterval() {
        return itemInterval;
    }

    public void setItemInterval(Double itemInterval) {
        this.itemInterval = itemInterval;
    }

    /**
     * Creates the list on first use, then appends and keeps duplicates. It returns this, so the
     * example can chain four calls.
     */
    public PhotoGroupContent addPhoto(PhotoContent photo) {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        photos.add(photo);
        return this;
    }

    public static PhotoGroupContent createExample() {
        PhotoGroupContent group = new PhotoGroupContent();
        // A height ratio of 1 makes the example square.
        group.setHeightRatio(1d);
        group.setInterval(1000);
        group.setLayout(PhotoGroupLayoutType.phgl1);
        // The group example uses SavePhoneTriggerAction and ProductTarget, while each nested photo
        // example carries its own NoneTriggerAction and SubjectTarget. Group-level and photo-level
        // targets therefore exist side by side.
        group.setTriggerAction(SavePhoneTriggerAction.createExample());
        group.setLinkTarget(ProductTarget.createExample());
        group.addPhoto(PhotoContent.createExample()).addPhoto(PhotoContent.createExample())
                .addPhoto(PhotoContent.createExample()).addPhoto(PhotoContent.createExample());
        group.setTitle("相片组的例子");
        group.setOrder(1.6d);
        group.setBackdropColor("#0000FF");
        group.setFrameStyle(ContentFrameStyleType.fs0);
        group.setMark("备注");
        return group;
    }

    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {
        // Only a null list fails. An empty list passed to setPhotos is accepted, and the nested
        // photos' own checks are not run here.
        if (photos == null) {
            throw exceptionSupplier.apply("图片组不能没有图片");
        }
    }
}
