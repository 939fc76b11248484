package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketMainOrderAcceptRecordDbto;

/**
 * (TradeConsumeCouponTicketMainOrderAcceptRecordDao)表数据库访问层
 */
public interface TradeConsumeCouponTicketMainOrderAcceptRecordDao extends SiteDefaultBaseDao<TradeConsumeCouponTicketMainOrderAcceptRecordDbto> {
}
