/*
 * Lists the site's MultiPageModuleDbto rows. The list can be narrowed by a delete flag and by
 * search keywords read from the per-request keyword filter. All other operations come from the
 * site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MultiPageModuleDao;
import com.braletor.mall.model.dbto.site.MultiPageModuleDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * (MultiPageModuleDao)表数据库访问层
 *
 */
@Component
public class MultiPageModuleDaoImpl extends SiteDefaultBaseDaoImpl<MultiPageModuleDbto> implements MultiPageModuleDao{
	
	/**
	 * Source of search keywords stored under a filter-type name. Only selectMultiModuleList
	 * consults it.
	 */
	@Autowired
	private ThreadKeywordLikeFilter threadKeywordLikeFilter;

	@Override
	public String getNamespace() {
		return MultiPageModuleDao.class.getName();
	}

	@Override
	public MultiPageModuleDbto createEmptyInstance() {
		return new MultiPageModuleDbto();
	}

	@Override
	public List<MultiPageModuleDbto> selectMultiModuleList(Optional<Boolean> deleteOptional) {
		// The delete condition is added only when the Optional holds a value. An empty Optional
		// therefore applies no delete filter, and rows come back newest f_create_date first.
		MapParams params = MapParams.build()
				.paramIfPresent("delete", deleteOptional)
		        .descBy("f_create_date");
		// If keywords are stored under listMultiPageFilter, they are matched as numbers against
		// f_id and as text against f_site_marker, f_page_title and f_name. If none are stored, no
		// keyword condition is added.
		threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listMultiPageFilter.name()).ifPresent(keywords -> params
				.multiFilterNumeric("f_id")
				.multiFilterString("f_site_marker", "f_page_title", "f_name")
				.multiFilterMatch(keywords));
		return selectByMap(params);
	}
	
}
