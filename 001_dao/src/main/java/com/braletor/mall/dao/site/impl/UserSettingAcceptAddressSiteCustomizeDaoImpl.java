/*
 * Spring component for site-customized accept address settings on the framework's site base DAO,
 * supplying only a blank-record factory and a namespace.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.UserSettingAcceptAddressSiteCustomizeDao;
import com.braletor.mall.model.dbto.site.UserSettingAcceptAddressSiteCustomizeDbto;

import org.springframework.stereotype.Component;

@Component
public class UserSettingAcceptAddressSiteCustomizeDaoImpl extends SiteDefaultBaseDaoImpl<UserSettingAcceptAddressSiteCustomizeDbto>
        implements UserSettingAcceptAddressSiteCustomizeDao {

    /**
     * Returns a new empty record per call, so callers never share one instance.
     */
    @Override
    public UserSettingAcceptAddressSiteCustomizeDbto createEmptyInstance() {
        return new UserSettingAcceptAddressSiteCustomizeDbto();
    }

    public String getNamespace() {
        return UserSettingAcceptAddressSiteCustomizeDao.class.getName();
    }
}
