package com.braletor.mall.service;

import com.braletor.framework.util.page.Section;
import com.braletor.mall.model.dbto.site.TradeNormOrderRefundDetailDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderRefundStatusDbto;
import com.braletor.mall.model.dbto.site.TradeNormRefundOrderDbto;
import com.braletor.mall.model.dbto.site.TradeOrderUniqueDbto;
import com.braletor.mall.model.type.RefundStatusType;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;
import com.braletor.mall.model.type.UniqueOrderType;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * 售后相关方法
 */
public interface TradeRefundService {

    /**
     * 根据选择的商品去计算 预计退款金额
     * @param detailOrderId 订单详情id
     * @param isAll 是否全部退款
     * @param refundCount 退货数量
     */
    Map<Object,Object> calculateRefundMoney(Integer detailOrderId, Boolean isAll, Integer[] refundCount);

    /**
     * 根据物流订单id 进行退货申请
     * @param detailOrderId 物流订单id
     * @param isAll 是否全部退款
     * @param refundCount 退货数量
     * @param refundStatus 退货状态
     * @param reason 原因
     * @param description 描述
     * @param contact 联系人
     * @param phone 联系电话
     * @param image 售后评价文字描述
     * @param type 售后类型
     * @param needReturn 是否需要退货，true-需要,false-不需要
     * @param userId 用户ID
     * @param operatorId  操作人
     */
    TradeNormRefundOrderDbto applyRefundOrder(Integer detailOrderId, Boolean isAll, Integer[] refundCount,RefundStatusType refundStatus, String reason, String description, String contact, String phone, String image, Integer type, Boolean needReturn, Integer userId, Integer operatorId);

    /**
     * 确定进行自动化状态流转的时间
     * @param refundOrder 退款单实体
     * @return
     */
    TradeNormRefundOrderDbto sureAutoSwitchStatusDate(TradeNormRefundOrderDbto refundOrder);

    /**
     * 通过主订单id，查询退款订单
     * @param orderId 主订单id
     * @return
     */
    List<TradeNormRefundOrderDbto> queryRefundOrderByOrderId(Integer orderId);

    /**
     * 增加一条订单状态记录
     * @param refundOrder
     * @param operator
     * @return
     */
    TradeNormOrderRefundStatusDbto addRefundOrderStatus(TradeNormRefundOrderDbto refundOrder,Integer operator);

    /**
     * 查询状态记录
     * @param refundOrderIds
     * @return
     */
    List<TradeNormOrderRefundStatusDbto> queryRefundOrderStatusList(Set<Integer> refundOrderIds);

    /**
     * 直接创建一条当前(now date)的退单ID
     * @return
     */
    TradeOrderUniqueDbto createUniqueRefundOrderByNow(UniqueOrderType uniqueType);


    /**
     * 退款订单明细
     * @param refundOrderId 退款订单ID
     */
    List<TradeNormOrderRefundDetailDbto> queryRefundDetail(Integer refundOrderId);

    /**
     * 根据用户ID 查询退款记录
     * @param userId 用户ID
     * @param statuses 退款订单状态
     * @return
     */
    List<TradeNormRefundOrderDbto> queryRefundOrderByUserId(Integer userId, Optional<Set<TradeNormRefundOrderStatusType>> statuses);

    /**
     * 查询退款细节
     * @param detailOrderId 物流订单ID
     */
    List<TradeNormOrderRefundDetailDbto> queryRefundDetailByIds(Set<Integer> detailOrderId);

    /**
     * 用户撤销退款申请
     * @param refundOrderId 退款订单id
     * @param userId 用户ID
     * @return
     */
    TradeNormRefundOrderDbto userRevocationRefundOrderRecord(Integer refundOrderId, Integer userId);

    /**
     * 修改退款订单信息
     * @param refundOrderId 退款订单ID
     * @param refundOrder 退货订单参数
     * @return
     */
    TradeNormRefundOrderDbto setRefundOrder(Integer refundOrderId,TradeNormRefundOrderDbto refundOrder);

    /**
     * 获取退单信息
     * @param refundOrderId 退货订单ID
     * @return
     */
    TradeNormRefundOrderDbto getTradeNormRefundOrder(Integer refundOrderId);

    /**
     * 根据ID获取退单信息
     * @param refundOrderId 退款退货单
     * @param userId 用户Id
     * @return
     */
    TradeNormRefundOrderDbto getRefundOrderById(Integer refundOrderId,Integer userId);

    /**
     * 在需要主动推进单据时扫描单据并进行修改状态
     * @return
     */
    List<Integer> scanThenSwitchRefundOrdersStatus(Integer count);

    /**
     * 自动化操作，对订单状态进行定期修改
     * @return
     */
    List<Integer> scanThenSwitchRefundOrdersStatus(Integer count,Section useSection);

    /**
     * 审核售后订单
     * @param refundOrderId 退款退货订单ID
     * @param status 审核状态
     * @param remark 备注
     * @param operatorId 操作人
     */
    TradeNormRefundOrderDbto auditUserApplyRefundOrder(Integer refundOrderId, TradeNormRefundOrderStatusType status, String remark, Integer operatorId);

    /**
     * 处理仅退款状态的明细
     * @param count 扫描数量
     * @return
     */
    List<Integer> scanThenDisposeOnlyRefundOrders(Integer count);

    /**
     * 处理仅退款状态的明细
     * @param count 扫描数量
     * @return
     */
    List<Integer> scanThenDisposeOnlyRefundOrder(Integer count,Section useSection);

    /**
     * 在仅退款时设置明细退款金额
     * @param orderId 订单id
     */
    void setOrderOnlyRefundDetailActualMoney(Integer orderId);

    /**
     * 设置退款单的明细退款金额
     * @param orderId 订单id
     * @param refundOrderId 退款订单id
     */
    void setOrderRefundDetailActualMoney(Integer orderId,Integer refundOrderId);

    /**
     * 根据订单详情ID 设置售后金额，返回退款金额不能大于商品支付金额
     * @param detailId 订单详情ID
     * @param detailNorm 退款单详情
     * @return
     */
    TradeNormOrderRefundDetailDbto setRefundOrderDetail(Integer detailId, TradeNormOrderRefundDetailDbto detailNorm);

    /**
     * 用户物流发货退货商品
     * @param refundOrderId 退款订单ID
     * @param expressId 物流公司ID
     * @param expressNo 物流单号
     */
    TradeNormRefundOrderDbto shipmentsRefundGoods(Integer refundOrderId, Integer expressId, Integer expressNo);

    /**
     * 确认收货，并退款
     * @param refundOrderId 退款订单id
     * @param operatorId 操作人
     * @return
     */
    TradeNormRefundOrderDbto confirmReceivingGoods(Integer refundOrderId, Integer operatorId);

    /**
     * 拒绝收货
     * @param refundOrderId 退款订单id
     * @param operatorId 操作人
     * @param remark 拒绝理由
     * @return
     */
    TradeNormRefundOrderDbto refuseReceivingGoods(Integer refundOrderId, Integer operatorId, String remark);

    /**
     * 退款列表查询
     * @param status 订单状态
     * @param userIds 用户id
     * @param normOrderId 主订单id
     * @param startAt 开始时间
     * @param endAt 结束时间
     * @return
     */
    List<TradeNormRefundOrderDbto> queryRefundList(Set<TradeNormRefundOrderStatusType> status, Optional<Set<Integer>> userIds, Optional<Set<Integer>> normOrderId, Optional<Date> startAt, Optional<Date> endAt);

    /**
     * 退款给用户
     * @param refundOrderId 退款订单id
     * @param operatorId 操作人
     * @return
     */
    TradeNormRefundOrderDbto paymentToUser(Integer refundOrderId, Integer operatorId,Integer timeOutHour);
}
