/*
 * Declares data access for order offline verification records. Records can be looked up by main
 * order, by verification code or by verifying user, or through optional filters on ids, status,
 * order ids and code. The main order and code lookups return an Optional; the others return a
 * list.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.model.dbto.site.TradeOrderOfflineVerificationRecordDbto;
import com.braletor.mall.model.type.TradeOrderOfflineVerificationRecordStatusType;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * (TradeOrderOfflineVerificationRecordDao)表数据库访问层
 */
public interface TradeOrderOfflineVerificationRecordDao extends SiteDefaultBaseDao<TradeOrderOfflineVerificationRecordDbto> {

    List<TradeOrderOfflineVerificationRecordDbto> selectVerificationRecordList(Optional<Set<Integer>> verificationIdsOptional,
                                                                               Optional<TradeOrderOfflineVerificationRecordStatusType> statusOptional,
                                                                               Optional<Set<Integer>> orderIdsOptional, Optional<String> verificationCodeOptional);

    List<TradeOrderOfflineVerificationRecordDbto> selectVerificationRecordByVerificationType(TradeOrderOfflineVerificationRecordStatusType verificationStatus,
                                                                                             Optional<String> verificationCodeOptional);

    /**
     * The newest record of the main order.
     */
    default Optional<TradeOrderOfflineVerificationRecordDbto> selectByMainOrderId(Integer mainOrderId) {
        // Loads every record of the main order sorted by f_id descending and keeps the first, so
        // the highest id wins. A main order with no records gives an empty Optional.
        return selectByMap(MapParams.build("mainOrderId", mainOrderId).descBy("f_id")).stream().findFirst();
    }

    default Optional<TradeOrderOfflineVerificationRecordDbto> selectByVerificationCode(String verificationCode) {
        // selectOnlyOneByMap expects at most one match. In the tests, two matching rows raise a
        // ServerException with status Busy.bug rather than one being picked.
        return selectOnlyOneByMap(MapParams.build("verificationCode", verificationCode));
    }

    default List<TradeOrderOfflineVerificationRecordDbto> selectByVerificationUserId(Integer verificationUserId) {
        // Sorted by f_create_date descending, so the most recently created record comes first.
        return selectByMap(MapParams.build("verificationUserId", verificationUserId).descBy("f_create_date"));
    }
}
