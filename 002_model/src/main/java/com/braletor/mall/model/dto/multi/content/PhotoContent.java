/*
 * Describes one image block: a resource address, a title, an optional link target, an optional
 * trigger action, and a list of OccupyEmptyComponent items. The same type is also used as the
 * element of the photo lists in PhotoFenceContent and PhotoGroupContent, and HybridContent's
 * example borrows its resource. Validation requires only the resource.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.RoleDesc;
import com.braletor.mall.model.dto.multi.action.NoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.TriggerAction;
import com.braletor.mall.model.dto.multi.component.OccupyEmptyComponent;
import com.braletor.mall.model.dto.multi.target.LinkTarget;
import com.braletor.mall.model.dto.multi.target.SubjectTarget;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class PhotoContent extends Content {
    @Desc("图片的资源地址")
    private String resourse;
    @Desc("图片的标题")
    private String title;
    @Desc("链接的目标资源")
    @RoleDesc(required = false)
    private LinkTarget linkTarget;
    @Desc("触发的行为")
    @RoleDesc(required = false)
    private TriggerAction triggerAction;
    /**
     * Unlike the other fields, this one has no Desc annotation. It stays null until
     * addOccupyEmptyComponent or setOccupyItems sets it.
     */
    private List<OccupyEmptyComponent> occupyItems;

    public TriggerAction getTriggerAction() {
        return triggerAction;
    }

    public void setTriggerAction(TriggerAction triggerAction) {
        this.triggerAction = triggerAction;
    }

    public String getResourse() {
        return resourse;
    }

    public void setResourse(String resourse) {
        this.resourse = resourse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LinkTarget getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkTarget linkTarget) {
        this.linkTarget = linkTarget;
    }

    public List<OccupyEmptyComponent> getOccupyItems() {
        return occupyItems;
    }

    /**
     * Returns this for chaining, unlike the void setters. It stores the given list itself, so
     * later changes to that list show here.
     */
    public PhotoContent setOccupyItems(List<OccupyEmptyComponent> occupyItems) {
        this.occupyItems = occupyItems;
        return this;
    }

    /**
     * Creates the list on first use, then appends; null components and duplicates are kept as
     * given.
     */
    public PhotoContent addOccupyEmptyComponent(OccupyEmptyComponent component) {
        if (occupyItems == null) {
            occupyItems = new ArrayList<>();
        }
        occupyItems.add(component);
        return this;
    }

    public static PhotoContent createExample() {
        PhotoContent photo = new PhotoContent();
        photo.setTitle("图片例子");
        photo.setResourse("http://assets.example/file/7/201812/24/20181224175910443818984.jpg");
        photo.setTriggerAction(NoneTriggerAction.createExample());
        photo.setLinkTarget(SubjectTarget.createExample());
        // Adds two separate occupy examples, each built by its own createExample call.
        photo.addOccupyEmptyComponent(OccupyEmptyComponent.createExample())
                .addOccupyEmptyComponent(OccupyEmptyComponent.createExample());
        photo.setOrder(1.7d);
        photo.setBackdropColor("#0000FF");
        photo.setFrameStyle(ContentFrameStyleType.fs0);
        photo.setMark("备注");
        return photo;
    }

    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {
        // Only the resource is mandatory; a null title, target or action still passes.
        if (resourse == null) {
            throw exceptionSupplier.apply("图片模块不能没有图片资源");
        }
    }
}
