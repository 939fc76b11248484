/*
 * Data-access contract for PageMultiContentDbto rows, relying wholly on the inherited site base
 * operations.
 */
package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.PageMultiContentDbto;

public interface PageMultiContentDao extends SiteDefaultBaseDao<PageMultiContentDbto> {

}
