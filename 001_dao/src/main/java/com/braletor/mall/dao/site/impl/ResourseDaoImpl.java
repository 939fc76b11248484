/*
 * Data access for ResourseDbto rows. It adds only a namespace and a blank-record factory to the
 * site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ResourseDao;
import com.braletor.mall.model.dbto.site.ResourseDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (ResourseDao)表数据库访问层
 *
 */
@Component
public class ResourseDaoImpl extends SiteDefaultBaseDaoImpl<ResourseDbto> implements ResourseDao{
	
	/**
	 * The namespace is the fully qualified name of ResourseDao.
	 */
	@Override
	public String getNamespace() {
		return ResourseDao.class.getName();
	}

	/**
	 * Returns a new, empty resource record on each call.
	 */
	@Override
	public ResourseDbto createEmptyInstance() {
		return new ResourseDbto();
	}
}
