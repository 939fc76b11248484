package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.ResourseDbto;

/**
 * (ResourseDao)表数据库访问层
 */
public interface ResourseDao extends SiteDefaultBaseDao<ResourseDbto> {
}
