/*
 * Describes a page block that mixes a title, background images, a countdown end time and products,
 * where the products come from an optional ProductSource, an explicit id list, or both. The
 * DelayRequireProduct methods expose what is to be fetched: showLoadProductSourceParams returns
 * the source and showLoadProductIds returns the ids. fillRequireProducts takes the fetched items
 * and collects them in hitProducts. completeContentTest rejects content that has no backdrops, or
 * that has neither a source nor ids.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.date.DateUtil;
import com.braletor.framework.util.date.TimeSectionType;
import com.braletor.mall.model.dto.multi.require.DelayRequireProduct;
import com.braletor.mall.model.dto.multi.source.ProductSource;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.HybridLayoutType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Desc("混合多种内容")
public class HybridContent extends Content implements DelayRequireProduct {
    @Desc("混合内容布局")
    private HybridLayoutType layout;
    @Desc("可能用到的标题")
    private String title;
    @Desc("可能用到的背景图片")
    private List<String> backdrops;
    @Desc("产品的来源")
    private ProductSource sourse;
    @Desc("明确指定分组中对应的产品id")
    private List<Integer> productIds;
    @Desc("综合sourse和productIds得到产品，这是计算出来的")
    private List<Object> hitProducts;
    @Desc("可能用到的倒计时结束时间")
    private Date countdownEnd;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getBackdrops() {
        return backdrops;
    }

    public void setBackdrops(List<String> backdrops) {
        this.backdrops = backdrops;
    }

    public Date getCountdownEnd() {
        return countdownEnd;
    }

    public void setCountdownEnd(Date countdownEnd) {
        this.countdownEnd = countdownEnd;
    }

    public HybridLayoutType getLayout() {
        return layout;
    }

    public void setLayout(HybridLayoutType layout) {
        this.layout = layout;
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
     * Creates the list on first use, then appends each argument in order and keeps earlier
     * entries. Passing a null array throws NullPointerException in the loop.
     */
    public HybridContent addBackdrops(String... backdrops) {
        if (this.backdrops == null) {
            this.backdrops = new ArrayList<>();
        }
        for (String b :
                backdrops) {
            this.backdrops.add(b);
        }
        return this;
    }

    public static HybridContent createExample() {
        HybridContent content = new HybridContent();
        content.title = "当前模板的标题";
        content.countdownEnd = DateUtil.getCleanedTauchDateUnit(TimeSectionType.week, new Date());
        // Borrows the photo example's image address as the only backdrop, so the example passes
        // the backdrop check.
        content.addBackdrops(PhotoContent.createExample().getResourse());
        content.layout = HybridLayoutType.hbl1;
        content.setOrder(1d);
        content.addProductIds(1);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注");
        return content;
    }

    /**
     * Works like addBackdrops: it creates the list on first use, keeps duplicates, and boxes each
     * id into an Integer.
     */
    public HybridContent addProductIds(int... ids) {
        if (this.productIds == null) {
            productIds = new ArrayList<>();
        }
        for (int id : ids) {
            productIds.add(id);
        }
        return this;
    }

    @Override
    public void fillRequireProducts(List<? extends Object> products) {
        // Appends rather than replaces: two calls with the same two products leave four entries.
        if (hitProducts == null) {
            hitProducts = new ArrayList<>();
        }
        hitProducts.addAll(products);
    }

    @Override
    public List<ProductSource> showLoadProductSourceParams() {
        // Yields an empty list when sourse is null and a one-element list otherwise. The
        // single-argument Stream.of overload makes a null sourse into one element, which the
        // filter then drops.
        return Stream.of(sourse).filter(s -> s != null).collect(Collectors.toList());
    }

    @Override
    public List<Integer> showLoadProductIds() {
        // When unset, returns a new empty list without storing it; otherwise returns the live
        // field, so changes made by the caller reach this content.
        if (productIds == null) {
            return new ArrayList<>();
        }
        return productIds;
    }

    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {
        // Only null counts as missing: an empty backdrops list or an empty productIds list passes.
        if (backdrops == null) {
            throw exceptionSupplier.apply("混合商品组的背景图不能为空");
        }
        if (sourse == null && productIds == null) {
            throw  exceptionSupplier.apply("混合商品组中不能没有商品");
        }

    }
}
