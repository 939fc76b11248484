/*
 * Spring component for users' accept addresses on the mall's own site base DAO, supplying only a
 * namespace and a blank-record factory.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.UserSettingAcceptAddressDao;
import com.braletor.mall.model.dbto.site.UserSettingAcceptAddressDbto;

import org.springframework.stereotype.Component;

@Component
public class UserSettingAcceptAddressDaoImpl extends SiteDefaultBaseDaoImpl<UserSettingAcceptAddressDbto>
        implements UserSettingAcceptAddressDao {

    /**
     * The interface's full class name, so the namespace follows the interface across renames and
     * moves.
     */
    @Override
    public String getNamespace() {
        return UserSettingAcceptAddressDao.class.getName();
    }

    @Override
    public UserSettingAcceptAddressDbto createEmptyInstance() {
        return new UserSettingAcceptAddressDbto();
    }
}
