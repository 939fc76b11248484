/*
 * Site-database DAO for sale product statistics, looked up by one product id or by a set of them.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleProductStatisticsDbto;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * (MallSaleProductStatisticsDao)表数据库访问层
 */
public interface MallSaleProductStatisticsDao extends SiteDefaultBaseDao<MallSaleProductStatisticsDbto> {

    /**
     * An empty Optional means the product has no statistics row yet.
     */
    default Optional<MallSaleProductStatisticsDbto> selectByProductId(int productId) {
        return selectOnlyOneByMap(MapParams.build("productId", productId));
    }

    default List<MallSaleProductStatisticsDbto> selectByProductIds(Set<Integer> productIds) {
        // An empty set returns selectEmptyResult without a query instead of an IN filter with no
        // values; for {4, 9} it filters the productId column, named by nameFromJava, to those two
        // ids.
        return productIds.isEmpty() ? selectEmptyResult() : selectByMap(MapParams.build().addInField(nameFromJava("productId"), productIds));
    }
}
