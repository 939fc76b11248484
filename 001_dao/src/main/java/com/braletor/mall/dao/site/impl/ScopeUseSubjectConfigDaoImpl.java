/*
 * Data access for ScopeUseSubjectConfigDbto rows. It adds only a namespace and a blank-record
 * factory to the site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ScopeUseSubjectConfigDao;
import com.braletor.mall.model.dbto.site.ScopeUseSubjectConfigDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (ScopeUseSubjectConfigDao)表数据库访问层
 *
 */
@Component
public class ScopeUseSubjectConfigDaoImpl extends SiteDefaultBaseDaoImpl<ScopeUseSubjectConfigDbto> implements ScopeUseSubjectConfigDao{
	
	/**
	 * The namespace is the fully qualified name of ScopeUseSubjectConfigDao.
	 */
	@Override
	public String getNamespace() {
		return ScopeUseSubjectConfigDao.class.getName();
	}

	/**
	 * Returns a new, empty config record on each call.
	 */
	@Override
	public ScopeUseSubjectConfigDbto createEmptyInstance() {
		return new ScopeUseSubjectConfigDbto();
	}
}
