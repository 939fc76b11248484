/*
 * Spring component exposing push records of third-party goods use orders through the framework's
 * site base DAO; it declares no members, so all behaviour is inherited.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeGoodsThirdUseOrderPushRecordDao;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderPushRecordDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeGoodsThirdUseOrderPushRecordDaoImpl extends SiteDefaultBaseDaoImpl<TradeGoodsThirdUseOrderPushRecordDbto>
        implements TradeGoodsThirdUseOrderPushRecordDao {
}
