/*
 * Spring component for unique order rows on the mall's own site base DAO; it only overrides the
 * namespace, using the interface's full class name.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeOrderUniqueDao;
import com.braletor.mall.model.dbto.site.TradeOrderUniqueDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeOrderUniqueDaoImpl extends SiteDefaultBaseDaoImpl<TradeOrderUniqueDbto>
        implements TradeOrderUniqueDao {

    @Override
    public String getNamespace() {
        return TradeOrderUniqueDao.class.getName();
    }


}
