/*
 * Reads the single stock of a content product and deducts stock. A deduction is one conditional
 * DAO update that fails when the stock is missing or short; the stock is then re-read and the
 * owning product's total is recomputed through ProductService.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.mall.dao.site.MallSaleProductStockDao;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;
import com.braletor.mall.service.ProductService;
import com.braletor.mall.service.ProductStockService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductStockServiceImpl implements ProductStockService {

    @Autowired
    private MallSaleProductStockDao mallSaleProductStockDao;
    @Autowired
    private ProductService productService;

    @Override
    public MallSaleProductStockDbto getStockFromContentProduct(int productId) {
        List<MallSaleProductStockDbto> stocks = mallSaleProductStockDao.selectUsefulByProductId(productId);
        // A content product must have exactly one useful stock. Zero or two or more fail the data
        // check before get(0) is reached.
        AssertUtil.assertDataComplete(stocks.size() == 1, "内容产品:[%s]应该只有一个库存,却有:[%s]个", productId, stocks.size());
        return stocks.get(0);
    }

    @Override
    public MallSaleProductStockDbto deductSurplus(int stockId, int amount) {
        AssertUtil.assertNoBadReq(amount > 0, Status.BadReq.illParam, "扣减的库存数量:[%s]必须大于0", amount);
        // Existence and sufficiency are checked by the update's own result, so no separate read
        // comes before it.
        AssertUtil.assertNoBadReq(mallSaleProductStockDao.updateDeductSurplusById(stockId, amount), Status.BadReq.hitLimit,
                "库存id:[%s]不存在或剩余不足:[%s]", stockId, amount);
        MallSaleProductStockDbto stock = mallSaleProductStockDao.selectHaveDataById(stockId, "库存id:[%s]不存在");
        // The product's stored total is kept in step with the deduction made just above.
        productService.reflashTotalSurplusStockNum(stock.getProductId());
        return stock;
    }
}
