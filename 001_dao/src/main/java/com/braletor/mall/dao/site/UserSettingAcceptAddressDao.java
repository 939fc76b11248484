/*
 * Lists the address rows stored for one user, using MapParams.buildUserId as the only filter and
 * adding no ordering of its own.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.UserSettingAcceptAddressDbto;

import java.util.List;

public interface UserSettingAcceptAddressDao
        extends SiteDefaultBaseDao<UserSettingAcceptAddressDbto> {

    default List<UserSettingAcceptAddressDbto> selectByUserId(int userId) {
        return selectByMap(MapParams.buildUserId(userId));
    }
}
