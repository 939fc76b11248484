/*
 * Site-database DAO for coupon ticket user accept records, adding a listing filtered by accepting
 * user and by two date ranges.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.optional.OptionalDate;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketUserAcceptRecordDbto;

import java.util.List;

/**
 * (TradeConsumeCouponTicketUserAcceptRecordDao)表数据库访问层
 */
public interface TradeConsumeCouponTicketUserAcceptRecordDao extends SiteDefaultBaseDao<TradeConsumeCouponTicketUserAcceptRecordDbto> {

    /**
     * The accepting user ids come as an OptionalSetInteger, and creation and verification each
     * take a begin and an end OptionalDate; a caller leaves any filter or bound it does not use
     * empty.
     */
    List<TradeConsumeCouponTicketUserAcceptRecordDbto> selectTicketUserAcceptRecordList(OptionalSetInteger acceptUserIdsOptional,
                                                                                        OptionalDate createBeginDateOptional, OptionalDate createEndDateOptional,
                                                                                        OptionalDate verificationBeginDateOptional, OptionalDate verificationEndDateOptional);
}
