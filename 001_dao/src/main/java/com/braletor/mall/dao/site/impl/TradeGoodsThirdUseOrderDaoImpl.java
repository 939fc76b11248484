/*
 * Spring component exposing third-party goods use orders through the framework's site base DAO; it
 * declares nothing, so every method is inherited.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeGoodsThirdUseOrderDao;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeGoodsThirdUseOrderDaoImpl extends SiteDefaultBaseDaoImpl<TradeGoodsThirdUseOrderDbto>
        implements TradeGoodsThirdUseOrderDao {
}
