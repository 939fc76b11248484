/*
 * Maps sale products to their sale content, for one product or a set of products.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleContentProductDbto;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * @描述 MallSaleContentProductDao
 */
public interface MallSaleContentProductDao extends SiteDefaultBaseDao<MallSaleContentProductDbto> {

	/**
	 * Returns an Optional because a product is expected to link to at most one content row.
	 */
	default Optional<MallSaleContentProductDbto> selectContentByProduct(int productId) {
		return selectOnlyOneByMap(MapParams.build("productId", productId));
	}

	default List<MallSaleContentProductDbto> selectByProductIds(Set<Integer> productIds) {
		// An empty set returns selectEmptyResult without a query.
		if (productIds.isEmpty()) {
			return selectEmptyResult();
		}
		return selectByMap(MapParams.build().addInField(nameFromJava("productId"), productIds));
	}

}
