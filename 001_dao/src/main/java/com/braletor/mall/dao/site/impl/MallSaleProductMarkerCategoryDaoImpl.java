/*
 * Reads the links between products and categories, stored as MallSaleProductMarkerCategoryDbto
 * rows, by a single id or by a set of ids on either side. Each lookup builds a MapParams condition
 * and passes it to the inherited selectByMap. The class extends the framework style2 site base
 * DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.generic.define.SetInt;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.site.MallSaleProductMarkerCategoryDao;
import com.braletor.mall.model.dbto.site.MallSaleProductMarkerCategoryDbto;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class MallSaleProductMarkerCategoryDaoImpl extends SiteDefaultBaseDaoImpl<MallSaleProductMarkerCategoryDbto> implements MallSaleProductMarkerCategoryDao {

	@Override
	public MallSaleProductMarkerCategoryDbto createEmptyInstance() {
		return new MallSaleProductMarkerCategoryDbto();
	}

	public String getNamespace() {
		return MallSaleProductMarkerCategoryDao.class.getName();
	}

	@Override
	public List<MallSaleProductMarkerCategoryDbto> selectMallSaleProductMarkerCategoryByProductIds(SetInt productIds) {
		// Set variant: productIds is unwrapped with out() and matched with an IN condition on the
		// column name that nameFromJava derives from the Java field productId.
		MapParams params = MapParams.build()
				.addInField(nameFromJava("productId"), productIds.out());
				
		return selectByMap(params);
	}

	@Override
	public List<MallSaleProductMarkerCategoryDbto> selectMallSaleProductMarkerCategoryByCategoryIds(SetInt categoryIds) {
		// Same IN lookup as the product version, but on the category column.
		MapParams params = MapParams.build()
				.addInField(nameFromJava("categoryId"), categoryIds.out());
				
		return selectByMap(params);
	}

	@Override
	public List<MallSaleProductMarkerCategoryDbto> selectMallSaleProductMarkerCategoryByProductId(int productId) {
		// Single-id variant: productId is passed as a plain parameter keyed by the Java field
		// name, not by a column name from nameFromJava.
		MapParams params = MapParams.build()
				.param("productId", productId);
		return selectByMap(params);
	}

	@Override
	public List<MallSaleProductMarkerCategoryDbto> selectMallSaleProductMarkerCategoryByCategoryId(int categoryId) {
		// Same plain-parameter lookup, keyed by categoryId.
		MapParams params = MapParams.build()
				.param("categoryId", categoryId);
		return selectByMap(params);
	}

}
