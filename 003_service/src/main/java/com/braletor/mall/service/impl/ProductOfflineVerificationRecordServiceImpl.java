/*
 * Implements the offline redemption record service: it creates records, reads them by id, order,
 * code, staff or status, changes their status and completes a redemption. The record DAO stores
 * and reads all records, and TradeService reads the linked order and switches its status.
 * Completing a redemption runs in this order: check the ids, load the record and require it to be
 * unfinished, load the order and require siteSend, write the success fields, then switch the order
 * to userSure. The two injected collaborators are the only state.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.site.ProductOfflineVerificationRecordDao;
import com.braletor.mall.model.dbto.site.ProductOfflineVerificationRecordDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.type.ProductOfflineVerificationStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.service.ProductOfflineVerificationRecordService;
import com.braletor.mall.service.TradeService;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 描述：服务层-商品核销信息的简单实现
 */
@Service
public class ProductOfflineVerificationRecordServiceImpl implements ProductOfflineVerificationRecordService {


    /**
     * Every record read and write goes through this DAO.
     */
    @Autowired
    private ProductOfflineVerificationRecordDao productOfflineVerificationRecordDao;


    /**
     * Used here only to load normal orders and to switch their status.
     */
    @Autowired
    private TradeService tradeService;


    @Override
    public ProductOfflineVerificationRecordDbto insertProductOffline(ProductOfflineVerificationRecordDbto productOfflineVerificationRecordDbto) {
        //  设置model ， 并做数据基本校验
        ProductOfflineVerificationRecordDbto dbto = new ProductOfflineVerificationRecordDbto();
        // Only the order id, code and status are copied into a new object, so any other field the
        // caller set on the argument, such as staff id or desc, is not passed to the insert.
        dbto.setOrderId(productOfflineVerificationRecordDbto.getOrderId());
        dbto.setVerificationCode(productOfflineVerificationRecordDbto.getVerificationCode());
        dbto.setVerificationStatus(productOfflineVerificationRecordDbto.getVerificationStatus());
        // The check runs on the copy, so it sees exactly the three copied fields.
        dbto.valiInsert();

        //  新增记录 并返回
        return productOfflineVerificationRecordDao.insertSuccessThenResult(dbto);
    }


    /**
     * The order lookup's return value is discarded and it runs before the record query, so the
     * order check comes first.
     */
    @Override
    public Optional<ProductOfflineVerificationRecordDbto> queryProductOfflineByOrderId(Integer orderId) {
        //  确保订单id有效
        tradeService.getNormOrder(orderId);

        //  查询单个核销信息
        return productOfflineVerificationRecordDao.selectOnlyOneByMap(MapParams.build("orderId",orderId));
    }


    @Override
    public ProductOfflineVerificationRecordDbto setProductOfflineCodeOverdue(Integer productOfflineVerificationId, ProductOfflineVerificationStatusType type) {
        //  确保核销ID，核销类型都提供了
        AssertUtil.assertNoBadReq(productOfflineVerificationId!=null, Status.BadReq.noReq, "核销Id不能为空");
        // The id and the type are checked by two different helpers, and only the id check names
        // the noReq status.
        AssertUtil.haveParams(type, "核销状态参数type需要提供");

        //  取出并校验核销记录详情
        getProductVerificationRecord(productOfflineVerificationId);

        //  1.设置好需要修改的核销信息
        ProductOfflineVerificationRecordDbto dbto = new ProductOfflineVerificationRecordDbto();
        // The update object carries only the new status. For id 5 and type success, record 5 is
        // loaded first, then an update holding just that status is sent for id 5.
        dbto.setVerificationStatus(type);
        // Validation runs before the DAO call, so an invalid update never reaches storage.
        dbto.valiUpdate();

        //  2. 修改数据，并确保操作成功后，返回修改后的信息
        return productOfflineVerificationRecordDao.updateSuccessThenResultById(productOfflineVerificationId, dbto, "核销记录id:[%s]修改核销状态为:[%s]失败", productOfflineVerificationId, type);
    }


    /**
     * setProductOfflineCodeOverdue and setProductVerificationType both call this to load or check
     * a record before they change it.
     */
    @Override
    public ProductOfflineVerificationRecordDbto getProductVerificationRecord(Integer productOfflineVerificationId) {
        //  确保核销ID已提供
        AssertUtil.assertNoBadReq(productOfflineVerificationId!=null,Status.BadReq.noReq, "核销Id不能为空");

        //  返回验证后的核销信息
        return productOfflineVerificationRecordDao.selectHaveDataById(productOfflineVerificationId,"核销记录id:[%s]不存在", productOfflineVerificationId);
    }


    /**
     * A single id is wrapped as a one-element set, so Optional.of(7) becomes Optional of {7}. An
     * empty Optional stays empty.
     */
    @Override
    public List<ProductOfflineVerificationRecordDbto> queryProductOfflineRecordList(Optional<Integer> verificationIdOptional, Optional<ProductOfflineVerificationStatusType> statusOptional, Optional<Set<Integer>> orderIdsOptional, Optional<String> verificationCodeOptional) {
        //  通过核销信息动态条件查询核销记录
        return productOfflineVerificationRecordDao.queryVerificationRecordList(verificationIdOptional.map(Collections::singleton), statusOptional, orderIdsOptional, verificationCodeOptional);
    }


    @Override
    public Optional<ProductOfflineVerificationRecordDbto> queryProductVerificationRecordByOrderId(Integer orderId) {
        //  确保订单ID有效
        AssertUtil.assertNotEmpty(orderId, "参数orderId必须提供");
        // Unlike queryProductOfflineByOrderId, this path does not consult TradeService and uses a
        // separate DAO query.
        return productOfflineVerificationRecordDao.queryVerificationRecordByOrderId(orderId);
    }


    @Override
    public List<ProductOfflineVerificationRecordDbto> queryVerificationRecordByStaffId(Integer verificationStaffId) {
        //  确保核销员ID有效
        AssertUtil.assertNotEmpty(verificationStaffId, "参数核销员ID必须提供");
        return productOfflineVerificationRecordDao.queryVerificationRecordByVerificationStaffId(verificationStaffId);
    }


    @Override
    public ProductOfflineVerificationRecordDbto setProductVerificationType(Integer verificationRecordId, Integer verificationStaffId, String desc) {
        //  1.确保需要核销的核销记录Id，核销员Id有效
        AssertUtil.assertNotEmpty(verificationRecordId, "参数核销记录Id，verificationRecordId必须提供");
        // Both ids are checked before any read, so a missing id fails without touching storage.
        AssertUtil.assertNotEmpty(verificationStaffId, "参数核销员Id，verificationStaffId必须提供");

        //  2.取出核销记录，确保记录存在,确保记录是可以进行核销的
        ProductOfflineVerificationRecordDbto productRecord = this.getProductVerificationRecord(verificationRecordId);
        // Only unfinished records can be completed. Any other status is rejected with
        // unsupportParam, and the message shows the record's user id, code and current status.
        AssertUtil.assertNoBadReq(productRecord.getVerificationStatus().equals(ProductOfflineVerificationStatusType.unfinished), Status.BadReq.unsupportParam, "用户Id:[%s],的核销码为:[%s],核销状态为：[%s],不允许核销",productRecord.getVerificationUserId(),productRecord.getVerificationCode(), productRecord.getVerificationStatus());

        //  3.取出关联订单，确保订单是处于发货状态
        TradeNormOrderDbto order = tradeService.getNormOrder(productRecord.getOrderId());
        // The record check runs before the order check, so a record that is already completed is
        // reported before any order state problem.
        AssertUtil.assertNoBadReq(order.getTradeStatus().equals(TradeOrderStatusType.siteSend), Status.BadReq.illValue, "当前订单状态为:[%s],不能进行核销", order.getTradeStatus());

        //  4.保存核销记录,并且确保修改成功后，修改后的核销记录
        ProductOfflineVerificationRecordDbto newRecord  = new ProductOfflineVerificationRecordDbto();
        // The status is set to success with no other step in between, so there is no separate
        // in-progress state.
        newRecord.setVerificationStatus(ProductOfflineVerificationStatusType.success);
        newRecord.setDesc(desc);
        // The staff id goes into the record's verification user field.
        newRecord.setVerificationUserId(verificationStaffId);
        // The time is taken when this method runs, not supplied by the caller.
        newRecord.setVerificationDate(new Date());
        // The record update finishes before the order switch, and the switch reads its order id
        // from the updated record that the DAO returns.
        newRecord.valiUpdate();
        ProductOfflineVerificationRecordDbto record = productOfflineVerificationRecordDao.updateSuccessThenResultById(verificationRecordId,newRecord,"核销订单Id:[%s]，核销员:[%s],核销失败！",verificationRecordId,verificationStaffId);

       //  5.将订单更改为用户确认状态
        tradeService.switchOrderStatus(record.getOrderId(), TradeOrderStatusType.userSure);

        //  6.最后返回核销记录
        return  record;
    }


    /**
     * A blank or missing code fails at once. A code with no record raises BadReqException, with
     * the code in the message.
     */
    @Override
    public ProductOfflineVerificationRecordDbto getProductVerificationRecordByCode(String verificationCode) {
        //  1.确保核销码有效
        AssertUtil.assertNotEmpty(verificationCode, "参数verificationCode核销码必须提供");

        //  2.通过核销码，查询核销记录，当存在则返回
        return productOfflineVerificationRecordDao.queryVerificationRecordByVerificationCode(verificationCode).orElseThrow(() -> new BadReqException("不存在核销码:[%s]", verificationCode));
    }


    /**
     * The DAO's second, optional argument is always passed empty from here.
     */
    @Override
    public List<ProductOfflineVerificationRecordDbto> queryProductVerificationRecordByType(ProductOfflineVerificationStatusType verificationStatusType) {
        //  1.确保核销状态有效
        AssertUtil.assertNotEmpty(verificationStatusType, "必须提供参数verificationStatusType，核销记录状态");

        //  2.通过核销状态类型查询核销记录
        return productOfflineVerificationRecordDao.queryVerificationRecordByVerificationType(verificationStatusType, Optional.empty());
    }


}
