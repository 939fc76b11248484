/*
 * Reads product norm rows not marked deleted, for one product or a set of products, and marks
 * norms deleted one id at a time.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleProductNormDbto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @描述 MallSaleProductNormDao
 */
public interface MallSaleProductNormDao extends SiteDefaultBaseDao<MallSaleProductNormDbto> {

    default List<MallSaleProductNormDbto> selectUsefulByProductId(int productId) {
        return selectByMap(MapParams.build("productId", productId).param("normDelete",false));
    }

    /**
     * Each id gets its own updateHaveDataById call, with a new Dbto whose only set field is
     * normDelete true. An empty list updates nothing. If one update throws, the loop stops, and
     * ids earlier in the list are already updated.
     */
    default void updateNormDeleteByIds(List<Integer> normIds) {
        for (Integer normId : normIds) {
            MallSaleProductNormDbto norm = new MallSaleProductNormDbto();
            norm.setNormDelete(true);
            updateHaveDataById(normId, norm,"把产品库存id:[%s]置为删除失败");
        }
    }

    @Override
    default MallSaleProductNormDbto createEmptyInstance(){
        return new MallSaleProductNormDbto();
    }

	default List<MallSaleProductNormDbto> selectUsefulByProductIds(Set<Integer> productIds) {
		if (productIds.isEmpty()) {
			return new ArrayList<>();
		}
		return selectByMap(MapParams.build().param("normDelete",false).addInField(nameFromJava("productId"),productIds));
	}
}
