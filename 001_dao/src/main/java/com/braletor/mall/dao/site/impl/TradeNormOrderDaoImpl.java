/*
 * Spring component for norm orders built on the mall's own site base DAO, not the framework's,
 * supplying only a namespace and a blank-record factory.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeNormOrderDaoImpl extends SiteDefaultBaseDaoImpl<TradeNormOrderDbto> implements TradeNormOrderDao {

    /**
     * The namespace is the interface's full class name, so it moves with the interface.
     */
    @Override
    public String getNamespace() {
        return TradeNormOrderDao.class.getName();
    }

    @Override
    public TradeNormOrderDbto createEmptyInstance() {
        return new TradeNormOrderDbto();
    }

}
