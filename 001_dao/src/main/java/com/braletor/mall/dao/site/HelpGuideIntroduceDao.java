package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.HelpGuideIntroduceDbto;

/**
 * @描述 HelpGuideIntroduceDao
 */
public interface HelpGuideIntroduceDao extends SiteDefaultBaseDao<HelpGuideIntroduceDbto> {

}
