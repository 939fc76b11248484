/*
 * Declares a DAO for this entity that adds nothing to the methods inherited from the framework's
 * SiteDefaultBaseDao.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.UserSettingAcceptAddressSiteCustomizeDbto;

public interface UserSettingAcceptAddressSiteCustomizeDao
        extends SiteDefaultBaseDao<UserSettingAcceptAddressSiteCustomizeDbto> {
}
