package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.SiteSettingAcceptAddressDbto;

import java.util.Optional;

/**
 * (SiteSettingAcceptAddressDao)表数据库访问层
 */
public interface SiteSettingAcceptAddressDao extends SiteDefaultBaseDao<SiteSettingAcceptAddressDbto> {

    /**
     * The site's address marked for common use, if any.
     */
    Optional<SiteSettingAcceptAddressDbto> selectDefaultSiteAddress();
}
