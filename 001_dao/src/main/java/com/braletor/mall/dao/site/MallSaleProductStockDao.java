package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;

import java.util.List;

/**
 * (MallSaleProductStockDao)表数据库访问层
 */
public interface MallSaleProductStockDao extends SiteDefaultBaseDao<MallSaleProductStockDbto> {

    /**
     * The stocks of the product whose norm is not deleted.
     */
    default List<MallSaleProductStockDbto> selectUsefulByProductId(int productId) {
        return selectByMap(MapParams.build("productId", productId).param("normDelete", false));
    }

    /**
     * Takes amount from the stock's surplus in one statement, only while at least that much is left;
     * true when it was taken.
     */
    default boolean updateDeductSurplusById(int stockId, int amount) {
        String surplus = nameFromJava("surplusStockNum");
        return updateById(stockId, MapParams.build().atomAdd(surplus, -amount, 0).numberBetweenIfPresent(surplus, amount, null)) == 1;
    }
}
