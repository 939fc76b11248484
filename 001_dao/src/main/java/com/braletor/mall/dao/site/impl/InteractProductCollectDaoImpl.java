/*
 * Spring component that binds InteractProductCollectDbto to the mall's site base DAO
 * implementation. It supplies the interface's fully qualified name as its namespace and creates
 * blank entities on request.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.InteractProductCollectDao;
import com.braletor.mall.model.dbto.site.InteractProductCollectDbto;

import org.springframework.stereotype.Component;

@Component
public class InteractProductCollectDaoImpl
        extends SiteDefaultBaseDaoImpl<InteractProductCollectDbto>
        implements InteractProductCollectDao {

    @Override
    public String getNamespace() {
        return InteractProductCollectDao.class.getName();
    }

    @Override
    public InteractProductCollectDbto createEmptyInstance() {
        return new InteractProductCollectDbto();
    }
}
