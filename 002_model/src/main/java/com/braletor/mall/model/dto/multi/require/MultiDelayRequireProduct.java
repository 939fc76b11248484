/*
 * A container of several product-requiring children. Loading is handed to each child with the same
 * two loaders, while this level reports no ids or sources and ignores filled products.
 */
package com.braletor.mall.model.dto.multi.require;

import com.braletor.mall.model.dto.multi.source.ProductSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * 存在多个可能延迟加载产品的内容
 */
public interface MultiDelayRequireProduct extends DelayRequireProduct {

    List<? extends DelayRequireProduct> showDelayRequireProducts();

    /**
     * Children load in showDelayRequireProducts order, and nested containers recurse the same way.
     * The parent default's own id and source steps never run at this level.
     */
    @Override
    default void loadProducts(Function<ProductSource, List<?>> loadProductFromSource,
                              Function<List<Integer>, List<?>> loadProductFromIdsFunction) {
        // 读取下级所有的详情
        showDelayRequireProducts().forEach(require ->
                require.loadProducts(loadProductFromSource, loadProductFromIdsFunction));
    }


    /**
     * 获得多级页面的加载商品参数，实现方式为下级参数，本级不做保留
     *
     * @return 需要加载的商品参数
     */
    @Override
    default List<ProductSource> showLoadProductSourceParams() {
        // A fresh empty list means the inherited stream helpers yield an empty stream here.
        return new ArrayList<>();
    }


    /**
     * @return 批量加载require对应products的ids
     */
    @Override
    default List<Integer> showLoadProductIds() {
        return new ArrayList<>();
    }

    /**
     * 实现方式为下级参数，本级不做保留
     *
     * @param products Require统一修饰的products
     */
    @Override
    default void fillRequireProducts(List<?> products) {

    }
}
