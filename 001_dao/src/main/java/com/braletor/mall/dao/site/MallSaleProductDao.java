/*
 * Queries sale products by an id set, with optional price, online, delete, sold-out and
 * content-type filters. It also lists products and finds them by tdtMapperId or by its absence.
 * Listings sort by defaultSorter ascending, then by f_create_date descending.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleProductDbto;
import com.braletor.mall.model.type.ProductContentType;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * @描述 MallSaleProductDao
 */
public interface MallSaleProductDao extends SiteDefaultBaseDao<MallSaleProductDbto> {

    @Override
    default MallSaleProductDbto createEmptyInstance() {
        return new MallSaleProductDbto();
    }

    /**
     * setProductIds must pass assertMethodRequire. An empty set returns selectEmptyResult before
     * any filter is built. Missing price bounds are passed on as null bounds.
     */
    default List<MallSaleProductDbto> selectByIds(Set<Integer> setProductIds, Optional<Integer> fromMoney, Optional<Integer> toMoney, Optional<Boolean> online, Optional<Boolean> deleteMarker, Optional<Boolean> sellOut, Optional<ProductContentType> contentTypeOptional) {
        AssertUtil.assertMethodRequire(setProductIds, "setProductIds");
        if (setProductIds.isEmpty()) {
            return selectEmptyResult();
        }
        MapParams mapParams = MapParams.build().addInField("f_id", setProductIds).numberBetweenIfPresent(nameFromJava("salePrice"), fromMoney.orElse(null), toMoney.orElse(null)).paramIfPresent("online", online).paramIfPresent("delete", deleteMarker).paramIfPresent("contentType", contentTypeOptional).ascBy(nameFromJava("defaultSorter")).descBy("f_create_date");
        //依据是否卖完过滤数据
        if (sellOut.isPresent()) {
            //卖完的,即库存为0
            if (sellOut.get()) {
                // sellOut true keeps only products whose totalSurplusStockNum is 0, and false asks
                // for 1 upward with no upper bound. So a product with stock 0 appears only under
                // true, and one with stock 7 only under false. An empty sellOut adds no stock
                // filter.
                mapParams = mapParams.paramIfPresent("totalSurplusStockNum", 0);
            } else {
                //没有卖完的,库存至少为1
                mapParams = mapParams.numberBetweenIfPresent(nameFromJava("totalSurplusStockNum"), 1, null);
            }
        }
        return selectByMap(mapParams);
    }

	default List<MallSaleProductDbto> selectProductList(Optional<Boolean> onlineMarker, Optional<Boolean> deleteMarker) {
		return selectByMap(MapParams.build().paramIfPresent("online",onlineMarker).paramIfPresent("delete",deleteMarker).ascBy(nameFromJava("defaultSorter")).descBy("f_create_date"));
	}

	default Optional<MallSaleProductDbto> selectByTdtMapperId(int tdtMapperId) {
    	return selectOnlyOneByMap(MapParams.build("tdtMapperId",tdtMapperId));
	}

	/**
	 * Selects rows whose tdtMapperId is null, using andAttrNull on the mapped column name.
	 */
	default List<MallSaleProductDbto> selectProductsNoTdtMapperId() {
		return selectByMap(MapParams.build().andAttrNull(nameFromJava("tdtMapperId")));
	}
}
