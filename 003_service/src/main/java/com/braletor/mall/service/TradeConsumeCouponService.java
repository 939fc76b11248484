package com.braletor.mall.service;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.util.ioc.ServiceInnerAopSupport;
import com.braletor.framework.util.optional.OptionalDate;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDispenseRecordDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketMainOrderAcceptRecordDbto;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketUserAcceptRecordDbto;
import com.braletor.mall.model.type.coupon.CouponUseStatus;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * 核销券相关逻辑
 */
public interface TradeConsumeCouponService extends ServiceInnerAopSupport<TradeConsumeCouponService> {


    /**
     * 增加核销券模板
     * @param template
     * @return
     */
    TradeConsumeCouponTemplateDbto addTradeConsumeCouponTemplate(TradeConsumeCouponTemplateDbto template);

    /**
     * 获取模板
     * @param templateId
     * @return
     */
    TradeConsumeCouponTemplateDbto getTradeConsumeCouponTemplate(int templateId);

    /**
     * 创建核销券
     * @param templateId 核销券模板id
     * @param createCount 创建数量
     * @param ownerId 所有者id
     * @param msg 留言
     * @return
     */
    List<TradeConsumeCouponTicketDbto> createTradeConsumeCouponTicketsByTemplate(int templateId, int createCount, int ownerId, String msg);

    /**
     * 按条件查询核销券模板
     * @param useStatus
     * @param ids
     * @param startDate
     * @param endDate
     * @return
     */
    List<TradeConsumeCouponTemplateDbto> queryTradeConsumeCouponTemplate(Optional<Boolean> useStatus, OptionalSetInteger ids, Optional<Date> startDate, Optional<Date> endDate);

    /**
     * 校验更新值后修改核销券模板
     */
    default TradeConsumeCouponTemplateDbto setTemplate(int templateId, TradeConsumeCouponTemplateDbto template){
        // Runs before the update, so an exception raised by vailUpdateValue stops the call before
        // anything is written.
        template.vailUpdateValue();
        // The target row is chosen by templateId alone, not by any id the template object may
        // carry.
        return this.setTradeConsumeCouponTemple(templateId,template);
    }

    /**
     * 设置使用状态
     * @param templateId
     * @return
     */
    default TradeConsumeCouponTemplateDbto setTradeConsumeCouponTempleUseStatus(int templateId){
        // The current record must be read first because the new status is derived from it.
        TradeConsumeCouponTemplateDbto record = getTradeConsumeCouponTemplate(templateId);
        // A fresh object is passed instead of the loaded record, so only the use status is set on
        // what goes to the update. Every other field keeps the value a new
        // TradeConsumeCouponTemplateDbto starts with.
        TradeConsumeCouponTemplateDbto template = new TradeConsumeCouponTemplateDbto();
        // The new status is taken from the stored record through useStatusOpposite rather than
        // from the caller, which is why this method takes no status argument.
        template.setUseStatus(record.useStatusOpposite());
        return this.setTradeConsumeCouponTemple(templateId,template);
    }

    /**
     * 设置优先使用级排序
     * @param templateId
     * @param useSorter
     * @return
     */
    default TradeConsumeCouponTemplateDbto setTradeConsumeCouponTempleSorter(int templateId,Double useSorter){
        // Same pattern as the use-status toggle: an object carrying only the sort value is passed
        // to the update.
        TradeConsumeCouponTemplateDbto template = new TradeConsumeCouponTemplateDbto();
        // useSorter is passed through unchecked, so a null value is set as null.
        template.setUseSorter(useSorter);
        return this.setTradeConsumeCouponTemple(templateId,template);
    }

    /**
     * 更新核销券模板
     * @param templateId
     * @param template
     * @return
     */
    TradeConsumeCouponTemplateDbto setTradeConsumeCouponTemple(int templateId,TradeConsumeCouponTemplateDbto template);


    /**
     * Queries tickets by optional filters: ticket ids, user ids, a start and end date, and a use
     * status. Each filter is wrapped in an optional type.
     */
    List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketList(OptionalSetInteger ids, OptionalSetInteger userIds, Optional<Date> startDate,Optional<Date> endDate,Optional<CouponUseStatus> useStatus);

    /**
     * 根据模板id获取核销券列表
     * @param templateId 模板id
     * @return
     */
    List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketListByTemplate(int templateId);

    /**
     * 根据用户查询核销券
     * @param userId 用户id
     * @return
     */
    List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketListByUser(int userId);

    /**
     * 查询拥有者的核销券
     * @param ownerId 拥有者id
     * @return
     */
    List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketListByOwner(int ownerId);

    /**
     * 获取核销券
     * @param couponId 核销券id
     * @return
     */
    TradeConsumeCouponTicketDbto getTradeConsumeCouponTicket(int couponId);

    /**
     * Looks up a ticket by its code. An unknown code yields an empty Optional, so callers must
     * handle absence themselves.
     */
    Optional<TradeConsumeCouponTicketDbto> queryConsumeCouponTicketByCode(String code);

    /**
     * 设置核销券状态
     * @param couponId
     * @param ticket
     * @return
     */
    TradeConsumeCouponTicketDbto setTradeConsumeCouponTicket(int couponId,TradeConsumeCouponTicketDbto ticket);

    /**
     * 设置核销券已使用
     * @param couponId
     * @return
     * @throws BadReqException
     */
    TradeConsumeCouponTicketDbto setUsedTradeConsumeCouponTicket(int couponId) throws BadReqException;

    /**
     * 设置禁用核销券
     * @param ticketId
     * @return
     * @throws BadReqException
     */
    TradeConsumeCouponTicketDbto setForbidTradeConsumeCouponTicket(int ticketId) throws BadReqException;

    /**
     * 设置过期核销券
     * @param couponId
     * @return
     * @throws BadReqException
     */
    TradeConsumeCouponTicketDbto setExpireTradeConsumeCouponTicket(int couponId) throws BadReqException;

    /**
     * 根据id查询核销券
     * @param ticketIds
     * @return
     */
    List<TradeConsumeCouponTicketDbto> queryTradeConsumeCouponTicketListByIds(Set<Integer> ticketIds);

    /**
     * 用户领取核销券
     * @param couponId
     * @param userId
     * @return
     */
    TradeConsumeCouponTicketUserAcceptRecordDbto userAcceptTradeConsumeCouponTicket(int couponId, int userId);

    /**
     * 通过领取用户查询核销券领取记录
     * @param userId
     * @return
     */
    List<TradeConsumeCouponTicketUserAcceptRecordDbto> queryTradeConsumeCouponTicketAcceptRecordByAcceptUser(int userId);

    /**
     * 查询核销券模板发放记录
     * @param ids 发放记录id
     * @param templateIds 所属模板id集合
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return
     */
    List<TradeConsumeCouponTemplateDispenseRecordDbto> queryTradeConsumeCouponTemplateDispenseRecordList(OptionalSetInteger ids,OptionalSetInteger templateIds,OptionalDate startDate,OptionalDate endDate);

    /**
     * 获取一条核销券模板发放记录
     * @param dispenseRecordId
     * @return
     */
    TradeConsumeCouponTemplateDispenseRecordDbto getTradeConsumeCouponTemplateDispenseRecord(int dispenseRecordId);

    /**
     * 查询通过主订单领取的核销券记录
     * @param mainOrderIds
     * @param payFinishStartAt
     * @param payFinishEndAt
     * @param acceptStartAt
     * @param acceptEndAt
     * @return
     */
    List<TradeConsumeCouponTicketMainOrderAcceptRecordDbto> queryTradeConsumeCouponTicketMainOrderAcceptRecordList(OptionalSetInteger mainOrderIds, OptionalDate payFinishStartAt, OptionalDate payFinishEndAt, OptionalDate acceptStartAt, OptionalDate acceptEndAt);

    /**
     * 获取一条主订单领取核销券记录
     * @param recordId
     * @return
     */
    TradeConsumeCouponTicketMainOrderAcceptRecordDbto getTradeConsumeCouponTicketMainOrderAcceptRecord(int recordId);

    /**
     * 修改核销券状态
     * @return
     */
    List<Integer> scanTradeConsumeCouponTicketStatus();

    /**
     * 修改核销券模板状态
     * @return
     */
    List<Integer> scanTradeConsumeCouponTemplateStatus();

}
