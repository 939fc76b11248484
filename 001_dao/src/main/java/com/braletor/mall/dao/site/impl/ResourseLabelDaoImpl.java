/*
 * Data access for ResourseLabelDbto rows, with every operation inherited from the site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ResourseLabelDao;
import com.braletor.mall.model.dbto.site.ResourseLabelDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (ResourseLabelDao)表数据库访问层
 *
 */
@Component
public class ResourseLabelDaoImpl extends SiteDefaultBaseDaoImpl<ResourseLabelDbto> implements ResourseLabelDao{
	
	/**
	 * The namespace is the fully qualified name of ResourseLabelDao, which ties this DAO to that
	 * interface.
	 */
	@Override
	public String getNamespace() {
		return ResourseLabelDao.class.getName();
	}
}
