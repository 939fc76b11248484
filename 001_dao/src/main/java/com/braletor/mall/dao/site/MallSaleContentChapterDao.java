/*
 * Lists sale content chapters for one content or for a set of contents.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleContentChapterDbto;

import java.util.List;
import java.util.Set;

/**
 * @描述 MallSaleContentChapterDao
 */
public interface MallSaleContentChapterDao extends SiteDefaultBaseDao<MallSaleContentChapterDbto> {
    default List<MallSaleContentChapterDbto> selectByContentId(int contentId) {
        return selectByMap(MapParams.build("contentId", contentId));
    }

    default List<MallSaleContentChapterDbto> selectByContentIds(Set<Integer> contentIds) {
        // An empty set short-circuits to selectEmptyResult, so no IN filter without values is
        // sent. A set such as {4, 9} yields the chapters of both contents in one query.
        if (contentIds.isEmpty()) {
        	return selectEmptyResult();
		}
		return selectByMap(MapParams.build().addInField(nameFromJava("contentId"), contentIds));
    }
}
