package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSearchKeywordDbto;

/**
 * (MallSearchKeywordDao)表数据库访问层
 */
public interface MallSearchKeywordDao extends SiteDefaultBaseDao<MallSearchKeywordDbto> {
}
