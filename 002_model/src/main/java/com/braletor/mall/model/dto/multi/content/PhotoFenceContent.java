/*
 * Describes a grid of photos with four parts: a list of PhotoContent, a preset scheme, a
 * PhotoFenceStyleBean for placement, and a flag for showing titles under the photos. Through
 * PhotoFenceStyleable it exposes that same style bean to code that only knows the interface.
 * Validation adds no rules, so a null or empty photo list passes.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.able.PhotoFenceStyleable;
import com.braletor.mall.model.dto.multi.bean.PhotoFenceStyleBean;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.PhotoFenceRatioStyleType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class PhotoFenceContent extends Content implements PhotoFenceStyleable {
    @Desc("相片组的具体相片")
    private List<PhotoContent> photos;
    @Desc("系统预设方案")
    private PhotoFenceRatioStyleType systemScheme;
    @Desc("位置控制")
    private PhotoFenceStyleBean seatControl;
    @Desc("要不要显示下面的标题")
    private Boolean showUnderTitle;

    public List<PhotoContent> getPhotos() {
        return photos;
    }

    public PhotoFenceRatioStyleType getSystemScheme() {
        return systemScheme;
    }

    public PhotoFenceStyleBean getSeatControl() {
        return seatControl;
    }

    public void setSeatControl(PhotoFenceStyleBean seatControl) {
        this.seatControl = seatControl;
    }

    public void setPhotos(List<PhotoContent> photos) {
        this.photos = photos;
    }

    public void setSystemScheme(PhotoFenceRatioStyleType systemScheme) {
        this.systemScheme = systemScheme;
    }

    public Boolean getShowUnderTitle() {
        return showUnderTitle;
    }

    /**
     * A fluent setter that returns this, while the other setters here return void.
     */
    public PhotoFenceContent setShowUnderTitle(Boolean showUnderTitle) {
        this.showUnderTitle = showUnderTitle;
        return this;
    }

    /**
     * Creates the list on first use, then appends; the nested photos are not validated here.
     */
    public PhotoFenceContent addPhoto(PhotoContent photo) {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        photos.add(photo);
        return this;
    }

    public static PhotoFenceContent createExample() {
        PhotoFenceContent content = new PhotoFenceContent();
        // Adds four separate photo examples, each with its own nested target, action and occupy
        // items.
        content.addPhoto(PhotoContent.createExample()).addPhoto(PhotoContent.createExample())
                .addPhoto(PhotoContent.createExample()).addPhoto(PhotoContent.createExample());
        content.setSystemScheme(PhotoFenceRatioStyleType.widthFive0);
        content.setSeatControl(PhotoFenceStyleBean.createExample());
        content.setOrder(1.3d);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注");
        content.setShowUnderTitle(true);
        return content;
    }

    /**
     * Empty: nothing is required, not even photos.
     */
    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

    }

    @Override
    public PhotoFenceStyleBean showPhotoFenceStyleaBean() {
        return seatControl;
    }
}
