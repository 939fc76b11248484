/*
 * Describes a content block that shows one product, chosen by productId, and the layout to draw it
 * with. Through DelayRequireProduct it asks for that one id and for no product sources. It takes
 * back the loaded products in fillRequireProducts and keeps only the first non-null one in
 * hitProduct. completeContentTest rejects a block that has no productId.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.require.DelayRequireProduct;
import com.braletor.mall.model.dto.multi.source.ProductSource;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.ProductLayoutType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ProductContent extends Content implements DelayRequireProduct {
    @Desc("产品的id")
    private Integer productId;

    @Desc("产品布局的方式")
    private ProductLayoutType layout;

    /**
     * Typed as Object, so this class puts no type on the loaded product. It stays null until
     * fillRequireProducts runs.
     */
    @Desc("命中的产品对象")
    private Object hitProduct;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public ProductLayoutType getLayout() {
        return layout;
    }

    public void setLayout(ProductLayoutType layout) {
        this.layout = layout;
    }

    public Object getHitProduct() {
        return hitProduct;
    }

    public void setHitProduct(Object hitProduct) {
        this.hitProduct = hitProduct;
    }

    /**
     * Builds a filled-in sample for product 2. Passing false leaves layout null, so the sample can
     * show both the laid-out case and the no-layout case.
     */
    public static ProductContent createExample(boolean showLayout){
        ProductContent product = new ProductContent();
        product.productId = 2;
        product.layout = showLayout ? ProductLayoutType.prl2 : null;
        product.setOrder(1.5);
        product.setBackdropColor("#0000FF");
        product.setFrameStyle(ContentFrameStyleType.fs0);
        product.setMark("备注");
        return product;
    }

    @Override
    public void fillRequireProducts(List<? extends Object> hitProducts) {
        AssertUtil.assertMethodRequire(hitProducts,"products");
        // Keeps the first non-null entry, so for [null, p1, p2] the block keeps p1. An empty or
        // all-null list sets hitProduct to null.
        this.hitProduct = hitProducts.stream().filter(Objects::nonNull).findFirst().orElse(null);
    }

    @Override
    public List<ProductSource> showLoadProductSourceParams() {
        return new ArrayList<>();
    }

    /**
     * Wraps the single productId in a one-element list, so productId 2 yields [2].
     */
    @Override
    public List<Integer> showLoadProductIds() {
        return Stream.of(productId).collect(Collectors.toList());
    }

    /*商品模块必须要加商品*/
    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {
        if (productId == null){
            throw exceptionSupplier.apply("商品模块不能不添加商品");
        }
    }
}
