package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MultiJsonContentDbto;

/**
 * (MultiJsonContentDao)表数据库访问层
 */
public interface MultiJsonContentDao extends SiteDefaultBaseDao<MultiJsonContentDbto> {
}
