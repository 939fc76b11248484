/*
 * Spring component for norm order status rows on the mall's own site base DAO, supplying only a
 * namespace and a new empty record per call.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeNormOrderStatusDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderStatusDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeNormOrderStatusDaoImpl extends SiteDefaultBaseDaoImpl<TradeNormOrderStatusDbto>
        implements TradeNormOrderStatusDao {

    /**
     * Keyed by the interface's full class name, so it follows the interface if it is renamed.
     */
    @Override
    public String getNamespace() {
        return TradeNormOrderStatusDao.class.getName();
    }

    @Override
    public TradeNormOrderStatusDbto createEmptyInstance() {
        return new TradeNormOrderStatusDbto();
    }

}
