/*
 * Lists a site's coupon ticket user accept records from optional filters plus search keywords.
 * selectTicketUserAcceptRecordList first adds only the filters whose optionals are present. It
 * then adds ticket code matching if the injected keyword filter returns keywords for its filter
 * type. Last it runs selectByMap, newest acceptDate first.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.optional.OptionalDate;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.site.TradeConsumeCouponTicketUserAcceptRecordDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketUserAcceptRecordDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TradeConsumeCouponTicketUserAcceptRecordDaoImpl extends SiteDefaultBaseDaoImpl<TradeConsumeCouponTicketUserAcceptRecordDbto>
        implements TradeConsumeCouponTicketUserAcceptRecordDao {

    /**
     * Looked up by the enum constant's name(), so renaming that constant changes the lookup key.
     */
    @Autowired
    private ThreadKeywordLikeFilter threadKeywordLikeFilter;

    public String getNamespace() {
        return TradeConsumeCouponTicketUserAcceptRecordDao.class.getName();
    }

    @Override
    public List<TradeConsumeCouponTicketUserAcceptRecordDbto> selectTicketUserAcceptRecordList(
            OptionalSetInteger acceptUserIdsOptional,
            OptionalDate createBeginDateOptional,OptionalDate createEndDateOptional,
            OptionalDate verificationBeginDateOptional,OptionalDate verificationEndDateOptional){
        // The verification bounds, not the create bounds, form the acceptDate range; the create
        // bounds go in only as the named parameters createFromDate and createToDate.
        MapParams mapParams = MapParams.build()
                .addInFieldIfPresent(nameFromJava("acceptUserId"),acceptUserIdsOptional.out())
                .dateRangeIfPresent(nameFromJava("acceptDate"),verificationBeginDateOptional.out(),verificationEndDateOptional.out())
                .paramIfPresent("createFromDate",createBeginDateOptional.out())
                .paramIfPresent("createToDate",createEndDateOptional.out())
                .descBy(nameFromJava("acceptDate"))
                ;

        // Runs after the map is built because the callback adds to it; with no keywords, no
        // f_ticket_code condition is added.
        threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listTicketUserAcceptRecordFilter.name()).ifPresent(keywords->{
            mapParams.multiFilterString("f_ticket_code").multiFilterMatch(keywords);
        });
        return mapParams.apply(this::selectByMap);
    }
}
