/*
 * Reads who may access sale content: by user and content, by one or many users, and as per-user
 * overviews. The overviews come from a named mapper statement filtered by user, product and access
 * count.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessUserDbto;
import com.braletor.mall.model.dto.UserStudyContentAccessOverviewDto;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * @描述 MallSaleContentAccessUserDao
 */
public interface MallSaleContentAccessUserDao extends SiteDefaultBaseDao<MallSaleContentAccessUserDbto> {

    @Override
    default MallSaleContentAccessUserDbto createEmptyInstance(){
        return new MallSaleContentAccessUserDbto();
    }

	default List<MallSaleContentAccessUserDbto> selectByUserContent(int userId, int contentId) {
		return selectByMap(MapParams.build("userId", userId).param("contentId", contentId));
	}

	/**
	 * An empty set returns selectEmptyResult without reaching the database, so no IN filter
	 * without values is built. Otherwise rows are ordered by f_create_date descending.
	 */
	default List<MallSaleContentAccessUserDbto> selectAccessByUsers(Set<Integer> userIds) {
    	if (userIds.isEmpty()) {
    		return selectEmptyResult();
		}
		return selectByMap(MapParams.build().addInField(nameFromJava("userId"), userIds).descBy("f_create_date"));
	}

	default List<MallSaleContentAccessUserDbto> selectAccessByUser(int userId) {
    	return selectByMap(MapParams.buildUserId(userId).descBy("f_create_date"));
	}

	default List<UserStudyContentAccessOverviewDto> selectUserOverviews(Optional<Integer> minStudyMarkerOptional, Optional<Integer> maxStudyMarkerOptional, Optional<Set<Integer>> productIdsOptional, Optional<Set<Integer>> userIdsOptional) {
		// Each filter is added only when its optional is present. With a minimum of 2 and a
		// maximum of 5, the statement is asked for accessNum between 2 and 5; with all four
		// optionals empty, no filter is sent.
		MapParams mapParams = MapParams.build().addInFieldIfPresent(nameFromJava("userId"),userIdsOptional).addInFieldIfPresent(nameFromJava("productId"),productIdsOptional).numberBetweenIfPresent("accessNum",minStudyMarkerOptional,maxStudyMarkerOptional);
		return this.getSqlSession().selectList("selectUserOverviews", mapParams);
	}
}
