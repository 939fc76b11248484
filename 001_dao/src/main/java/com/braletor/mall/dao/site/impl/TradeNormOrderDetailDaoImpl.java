/*
 * Spring component for norm order detail rows on the mall's own site base DAO, supplying only a
 * namespace and a fresh empty record per call.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeNormOrderDetailDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeNormOrderDetailDaoImpl extends SiteDefaultBaseDaoImpl<TradeNormOrderDetailDbto> implements TradeNormOrderDetailDao {

    /**
     * Keyed by the interface's full class name, so it follows the interface if it is renamed or
     * moved.
     */
    @Override
    public String getNamespace() {
        return TradeNormOrderDetailDao.class.getName();
    }

    @Override
    public TradeNormOrderDetailDbto createEmptyInstance() {
        return new TradeNormOrderDetailDbto();
    }

}
