/*
 * Spring component that implements the verification record queries on top of the site base DAO.
 * Each query builds a MapParams holding only the filters it receives and orders rows by
 * f_create_date descending. It then adds any keyword stored for the current thread under the
 * listProductPageVerificationFilter key as a multi-match on f_verification_code before calling
 * selectByMap.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.site.ProductOfflineVerificationRecordDao;
import com.braletor.mall.model.dbto.site.ProductOfflineVerificationRecordDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;
import com.braletor.mall.model.type.ProductOfflineVerificationStatusType;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 商品线下核销记录Dao实现对象
 * </p>
 * 
*/
@Component
public class ProductOfflineVerificationRecordDaoImpl extends SiteDefaultBaseDaoImpl<ProductOfflineVerificationRecordDbto> implements ProductOfflineVerificationRecordDao {
       
    // 商品分页查询关键字过滤
    @Autowired
    private ThreadKeywordLikeFilter threadKeywordLikeFilter;
       
    @Override
    public ProductOfflineVerificationRecordDbto createEmptyInstance() {
        return new ProductOfflineVerificationRecordDbto();
    }
        
    /**
     * The namespace is the DAO interface's fully qualified name,
     * com.braletor.mall.dao.site.ProductOfflineVerificationRecordDao, not this implementation's.
     */
    public String getNamespace() {
        // Returning the interface name keeps mapped statements keyed to the DAO contract, so any
        // implementation of it resolves to the same statement set.
        return ProductOfflineVerificationRecordDao.class.getName();
    }
        
    @Override
    public List<ProductOfflineVerificationRecordDbto> queryVerificationRecordList(
                    Optional<Set<Integer>> verificationIdsOptional,
                    Optional<ProductOfflineVerificationStatusType> statusOptional,
                    Optional<Set<Integer>> orderIdsOptional, Optional<String> verificationCodeOptional) {
        // An empty Optional adds no condition. With all three empty, rows are limited only by the
        // thread keyword filter, if one is set, and still come back newest first.
        MapParams mapParams = MapParams.build()
                        .addInFieldIfPresent("f_id", verificationIdsOptional)
                        .paramIfPresent("verificationStatus", statusOptional)
                        .addInFieldIfPresent(nameFromJava("orderId"), orderIdsOptional)
                        .descBy("f_create_date");
        // The keyword is read from thread-scoped state rather than from the arguments. It narrows
        // results only when a keyword is present for this thread under this filter name; otherwise
        // no verification-code condition is added.
        threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listProductPageVerificationFilter.name())
                        .ifPresent(keywords -> mapParams.multiFilterString("f_verification_code")
                                        .multiFilterMatch(keywords));
        return selectByMap(mapParams);
    }
        
    @Override
    public List<ProductOfflineVerificationRecordDbto> queryVerificationRecordByVerificationType(
                    ProductOfflineVerificationStatusType verificationStatus,
                    Optional<String> verificationCodeOptional) {
        // Here the status is always a condition, whereas the list query applies it only when
        // present.
        MapParams mapParams = MapParams.build("verificationStatus", verificationStatus)
                        .descBy("f_create_date");
        threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listProductPageVerificationFilter.name())
                        .ifPresent(keywords -> mapParams.multiFilterString("f_verification_code")
                                        .multiFilterMatch(keywords));
        // Returns the rows matching the status, narrowed by any thread keyword on
        // f_verification_code, newest first.
        return selectByMap(mapParams);
    }
        
}
