/*
 * Lists product label pages, either all of them or by id set. The delete and hide optionals go
 * through paramIfAbsent, and the full list is ordered newest first.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleProductLabelPageDbto;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * @描述 MallSaleProductLabelPageDao
 */
public interface MallSaleProductLabelPageDao extends SiteDefaultBaseDao<MallSaleProductLabelPageDbto> {

	default List<MallSaleProductLabelPageDbto> selectProductLabelsList(Optional<Boolean> delete, Optional<Boolean> hide) {
		return selectByMap(MapParams.build().paramIfAbsent("delete", delete).paramIfAbsent("hide", hide).descBy("f_create_date"));
	}

	/**
	 * labelIds must pass assertMethodRequire. An empty set returns a new ArrayList without a
	 * query, not the selectEmptyResult used by the other DAOs, so the caller gets a fresh list.
	 */
	default List<MallSaleProductLabelPageDbto> selectByIds(Set<Integer> labelIds, Optional<Boolean> deleteOptional, Optional<Boolean> hideOptional) {
		AssertUtil.assertMethodRequire(labelIds,"labelIds");
		if (labelIds.isEmpty()) {
			return new ArrayList<>();
		}
		return selectByMap(MapParams.build().addInField("f_id",labelIds).paramIfAbsent("delete",deleteOptional).paramIfAbsent("hide",hideOptional));
	}
}
