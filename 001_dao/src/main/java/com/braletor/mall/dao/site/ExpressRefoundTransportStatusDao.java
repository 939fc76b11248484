package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.ExpressRefoundTransportStatusDbto;

/**
 * @描述 ExpressRefoundTransportStatusDao
 */
public interface ExpressRefoundTransportStatusDao extends SiteDefaultBaseDao<ExpressRefoundTransportStatusDbto> {
}
