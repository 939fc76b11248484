/*
 * Lists sale product categories: those in use, first-rank or second-rank ones with an optional use
 * filter, and those in use under a first-rank id.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleProductCategoryDbto;

import java.util.List;
import java.util.Optional;

/**
 * @描述 MallSaleProductCategoryDao
 */
public interface MallSaleProductCategoryDao extends SiteDefaultBaseDao<MallSaleProductCategoryDbto> {

	/**
	 * These abstract methods get their queries from the implementing mapper.
	 */
	public List<MallSaleProductCategoryDbto> selectAllUseProductCategoryList();

	public List<MallSaleProductCategoryDbto> selectAllFirstRankProductCategoryList(Optional<Boolean> use);

	public List<MallSaleProductCategoryDbto> selectAllSecondRankProductCategoryList(Optional<Boolean> use);

	public List<MallSaleProductCategoryDbto> selectMallSaleProductCategoryUsedListByFirstRankId(int firstRankId);
}
