/*
 * Links sale products to marker categories. The abstract lookups read links by one or several
 * product ids or category ids, and the implementing mapper supplies their queries.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.generic.define.SetInt;
import com.braletor.mall.model.dbto.site.MallSaleProductMarkerCategoryDbto;

import java.util.List;

/**
 * @描述 MallSaleProductMarkerCategoryDao
 */
public interface MallSaleProductMarkerCategoryDao extends SiteDefaultBaseDao<MallSaleProductMarkerCategoryDbto> {

	/**
	 * The plural lookups take a SetInt and the singular ones take a plain int.
	 */
	public List<MallSaleProductMarkerCategoryDbto> selectMallSaleProductMarkerCategoryByProductIds(SetInt productIds);

	public List<MallSaleProductMarkerCategoryDbto> selectMallSaleProductMarkerCategoryByCategoryIds(SetInt categoryIds);

	public List<MallSaleProductMarkerCategoryDbto> selectMallSaleProductMarkerCategoryByProductId(int productId);

	public List<MallSaleProductMarkerCategoryDbto> selectMallSaleProductMarkerCategoryByCategoryId(int categoryId);
}
