/*
 * Spring component for Weixin order pay rows on the mall's own site base DAO, supplying only a
 * namespace and no record factory of its own.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeOrderPayWeixinDao;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeOrderPayWeixinDaoImpl extends SiteDefaultBaseDaoImpl<TradeOrderPayWeixinDbto>
        implements TradeOrderPayWeixinDao {

    @Override
    public String getNamespace() {
        return TradeOrderPayWeixinDao.class.getName();
    }
}
