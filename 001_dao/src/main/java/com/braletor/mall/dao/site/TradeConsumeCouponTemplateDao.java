/*
 * Site-database DAO for consume coupon templates, adding a filtered template listing.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDbto;

import java.util.Date;
import java.util.List;
import java.util.Optional;

/**
 * (TradeConsumeCouponTemplateDao)表数据库访问层
 */
public interface TradeConsumeCouponTemplateDao extends SiteDefaultBaseDao<TradeConsumeCouponTemplateDbto> {

    /**
     * Each filter is optional: a caller passes an empty Optional or OptionalSetInteger for any of
     * use status, staff user ids and the date bounds it does not set.
     */
    List<TradeConsumeCouponTemplateDbto> selectConsumeTemplateList(Optional<Boolean> useStatusOptional, OptionalSetInteger staffUserIdsOptional,
                                                                   Optional<Date> beginDateOptional, Optional<Date> endDateOptional);
}
