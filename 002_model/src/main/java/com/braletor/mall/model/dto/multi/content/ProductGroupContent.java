/*
 * Describes a content block that lists a group of products, with an optional group-wide link and
 * trigger action. The products are given as explicit productIds, drawn from a ProductSource, or
 * both. As a DelayRequireProduct it reports those ids and the source, if there is one, and
 * collects the loaded products into hitProducts. hitProducts stays null until the first fill.
 * completeContentTest requires at least one of productIds or sourse to be set.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.RoleDesc;
import com.braletor.mall.model.dto.multi.action.SavePhoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.TriggerAction;
import com.braletor.mall.model.dto.multi.require.DelayRequireProduct;
import com.braletor.mall.model.dto.multi.source.ProductSource;
import com.braletor.mall.model.dto.multi.target.LinkTarget;
import com.braletor.mall.model.dto.multi.target.UrlTarget;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.ProductGroupLayoutType;
import com.braletor.mall.model.dto.multi.type.ProductSourceWayType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ProductGroupContent extends Content implements DelayRequireProduct {
    @Desc("产品组的布局类型")
    private ProductGroupLayoutType layout;


    @Desc("明确指定分组中对应的产品id")
    private List<Integer> productIds;

    /**
     * Holds at most one source. showLoadProductSourceParams turns it into a list of zero or one
     * element.
     */
    @Desc("产品的来源")
    private ProductSource sourse;

    @Desc("综合source和productIds得到产品，这是计算出来的")
    private List<Object> hitProducts;


    @Desc("全局链接的资源")
    @RoleDesc(required = false)
    private LinkTarget linkTarget;

    @Desc("触发的行为")
    @RoleDesc(required = false)
    private TriggerAction triggerAction;

    public TriggerAction getTriggerAction() {
        return triggerAction;
    }

    public void setTriggerAction(TriggerAction triggerAction) {
        this.triggerAction = triggerAction;
    }

    public ProductGroupLayoutType getLayout() {
        return layout;
    }

    public void setLayout(ProductGroupLayoutType layout) {
        this.layout = layout;
    }

    public LinkTarget getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkTarget linkTarget) {
        this.linkTarget = linkTarget;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
    }

    public List<Object> getHitProducts() {
        return hitProducts;
    }

    public void setHitProducts(List<Object> hitProducts) {
        this.hitProducts = hitProducts;
    }

    public ProductSource getSourse() {
        return sourse;
    }

    public void setSourse(ProductSource sourse) {
        this.sourse = sourse;
    }

    /**
     * Sample with no explicit ids and a priority source limited to 5. showLoadProductIds gives [],
     * showLoadProductSourceParams gives that one source, and completeContentTest passes because
     * sourse is set.
     */
    public static ProductGroupContent createExample(){
        ProductGroupContent group = new ProductGroupContent();
        ProductSource sourse = new ProductSource();
        sourse.setWayType(ProductSourceWayType.priority);
        sourse.setLimit(5);
        group.setSourse(sourse);
        group.triggerAction = SavePhoneTriggerAction.createExample();
        group.linkTarget = UrlTarget.createExample();
        group.layout = ProductGroupLayoutType.prgl1;
        group.setOrder(1.4);
        group.setBackdropColor("#0000FF");
        group.setFrameStyle(ContentFrameStyleType.fs0);
        group.setMark("备注");
        return group;
    }

    @Override
    public void fillRequireProducts(List<? extends Object> hitProducts) {
        // The list is created lazily, and each fill appends to it rather than replacing it.
        // Calling fillRequireProducts twice, first with 3 products and then with 2, leaves 5
        // entries.
        if (this.hitProducts == null){
            this.hitProducts = new ArrayList<>();
        }
        this.hitProducts.addAll(hitProducts);
    }

    @Override
    public List<ProductSource> showLoadProductSourceParams() {
        // Drops a null sourse, giving an empty list when no source was set and a one-element list
        // otherwise.
        return Stream.of(sourse).filter(Objects::nonNull).collect(Collectors.toList());
    }

    @Override
    public List<Integer> showLoadProductIds() {
        // Returns a new empty list when productIds is null. Otherwise it returns the field's own
        // list, so a caller that changes the result changes productIds.
        if (this.productIds == null){
            return new ArrayList<>();
        }
        return this.productIds;
    }

    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {
        /*商品组必须要加商品*/
        if (productIds == null && sourse == null){
            throw exceptionSupplier.apply("商品组不能不添加商品");
        }
    }
}
