/*
 * Data access for MallSearchKeywordDbto rows. It adds only a namespace and a blank-record factory
 * to the site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSearchKeywordDao;
import com.braletor.mall.model.dbto.site.MallSearchKeywordDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (MallSearchKeywordDao)表数据库访问层
 *
 */
@Component
public class MallSearchKeywordDaoImpl extends SiteDefaultBaseDaoImpl<MallSearchKeywordDbto> implements MallSearchKeywordDao{
	
	/**
	 * The namespace is the fully qualified name of MallSearchKeywordDao.
	 */
	@Override
	public String getNamespace() {
		return MallSearchKeywordDao.class.getName();
	}

	/**
	 * Returns a new, empty keyword record on each call.
	 */
	@Override
	public MallSearchKeywordDbto createEmptyInstance() {
		return new MallSearchKeywordDbto();
	}
}
