/*
 * Data access for SpecialPriorityProductDbto rows, with every operation inherited from the site
 * base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.SpecialPriorityProductDao;
import com.braletor.mall.model.dbto.site.SpecialPriorityProductDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (SpecialPriorityProductDao)表数据库访问层
 *
 */
@Component
public class SpecialPriorityProductDaoImpl extends SiteDefaultBaseDaoImpl<SpecialPriorityProductDbto> implements SpecialPriorityProductDao{
	
	/**
	 * The namespace is the fully qualified name of SpecialPriorityProductDao, which ties this DAO
	 * to that interface.
	 */
	@Override
	public String getNamespace() {
		return SpecialPriorityProductDao.class.getName();
	}
}
