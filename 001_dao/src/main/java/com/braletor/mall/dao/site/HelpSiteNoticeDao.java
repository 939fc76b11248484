package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.HelpSiteNoticeDbto;

/**
 * @描述 HelpSiteNoticeDao
 */
public interface HelpSiteNoticeDao extends SiteDefaultBaseDao<HelpSiteNoticeDbto> {
}
