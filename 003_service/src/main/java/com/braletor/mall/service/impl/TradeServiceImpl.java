/*
 * Reads and writes orders, their lines and their status flow, and hands out unique order numbers.
 * Status changes all go through switchTo: it stamps the current status date, asks autoSwitchDate
 * for the next automatic date from the site config, clears the stored date when none applies,
 * writes the order and then appends a status flow row taken from the written order. The site is
 * the one held by SiteIdThreadHold for the calling thread. switchOrderStatusIfPossible wraps
 * switchOrderStatus and turns a CustomException into a failed CauseBiResult.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.auth.util.SiteIdThreadHold;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.model.dao.mybatis.MybatisDuplicateKeyException;
import com.braletor.framework.util.result.CauseBiResult;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.dao.site.TradeNormOrderDetailDao;
import com.braletor.mall.dao.site.TradeNormOrderStatusDao;
import com.braletor.mall.dao.site.TradeOrderUniqueDao;
import com.braletor.mall.model.dbto.paas.SiteAutoTriggerConfigDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderStatusDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;
import com.braletor.mall.model.dbto.site.TradeOrderUniqueDbto;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.model.type.UniqueOrderType;
import com.braletor.mall.service.SiteService;
import com.braletor.mall.service.TradeService;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Orders over the order, order line, status flow and unique number DAOs. A status that moves on by
 * itself gets its date from the site's automation timings: create from the pay expiry, userPayed
 * from the verification time, siteSend from the user's confirmation time and userSure from the
 * finish time.
 */
@Service
public class TradeServiceImpl implements TradeService {

    /**
     * Used only to log duplicate keys in createUniqueOrderByNow at debug level.
     */
    private static final Logger logger = LogManager.getLogger(TradeServiceImpl.class);

    @Autowired
    private TradeNormOrderDao tradeNormOrderDao;
    @Autowired
    private TradeNormOrderDetailDao tradeNormOrderDetailDao;
    @Autowired
    private TradeNormOrderStatusDao tradeNormOrderStatusDao;
    @Autowired
    private TradeOrderUniqueDao tradeOrderUniqueDao;
    @Autowired
    private SiteService siteService;
    /**
     * Picks which site's automation timings apply, so auto switch dates depend on the site bound
     * to the calling thread.
     */
    @Autowired
    private SiteIdThreadHold siteIdThreadHold;

    @Override
    public TradeNormOrderDbto getNormOrder(int orderId) {
        // Throws with this message when no order has the id instead of returning null.
        return tradeNormOrderDao.selectHaveDataById(orderId, "订单id:[%s]不存在");
    }

    @Override
    public TradeNormOrderDetailDbto getNormOrderDetail(int detailId) {
        return tradeNormOrderDetailDao.selectHaveDataById(detailId, "子订单id:[%s]不存在");
    }

    @Override
    public List<TradeNormOrderDetailDbto> queryNormOrderDetails(int mainOrderId) {
        return tradeNormOrderDetailDao.selectByMainOrderId(mainOrderId);
    }

    @Override
    public List<TradeNormOrderStatusDbto> getNormOrderStatuses(int orderId) {
        return tradeNormOrderStatusDao.selectByOrderId(orderId);
    }

    @Override
    public TradeNormOrderDbto setNormOrder(int orderId, TradeNormOrderDbto update) {
        // Update validation runs before the write; the returned order is the DAO's result after
        // the update.
        update.valiUpdate();
        return tradeNormOrderDao.updateSuccessThenResultById(orderId, update, "订单id:[%s]不存在");
    }

    @Override
    public TradeNormOrderDetailDbto setNormOrderDetail(int detailId, TradeNormOrderDetailDbto update) {
        update.valiUpdate();
        return tradeNormOrderDetailDao.updateSuccessThenResultById(detailId, update, "子订单id:[%s]不存在");
    }

    @Override
    public TradeNormOrderStatusDbto saveStatusFlowFromOrder(TradeNormOrderDbto order) {
        TradeNormOrderStatusDbto status = new TradeNormOrderStatusDbto();
        status.setOrderId(order.getId());
        status.setActionStatus(order.getTradeStatus());
        // An order with no current status date gets its flow row stamped with the present time.
        status.setActionDate(Optional.ofNullable(order.getCurrStatusDate()).orElseGet(Date::new));
        status.valiInsert();
        return tradeNormOrderStatusDao.insertSuccessThenResult(status);
    }

    @Override
    public TradeNormOrderDbto refundSureAutoSwitchStatusDate(TradeNormOrderDbto order) {
        // An order in refund gets no auto date; otherwise it counts from its current status date,
        // for example siteSend at 10:00 with autoUserSureSeconds 3600 gives 11:00.
        Optional<Date> autoSwitchDate = order.vailInRefund() ? Optional.empty()
                : autoSwitchDate(order.getTradeStatus(), Optional.ofNullable(order.getCurrStatusDate()).orElseGet(Date::new));
        if (!autoSwitchDate.isPresent()) {
            // Clearing to null goes through a separate field update, and the order is read again
            // so the result shows the cleared field.
            tradeNormOrderDao.updateFieldNullById(order.getId(), "autoSwitchStatusDate");
            return getNormOrder(order.getId());
        }
        TradeNormOrderDbto update = new TradeNormOrderDbto();
        update.setAutoSwitchStatusDate(autoSwitchDate.get());
        return setNormOrder(order.getId(), update);
    }

    @Override
    public TradeOrderUniqueDbto createUniqueOrderByNow(UniqueOrderType type) {
        // Loops until an insert succeeds: each pass builds the number from the current time again,
        // so a duplicate key from two numbers made at the same moment is logged and retried with a
        // later time.
        while (true) {
            try {
                TradeOrderUniqueDbto order = TradeOrderUniqueDbto.createOrderBean(type, TradeOrderUniqueDbto.microSecondsInDayOfDate(new Date()));
                order.valiInsert();
                return tradeOrderUniqueDao.insertSuccessThenResult(order);
            } catch (MybatisDuplicateKeyException e) {
                logger.debug(String.format("创建唯一订单的时候发现唯一约束key:[%s]有重复的值:[%s]已忽略重试", e.getKey(), e.getValue()), e);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean paySuccessTrySwitchOrder(int orderId, TradeOrderPayWeixinDbto payOrder) {
        TradeNormOrderDbto order = getNormOrder(orderId);
        // A non-payable order returns false and is left unchanged.
        if (!order.canPayStatus()) {
            return false;
        }
        // The update comes from the pay order; switchTo then adds the status dates and writes the
        // flow row.
        TradeNormOrderDbto update = TradeNormOrderDbto.createSuccessPayUpdate(payOrder);
        switchTo(orderId, update);
        return true;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public TradeNormOrderDbto switchOrderStatus(int orderId, TradeOrderStatusType newStatus) {
        TradeNormOrderDbto order = getNormOrder(orderId);
        // Same status returns the order as it is: no validation, no date change and no flow row.
        if (order.getTradeStatus() == newStatus) {
            return order;
        }
        // Checks the step from the current status to the new one; if it throws, nothing has been
        // written yet.
        order.getTradeStatus().validateNext(newStatus);
        TradeNormOrderDbto update = new TradeNormOrderDbto();
        update.setTradeStatus(newStatus);
        return switchTo(orderId, update);
    }

    @Override
    public CauseBiResult switchOrderStatusIfPossible(int orderId, TradeOrderStatusType newStatus) {
        // Only CustomException becomes a failed result; any other exception still reaches the
        // caller.
        try {
            switchOrderStatus(orderId, newStatus);
            return CauseBiResult.success();
        } catch (CustomException e) {
            return CauseBiResult.fail(e.getMessage());
        }
    }

    /**
     * Writes the new status with its date and the date it moves on by itself, then its status flow.
     */
    private TradeNormOrderDbto switchTo(int orderId, TradeNormOrderDbto update) {
        // A single timestamp serves as both the current status date and the base of the auto
        // switch date, so the two stay consistent.
        Date now = new Date();
        update.setCurrStatusDate(now);
        Optional<Date> autoSwitchDate = autoSwitchDate(update.getTradeStatus(), now);
        autoSwitchDate.ifPresent(update::setAutoSwitchStatusDate);
        // Without an auto date the stored one is nulled first, so an old date from the previous
        // status does not remain.
        if (!autoSwitchDate.isPresent()) {
            tradeNormOrderDao.updateFieldNullById(orderId, "autoSwitchStatusDate");
        }
        TradeNormOrderDbto order = setNormOrder(orderId, update);
        // The flow row copies the status and current status date of the order as written.
        saveStatusFlowFromOrder(order);
        return order;
    }

    private Optional<Date> autoSwitchDate(TradeOrderStatusType status, Date from) {
        // Statuses that do not move on by themselves get no date and no config read.
        if (!status.autoSwitch()) {
            return Optional.empty();
        }
        SiteAutoTriggerConfigDbto config = siteService.getAutoTriggerConfig(siteIdThreadHold.getInt());
        Integer seconds;
        switch (status) {
            case create:
                seconds = config.getAutoPayExpireSeconds();
                break;
            case userPayed:
                seconds = config.getAutoVerificationSeconds();
                break;
            case siteSend:
                seconds = config.getAutoUserSureSeconds();
                break;
            // Every other status that moves on by itself uses the finish time.
            default:
                seconds = config.getAutoFinishSeconds();
                break;
        }
        // A missing setting counts as 0 seconds, so the auto date equals from; for example from
        // 12:00:00 with 1800 seconds gives 12:30:00.
        return Optional.of(DateUtils.addSeconds(from, Optional.ofNullable(seconds).orElse(0)));
    }
}
