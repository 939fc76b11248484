/*
 * Site-database DAO for coupon ticket main order accept records, adding one filtered listing built
 * entirely from a parameter map.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.optional.OptionalDate;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketMainOrderAcceptRecordDbto;

import java.util.List;

/**
 * (TradeConsumeCouponTicketMainOrderAcceptRecordDao)表数据库访问层
 */
public interface TradeConsumeCouponTicketMainOrderAcceptRecordDao extends SiteDefaultBaseDao<TradeConsumeCouponTicketMainOrderAcceptRecordDbto> {

    /**
     * Filters only on the optionals that hold a value, newest accept date first. The pay-finish bounds filter the
     * record's creation date, the accept bounds its accept date.
     */
    default List<TradeConsumeCouponTicketMainOrderAcceptRecordDbto> selectMainOrderAcceptRecordList(OptionalSetInteger mainOrderIdsOptional,
            OptionalDate payFinishBeginDateOptional, OptionalDate payFinishEndDateOptional,
            OptionalDate acceptBeginDateOptional, OptionalDate acceptEndDateOptional) {
        // Each out() unwraps a framework optional for the IfPresent builders. The creation-date
        // bounds go in as plain keys, createFromDate and createToDate, while the other filters use
        // column names from nameFromJava. For example, main order ids {3, 5} with every date empty
        // give one IN filter on the mainOrderId column plus a descending acceptDate order.
        return selectByMap(MapParams.build()
                .addInFieldIfPresent(nameFromJava("mainOrderId"), mainOrderIdsOptional.out())
                .paramIfPresent("createFromDate", payFinishBeginDateOptional.out())
                .paramIfPresent("createToDate", payFinishEndDateOptional.out())
                .dateRangeIfPresent(nameFromJava("acceptDate"), acceptBeginDateOptional.out(), acceptEndDateOptional.out())
                .descBy(nameFromJava("acceptDate")));
    }
}
