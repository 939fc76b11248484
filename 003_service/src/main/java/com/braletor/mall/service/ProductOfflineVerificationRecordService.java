package com.braletor.mall.service;

import com.braletor.mall.model.dbto.site.ProductOfflineVerificationRecordDbto;
import com.braletor.mall.model.type.ProductOfflineVerificationStatusType;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * 描述：服务层-商品核销信息
 */
public interface ProductOfflineVerificationRecordService {


    /**
     * 增加核销记录信息
     * @param productOfflineVerificationRecordDbto      核销信息
     * @return 返回新增的核销信息
     */
    ProductOfflineVerificationRecordDbto insertProductOffline(ProductOfflineVerificationRecordDbto productOfflineVerificationRecordDbto);


    /**
     * 通过订单ID，查询核销信息
     * @param orderId               订单ID
     * @return 返回有则返回
     */
    Optional<ProductOfflineVerificationRecordDbto> queryProductOfflineByOrderId(Integer orderId);


    /**
     * 修改核销记录核销状态
     * @param productOfflineVerificationId      核销记录ID
     * @param type                              核销状态
     * @return 返回最新核销记录
     */
    ProductOfflineVerificationRecordDbto setProductOfflineCodeOverdue(Integer productOfflineVerificationId, ProductOfflineVerificationStatusType type);


    /**
     * 通过核销ID，查询核销记录
     * @param productOfflineVerificationId  核销记录ID
     * @return 返回核销详情
     */
    ProductOfflineVerificationRecordDbto getProductVerificationRecord(Integer productOfflineVerificationId);


    /**
     * 动态条件查询核销记录
     */
    List<ProductOfflineVerificationRecordDbto> queryProductOfflineRecordList(Optional<Integer> verificationIdOptional, Optional<ProductOfflineVerificationStatusType> statusOptional,
                                                                             Optional<Set<Integer>> orderIdsOptional, Optional<String> verificationCodeOptional);


    /**
     * 通过订单ID查询核销信息
     * @param orderId               订单ID
     * @return 返回核销信息
     */
    Optional<ProductOfflineVerificationRecordDbto> queryProductVerificationRecordByOrderId(Integer orderId);


    /**
     * 通过核销员ID,查询本人的核销信息
     * @param verificationStaffId   核销员ID
     * @return 返回核销记录
     */
    List<ProductOfflineVerificationRecordDbto> queryVerificationRecordByStaffId(Integer verificationStaffId);


    /**
     * 完成产品的核销
     * @param verificationRecordId  核销记录ID
     * @param verificationStaffId   核销员Id
     * @param desc                  描述话
     * @return 返回核销记录
     */
    ProductOfflineVerificationRecordDbto setProductVerificationType(Integer verificationRecordId, Integer verificationStaffId, String desc);


    /**
     * 根据核销码获得核销记录
     * @param verificationCode  核销码
     * @return 返回核销记录
     */
    ProductOfflineVerificationRecordDbto getProductVerificationRecordByCode(String verificationCode);


    /**
     * 通过核销类型，查找核销记录
     * @param verificationStatusType    核销类型
     * @return 返回核销记录
     */
    List<ProductOfflineVerificationRecordDbto> queryProductVerificationRecordByType(ProductOfflineVerificationStatusType verificationStatusType);
}
