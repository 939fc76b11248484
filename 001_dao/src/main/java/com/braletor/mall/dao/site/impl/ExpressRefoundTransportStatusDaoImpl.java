/*
 * Spring component that binds ExpressRefoundTransportStatusDbto to the framework's generic site
 * DAO implementation. It adds only a blank-instance factory and a namespace equal to the fully
 * qualified name of its DAO interface.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ExpressRefoundTransportStatusDao;
import com.braletor.mall.model.dbto.site.ExpressRefoundTransportStatusDbto;

import org.springframework.stereotype.Component;

@Component
public class ExpressRefoundTransportStatusDaoImpl
        extends SiteDefaultBaseDaoImpl<ExpressRefoundTransportStatusDbto>
        implements ExpressRefoundTransportStatusDao {

    @Override
    public ExpressRefoundTransportStatusDbto createEmptyInstance() {
        return new ExpressRefoundTransportStatusDbto();
    }

    public String getNamespace() {
        return ExpressRefoundTransportStatusDao.class.getName();
    }
}
