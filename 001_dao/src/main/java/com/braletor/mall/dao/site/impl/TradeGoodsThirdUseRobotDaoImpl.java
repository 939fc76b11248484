/*
 * Spring component exposing third-party goods use robots through the framework's site base DAO; it
 * declares no members of its own.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeGoodsThirdUseRobotDao;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseRobotDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeGoodsThirdUseRobotDaoImpl extends SiteDefaultBaseDaoImpl<TradeGoodsThirdUseRobotDbto>
        implements TradeGoodsThirdUseRobotDao {
}
