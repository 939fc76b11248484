/*
 * Lists a site's offline verification records, newest created first, either from optional ids,
 * status and main order ids or from one required status. Both methods build a parameter map, then
 * add matching on f_verification_code if the shared keyword filter returns keywords for
 * listProductPageVerificationFilter, and only then run selectByMap. Code matching thus comes from
 * the keyword filter.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.site.TradeOrderOfflineVerificationRecordDao;
import com.braletor.mall.model.dbto.site.TradeOrderOfflineVerificationRecordDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;
import com.braletor.mall.model.type.TradeOrderOfflineVerificationRecordStatusType;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TradeOrderOfflineVerificationRecordDaoImpl extends SiteDefaultBaseDaoImpl<TradeOrderOfflineVerificationRecordDbto>
        implements TradeOrderOfflineVerificationRecordDao {

    @Override
    public TradeOrderOfflineVerificationRecordDbto createEmptyInstance() {
        return new TradeOrderOfflineVerificationRecordDbto();
    }

    /**
     * Source of search keywords; both list methods look it up by the same filter type name.
     */
    @Autowired
    private ThreadKeywordLikeFilter threadKeywordLikeFilter;

    public String getNamespace() {
        return TradeOrderOfflineVerificationRecordDao.class.getName();
    }

    @Override
    public List<TradeOrderOfflineVerificationRecordDbto> selectVerificationRecordList(Optional<Set<Integer>> verificationIdsOptional,
                                                                                      Optional<TradeOrderOfflineVerificationRecordStatusType> statusOptional,
                                                                                      Optional<Set<Integer>> orderIdsOptional,
                                                                                      Optional<String> verificationCodeOptional){
        // f_id is a raw column name while mainOrderId goes through nameFromJava; each filter is
        // skipped when its optional is empty, so with all of them empty only keywords can narrow
        // the list.
        MapParams mapParams = MapParams.build().addInFieldIfPresent("f_id", verificationIdsOptional)
                .paramIfPresent("verificationStatus", statusOptional)
                .addInFieldIfPresent(nameFromJava("mainOrderId"),orderIdsOptional)
                .descBy("f_create_date");

        // The map is built first because the keyword callback adds to it.
        threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listProductPageVerificationFilter.name()).ifPresent(keywords -> {
            mapParams.multiFilterString("f_verification_code").multiFilterMatch(keywords);
        });

        return selectByMap(mapParams);
    }

    @Override
    public List<TradeOrderOfflineVerificationRecordDbto> selectVerificationRecordByVerificationType(TradeOrderOfflineVerificationRecordStatusType verificationStatus, Optional<String> verificationCodeOptional) {
        // Status is a plain equality parameter here, not an optional, so it always narrows the
        // list.
        MapParams mapParams = MapParams.build("verificationStatus", verificationStatus).descBy("f_create_date");

        threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listProductPageVerificationFilter.name()).ifPresent(keywords -> {
            mapParams.multiFilterString("f_verification_code").multiFilterMatch(keywords);
        });

        return selectByMap(mapParams);
    }

}
