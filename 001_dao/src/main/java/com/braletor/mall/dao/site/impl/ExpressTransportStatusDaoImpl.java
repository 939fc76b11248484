/*
 * Spring component that binds ExpressTransportStatusDbto to the mall's site base DAO
 * implementation. It supplies the interface's fully qualified name as its namespace and a factory
 * for blank entities.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ExpressTransportStatusDao;
import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;

import org.springframework.stereotype.Component;

@Component
public class ExpressTransportStatusDaoImpl
        extends SiteDefaultBaseDaoImpl<ExpressTransportStatusDbto>
        implements ExpressTransportStatusDao {

    @Override
    public String getNamespace() {
        return ExpressTransportStatusDao.class.getName();
    }

    @Override
    public ExpressTransportStatusDbto createEmptyInstance() {
        return new ExpressTransportStatusDbto();
    }
}
