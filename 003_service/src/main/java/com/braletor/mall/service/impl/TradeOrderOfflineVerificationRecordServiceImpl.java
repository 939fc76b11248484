/*
 * Creates, looks up and changes the offline verification records of orders. A record is built for
 * the lines of a single order, takes a fresh code from the code partition DAO and starts as
 * unfinished. setTradeOrderVerificationType checks the given code and that the record is still
 * unfinished, then writes the new status. On success it also requires the order to be in siteSend
 * and moves it to userSure through TradeService, all in one transaction. The remaining methods
 * pass their checked arguments straight to the record DAO.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.mall.dao.site.CodePartitionGenerateDao;
import com.braletor.mall.dao.site.TradeOrderOfflineVerificationRecordDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dbto.site.TradeOrderOfflineVerificationRecordDbto;
import com.braletor.mall.model.type.CodePartitionType;
import com.braletor.mall.model.type.TradeOrderOfflineVerificationRecordStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.service.TradeOrderOfflineVerificationRecordService;
import com.braletor.mall.service.TradeService;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The verification codes of orders: an order whose lines need in-shop verification gets one code of
 * the offlineVerification partition; staff verify it by that code.
 */
@Service
public class TradeOrderOfflineVerificationRecordServiceImpl implements TradeOrderOfflineVerificationRecordService {

    @Autowired
    private TradeOrderOfflineVerificationRecordDao tradeOrderOfflineVerificationRecordDao;
    @Autowired
    private CodePartitionGenerateDao codePartitionGenerateDao;
    /**
     * Used only by setTradeOrderVerificationType, to read the order's status and to switch it
     * after a successful verification.
     */
    @Autowired
    private TradeService tradeService;

    @Override
    public TradeOrderOfflineVerificationRecordDbto addTradeOrderOffline(TradeOrderOfflineVerificationRecordDbto record) {
        // Insert validation runs on every path that creates a record, including
        // addOrderOfflineVerificationRecord, and the DAO's insert result is returned as it is.
        record.valiInsert();
        return tradeOrderOfflineVerificationRecordDao.insertSuccessThenResult(record);
    }

    /**
     * One code for the order of the lines, recorded on its first line.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public TradeOrderOfflineVerificationRecordDbto addOrderOfflineVerificationRecord(List<TradeNormOrderDetailDbto> detailList) {
        // detailList must be given, and get(0) below needs at least one line to compare the others
        // with.
        AssertUtil.haveParams(detailList, "需要提供子订单detailList");
        TradeNormOrderDetailDbto first = detailList.get(0);
        // Every line must carry the first line's mainOrderId; for example lines of orders 7, 7 and
        // 9 fail with conflictData and no code is taken.
        AssertUtil.assertNoBadReq(detailList.stream().allMatch(detail -> first.getMainOrderId().equals(detail.getMainOrderId())),
                Status.BadReq.conflictData, "子订单不属于同一个订单:[%s]", first.getMainOrderId());
        TradeOrderOfflineVerificationRecordDbto record = new TradeOrderOfflineVerificationRecordDbto();
        record.setMainOrderId(first.getMainOrderId());
        // Only the first line's id is stored, though the one code covers every line of the list.
        record.setDetailOrderId(first.getId());
        // The code is taken inside this method's transaction, together with the insert below.
        record.setVerificationCode(codePartitionGenerateDao.takeUsefulCode(CodePartitionType.offlineVerification).getCode());
        record.setVerificationStatus(TradeOrderOfflineVerificationRecordStatusType.unfinished);
        // Going through addTradeOrderOffline applies the same insert validation as a direct add.
        return addTradeOrderOffline(record);
    }

    @Override
    public Optional<TradeOrderOfflineVerificationRecordDbto> queryTradeOrderOfflineByMainOrderId(Integer orderId) {
        // orderId is a main order id; the result is empty when that order has no record.
        AssertUtil.assertNotEmpty(orderId, "参数orderId必须提供");
        return tradeOrderOfflineVerificationRecordDao.selectByMainOrderId(orderId);
    }

    @Override
    public TradeOrderOfflineVerificationRecordDbto setTradeOrderOfflineCodeOverdue(Integer recordId, TradeOrderOfflineVerificationRecordStatusType type) {
        AssertUtil.haveParams(type, "核销状态参数type需要提供");
        // Called only for its checks: it throws when recordId is null or no record has that id, so
        // no update is attempted for a missing record.
        getTradeOrderVerificationRecord(recordId);
        TradeOrderOfflineVerificationRecordDbto update = new TradeOrderOfflineVerificationRecordDbto();
        // Only the status is written here, and the current status is not checked first, unlike in
        // setTradeOrderVerificationType.
        update.setVerificationStatus(type);
        update.valiUpdate();
        return tradeOrderOfflineVerificationRecordDao.updateSuccessThenResultById(recordId, update, "核销记录id:[%s]修改核销状态为:[%s]失败", type);
    }

    @Override
    public TradeOrderOfflineVerificationRecordDbto getTradeOrderVerificationRecord(Integer recordId) {
        // A null id fails with noReq before the DAO is called; an unknown id fails inside the DAO
        // lookup with the given message.
        AssertUtil.assertNoBadReq(recordId != null, Status.BadReq.noReq, "核销Id不能为空");
        return tradeOrderOfflineVerificationRecordDao.selectHaveDataById(recordId, "核销记录id:[%s]不存在");
    }

    @Override
    public List<TradeOrderOfflineVerificationRecordDbto> queryTradeOrderOfflineRecordList(Optional<Set<Integer>> ids, Optional<TradeOrderOfflineVerificationRecordStatusType> type,
                                                                                         Optional<Set<Integer>> shopIds, Optional<String> keyword) {
        // Each Optional filter goes to the DAO unchanged, so an empty one is left for the DAO to
        // treat as no filter.
        return tradeOrderOfflineVerificationRecordDao.selectVerificationRecordList(ids, type, shopIds, keyword);
    }

    @Override
    public List<TradeOrderOfflineVerificationRecordDbto> queryVerificationRecordByUserId(Integer userId) {
        AssertUtil.assertNotEmpty(userId, "参数核销员ID必须提供");
        return tradeOrderOfflineVerificationRecordDao.selectByVerificationUserId(userId);
    }

    /**
     * status is the number of the new TradeOrderOfflineVerificationRecordStatusType; the code must be the record's. A
     * successful verification confirms the sent order for the user.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public TradeOrderOfflineVerificationRecordDbto setTradeOrderVerificationType(Integer recordId, Integer status, String verificationCode) {
        // status is the ordinal of the enum constant, not a stored code, so reordering
        // TradeOrderOfflineVerificationRecordStatusType changes what each number means.
        AssertUtil.assertNotEmpty(status, "参数status必须提供");
        TradeOrderOfflineVerificationRecordStatusType[] types = TradeOrderOfflineVerificationRecordStatusType.values();
        // For example, with three constants 0 to 2 are accepted and 3 or -1 fail with illParam
        // before the record is read.
        AssertUtil.assertNoBadReq(status >= 0 && status < types.length, Status.BadReq.illParam, "核销状态:[%s]不存在", status);
        TradeOrderOfflineVerificationRecordStatusType newStatus = types[status];
        TradeOrderOfflineVerificationRecordDbto record = getTradeOrderVerificationRecord(recordId);
        // The stored code is compared with equals, so a null or differently cased code never
        // matches.
        AssertUtil.assertNoBadReq(record.getVerificationCode().equals(verificationCode), Status.BadReq.illValue, "核销码:[%s]不正确", verificationCode);
        // Only unfinished records can change; calling again after a success or any other status
        // fails with statusSwitch.
        AssertUtil.assertNoBadReq(TradeOrderOfflineVerificationRecordStatusType.unfinished.equals(record.getVerificationStatus()),
                Status.BadReq.statusSwitch, "核销码:[%s]的核销状态为:[%s],不允许核销", verificationCode, record.getVerificationStatus());
        boolean success = TradeOrderOfflineVerificationRecordStatusType.success.equals(newStatus);
        // The order's status is checked only when the new status is success; moving to any other
        // status leaves the order untouched.
        if (success) {
            TradeNormOrderDbto order = tradeService.getNormOrder(record.getMainOrderId());
            AssertUtil.assertNoBadReq(TradeOrderStatusType.siteSend.equals(order.getTradeStatus()), Status.BadReq.illValue,
                    "当前订单状态为:[%s],不能进行核销", order.getTradeStatus());
        }
        TradeOrderOfflineVerificationRecordDbto update = new TradeOrderOfflineVerificationRecordDbto();
        update.setVerificationStatus(newStatus);
        // The verification date is stamped for every new status, not only for success.
        update.setVerificationDate(new Date());
        update.valiUpdate();
        // The record is updated before the order is switched, so an exception from
        // switchOrderStatus rolls the record update back with it.
        TradeOrderOfflineVerificationRecordDbto result = tradeOrderOfflineVerificationRecordDao.updateSuccessThenResultById(recordId, update, "核销记录id:[%s]不存在");
        if (success) {
            // The main order id comes from the updated record; switchOrderStatus validates the
            // siteSend to userSure step and writes the order's status flow.
            tradeService.switchOrderStatus(result.getMainOrderId(), TradeOrderStatusType.userSure);
        }
        return result;
    }

    @Override
    public TradeOrderOfflineVerificationRecordDbto getTradeOrderVerificationRecordByCode(String verificationCode) {
        AssertUtil.assertNotEmpty(verificationCode, "参数verificationCode核销码必须提供");
        // A missing code ends in a noData BadReqException instead of an empty result.
        return tradeOrderOfflineVerificationRecordDao.selectByVerificationCode(verificationCode)
                .orElseThrow(() -> new BadReqException(Status.BadReq.noData, "不存在核销码:[%s]", verificationCode));
    }

    @Override
    public List<TradeOrderOfflineVerificationRecordDbto> queryTradeOrderVerificationRecordByType(TradeOrderOfflineVerificationRecordStatusType type, Optional<String> keyword) {
        // type is required; keyword is an optional filter passed on to the DAO.
        AssertUtil.assertNotEmpty(type, "必须提供参数type，核销记录状态");
        return tradeOrderOfflineVerificationRecordDao.selectVerificationRecordByVerificationType(type, keyword);
    }
}
