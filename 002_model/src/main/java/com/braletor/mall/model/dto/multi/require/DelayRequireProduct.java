/*
 * Lets a content item declare the products it needs and receive them later. loadProducts reads
 * product ids and ProductSource queries from the implementer, runs the two caller-supplied loaders
 * and hands each result list to fillRequireProducts. The id batch is loaded first, then each
 * complete source in list order. So fillRequireProducts may be called several times in one load.
 */
package com.braletor.mall.model.dto.multi.require;

import com.braletor.mall.model.dto.multi.source.ProductSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

public interface DelayRequireProduct {

    /**
     * 读取关联的产品支持多种功能
     *
     * @param loadProductFromSource    从ProductSource加载products功能是如何实现的
     * @param loadProductFromIdsFunction 从ids中加载对应的products功能是如何实现的
     */
    default void loadProducts(Function<ProductSource, List<? extends Object>> loadProductFromSource,
                              Function<List<Integer>, List<? extends Object>> loadProductFromIdsFunction) {
        // 加载来自IDS中约定的products
        Optional<List<Integer>> productIdsOptional = Optional.ofNullable(showLoadProductIds());
        // A null id list skips the id loader entirely; an empty list still calls it.
        productIdsOptional.ifPresent(productIds -> {
            List<? extends Object> products = loadProductFromIdsFunction.apply(productIds);
            // A null loader result becomes an empty list, so fillRequireProducts never receives
            // null.
            fillRequireProducts(Optional.ofNullable(products).orElse(new ArrayList<>()));
        });
        // 加载来自直接查询的products
        showLoadProductSourceParams().stream()
                .filter(ProductSource::complate)
                .forEach(param -> {
                    // Only sources passing complate reach the loader, and each one produces its
                    // own fillRequireProducts call. Unlike the id list, the source list is
                    // streamed directly, so a null list would throw.
                    List<? extends Object> products = loadProductFromSource.apply(param);
                    fillRequireProducts(Optional.ofNullable(products).orElse(new ArrayList<>()));
                });
    }

    /**
     * 填充Require统一修饰的products
     *
     * @param products Require统一修饰的products
     */
    void fillRequireProducts(List<? extends Object> products);


    /**
     * Deprecated misspelled alias that forwards to showLoadProductSourceParams.
     */
    @Deprecated
    default List<ProductSource> showLoadProductSourseParams() {
        return showLoadProductSourceParams();
    }

    /**
     * @return 批量加载require对应products的相关参数
     */
    List<ProductSource> showLoadProductSourceParams();

    /**
     * @return 批量加载require对应products的相关参数
     */
    default Stream<ProductSource> showLoadProductSourceParamStream() {
        return showLoadProductSourceParams().stream();
    }

    /**
     * @return 批量加载require对应products的ids
     */
    List<Integer> showLoadProductIds();

    /**
     * @return 批量加载require对应products的ids
     */
    default Stream<Integer> showLoadProductIdStream() {
        // Unlike loadProducts, this helper does not guard against a null id list.
        return showLoadProductIds().stream();
    }


}
