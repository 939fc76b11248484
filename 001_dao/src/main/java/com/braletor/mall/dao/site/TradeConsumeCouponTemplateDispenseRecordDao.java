/*
 * Site-database DAO for coupon template dispense records, adding a listing filtered by user,
 * template and date.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.optional.OptionalDate;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDispenseRecordDbto;

import java.util.List;

/**
 * (TradeConsumeCouponTemplateDispenseRecordDao)表数据库访问层
 */
public interface TradeConsumeCouponTemplateDispenseRecordDao extends SiteDefaultBaseDao<TradeConsumeCouponTemplateDispenseRecordDbto> {

    /**
     * Uses the framework's OptionalSetInteger for the bound user ids and template ids and
     * OptionalDate for the two date bounds; a caller leaves any filter it does not need empty.
     */
    List<TradeConsumeCouponTemplateDispenseRecordDbto> selectDispenseRecordList(OptionalSetInteger bindUserIdsOptional, OptionalSetInteger templateIdsOptional,
                                                                               OptionalDate beginDateOptional, OptionalDate endDateOptional);
}
