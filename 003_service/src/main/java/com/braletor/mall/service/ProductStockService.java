package com.braletor.mall.service;

import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;

/**
 * The stocks of products.
 */
public interface ProductStockService {

    /**
     * A content product has exactly one stock.
     */
    MallSaleProductStockDbto getStockFromContentProduct(int productId);

    /**
     * Takes amount from the stock's surplus, refusing to go below zero, and refreshes the product's total.
     */
    MallSaleProductStockDbto deductSurplus(int stockId, int amount);
}
