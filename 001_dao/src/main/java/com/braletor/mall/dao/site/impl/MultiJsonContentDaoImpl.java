/*
 * Data access for MultiJsonContentDbto rows, with every operation inherited from the site base
 * DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MultiJsonContentDao;
import com.braletor.mall.model.dbto.site.MultiJsonContentDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (MultiJsonContentDao)表数据库访问层
 *
 */
@Component
public class MultiJsonContentDaoImpl extends SiteDefaultBaseDaoImpl<MultiJsonContentDbto> implements MultiJsonContentDao{
	
	/**
	 * The namespace is the fully qualified name of MultiJsonContentDao, which ties this DAO to
	 * that interface.
	 */
	@Override
	public String getNamespace() {
		return MultiJsonContentDao.class.getName();
	}
}
