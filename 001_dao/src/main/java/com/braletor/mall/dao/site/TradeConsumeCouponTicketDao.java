/*
 * Site-database DAO for consume coupon tickets: a filtered listing, a listing of expired tickets
 * in one status, and a lookup by ticket code.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketDbto;
import com.braletor.mall.model.type.coupon.CouponUseStatus;

import java.util.Date;
import java.util.List;
import java.util.Optional;

/**
 * (TradeConsumeCouponTicketDao)表数据库访问层
 */
public interface TradeConsumeCouponTicketDao extends SiteDefaultBaseDao<TradeConsumeCouponTicketDbto> {

    /**
     * Id sets come as OptionalSetInteger, while dates and status use java.util.Optional, so
     * callers build the two kinds of empty value differently.
     */
    List<TradeConsumeCouponTicketDbto> selectConsumeCouponTicketList(OptionalSetInteger bindUserIdsOptional, OptionalSetInteger templateIdsOptional,
                                                                     Optional<Date> beginDateOptional, Optional<Date> endDateOptional,
                                                                     Optional<CouponUseStatus> statusOptional);

    /**
     * Tickets in the given status whose expireDate is before now.
     */
    List<TradeConsumeCouponTicketDbto> selectExpireConsumeCouponTicketStatus(Date now, CouponUseStatus status);

    /**
     * An empty Optional means no ticket carries that code.
     */
    default Optional<TradeConsumeCouponTicketDbto> selectByTicketCode(String ticketCode) {
        // The ticket code is the only key in the map, so the lookup does not depend on any other
        // field.
        return selectOnlyOneByMap(MapParams.build("ticketCode", ticketCode));
    }
}
