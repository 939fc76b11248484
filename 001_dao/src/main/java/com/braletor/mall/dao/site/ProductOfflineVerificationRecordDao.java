/*
 * Declares data access for offline product verification records: lookups by order, by verifying
 * staff, by verification code, by status, and a combined filtered list. Default methods build a
 * MapParams criteria map and hand it to the inherited selectByMap or selectOnlyOneByMap. The two
 * methods that take Optional filters are left to the implementation.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.model.dbto.site.ProductOfflineVerificationRecordDbto;
import com.braletor.mall.model.type.ProductOfflineVerificationStatusType;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * <p>
 * 商品线下核销记录Dao
 * </p> 
 * @see ProductOfflineVerificationRecordDbto
 */
public interface ProductOfflineVerificationRecordDao extends SiteDefaultBaseDao<ProductOfflineVerificationRecordDbto> {
              
    // 查询核销记录表所有信息
    List<ProductOfflineVerificationRecordDbto> queryVerificationRecordList(
                    Optional<Set<Integer>> verificationIdsOptional,
                    Optional<ProductOfflineVerificationStatusType> statusOptional,
                    Optional<Set<Integer>> orderIdsOptional, Optional<String> verificationCodeOptional);

    // 查询核销记录
    default Optional<ProductOfflineVerificationRecordDbto> queryVerificationRecordByOrderId(Integer orderId) {
        // Ordering by f_create_date descending puts the newest record for the order first before
        // the single-result select is made.
        return selectOnlyOneByMap(MapParams.build("orderId", orderId).descBy("f_create_date"));
    }

    // 查询核销记录
    default List<ProductOfflineVerificationRecordDbto> queryVerificationRecordByVerificationStaffId(Integer verificationStaffId) {
        // Matches the staff id against the verificationUserId key and returns every match, newest
        // first.
        return selectByMap(MapParams.build("verificationUserId", verificationStaffId).descBy("f_create_date"));
    }

    // 根据verificationCode查询核销记录
    default Optional<ProductOfflineVerificationRecordDbto> queryVerificationRecordByVerificationCode(String verificationCode) {
        // Unlike the order-id lookup, no ordering is added here, so the verification code is the
        // only criterion.
        return selectOnlyOneByMap(MapParams.build("verificationCode", verificationCode));
    }

    // 查询核销记录
    List<ProductOfflineVerificationRecordDbto> queryVerificationRecordByVerificationType(
                    ProductOfflineVerificationStatusType verificationStatus,
                    Optional<String> verificationCodeOptional);

}
