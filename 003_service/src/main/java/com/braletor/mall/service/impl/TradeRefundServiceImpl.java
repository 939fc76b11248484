/*
 * Manages refunds against orders: it computes refundable amounts, lets a user apply for or
 * withdraw a refund, lets staff audit, receive returned goods and pay out, and runs scheduled
 * scans that move refund orders whose automatic-switch date is due. Each refund order has detail
 * rows (one per order line), history rows appended on status changes, and an auto-switch date that
 * sureAutoSwitchStatusDate recomputes from the new status and the site's timing config.
 * applyRefundOrder flags the parent order and its lines as in refund. A refund that ends unpaid
 * restores them through fillStatusBeforeRefund and clearLinesInRefund. A paid refund marks the
 * lines refunded and cancels the order once the complete refunds cover as many lines as the order
 * has. The main scanner switches each due row through the proxied thisBean, so a failing row is
 * logged and skipped.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.auth.util.SiteIdThreadHold;
import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dao.mybatis.MybatisDuplicateKeyException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.log.Event5WBuilder;
import com.braletor.framework.util.page.Section;
import com.braletor.framework.util.page.SectionUtil;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.mall.dao.site.ExpressRefoundTransportStatusDao;
import com.braletor.mall.dao.site.TradeNormOrderRefundDetailDao;
import com.braletor.mall.dao.site.TradeNormOrderRefundStatusDao;
import com.braletor.mall.dao.site.TradeNormRefundOrderDao;
import com.braletor.mall.dao.site.TradeOrderUniqueDao;
import com.braletor.mall.model.dbto.paas.SiteAutoTriggerConfigDbto;
import com.braletor.mall.model.dbto.site.ExpressRefoundTransportStatusDbto;
import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDetailDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderRefundDetailDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderRefundStatusDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderStatusDbto;
import com.braletor.mall.model.dbto.site.TradeNormRefundOrderDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinRefundDbto;
import com.braletor.mall.model.dbto.site.TradeOrderUniqueDbto;
import com.braletor.mall.model.type.ExpressRefundTransportStatusType;
import com.braletor.mall.model.type.OrderPayType;
import com.braletor.mall.model.type.RefundStatusType;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.model.type.UniqueOrderType;
import com.braletor.mall.service.ExpressService;
import com.braletor.mall.service.PayService;
import com.braletor.mall.service.SiteService;
import com.braletor.mall.service.TradeRefundService;
import com.braletor.mall.service.TradeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.time.DateUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Status paths in the shown code: applyRefundOrder creates toAudit; staff audit or the scanner
 * gives approve or rejected; approve leads to forRefund for onlyRefund refunds, or else to
 * logistics with a pending return; a shipped return waits in waitReceiving, then goes to
 * waitRemittance or refuseReceive; refuseReceive becomes failure; payment, remittance and refunded
 * end in complete; rejected, revocation and unshipped logistics end in closed.
 */
@Service
public class TradeRefundServiceImpl implements TradeRefundService {

	@Autowired
	private TradeService tradeService;
	@Autowired
	private TradeNormRefundOrderDao tradeNormRefundOrderDao;
	@Autowired
	private TradeNormOrderRefundDetailDao tradeNormOrderRefundDetailDao;
	@Autowired
	private TradeNormOrderRefundStatusDao tradeNormOrderRefundStatusDao;
	@Autowired
	private TradeOrderUniqueDao tradeOrderUniqueDao;
	@Autowired
	private SiteService siteService;
	/**
	 * Supplies the site id bound to the current thread; sureAutoSwitchStatusDate takes its timing
	 * config from that site, not from the refund row.
	 */
	@Autowired
	private SiteIdThreadHold siteIdThreadHold;
	@Autowired
	private PayService payService;
	@Autowired
	private ExpressService expressService;
	@Autowired
	private ExpressRefoundTransportStatusDao expressRefoundTransportStatusDao;
	/** This bean through its proxy, so the scanner's status switches run in their own transactions. */
	@Autowired
	@Lazy
	private TradeRefundServiceImpl thisBean;

	private static Logger logger = LogManager.getLogger(TradeRefundServiceImpl.class);

	/**
	 * Returns a preview map and writes nothing. An order already in refund is rejected first. A
	 * full refund returns the order's totalAmount, haveExpress true and expressAmount. A partial
	 * refund is delegated and returns only the sum of the chosen lines, with haveExpress false and
	 * no expressAmount key.
	 */
	@Override
	public Map<Object, Object> calculateRefundMoney(Integer orderId, Boolean allRefund, Integer[] orderDetailIds) {
		AssertUtil.assertNotEmpty(orderId, "需要提供参数orderId");
		AssertUtil.assertNotEmpty(allRefund, "需要提供参数allRefund");
		Map<Object, Object> map = new HashMap<>();
		Integer totalAmount = 0;
		TradeNormOrderDbto order = tradeService.getNormOrder(orderId);
		AssertUtil.assertNoBadReq(!order.vailInRefund(), Status.BadReq.conflictData, "订单，Id：[%s],已经申请过退款，不允许再次申请", orderId);

		if (!allRefund)
			return calculateOrderDetailRefundMoney(orderDetailIds, orderId);

		totalAmount = order.getTotalAmount();
		map.put("totalAmount", totalAmount);
		map.put("haveExpress", true);
		map.put("expressAmount", order.getExpressAmount());
		return map;
	}

	/**
	 * Sums the amounts of the chosen lines: lines of 300 and 500 give totalAmount 800. A null or
	 * empty id array is rejected. Each line must belong to orderId and must not already be
	 * refunded. Freight is not added on this path.
	 */
	public Map<Object, Object> calculateOrderDetailRefundMoney(Integer[] orderDetailIds, Integer orderId) {
		AssertUtil.assertNoBadReq(orderDetailIds != null && orderDetailIds.length > 0, Status.BadReq.noReq,
				"需要提供参数orderDetailIds");
		tradeService.getNormOrder(orderId);
		Map<Object, Object> map = new HashMap<>();
		Integer totalAmount = 0;
		for (Integer orderDetailsId : orderDetailIds) {
			TradeNormOrderDetailDbto orderDetail = tradeService.getNormOrderDetail(orderDetailsId);
			AssertUtil.assertNoBadReq(!orderDetail.ifRefund(), Status.BadReq.conflictData,
					"其中子订单，Id：[%s],已经申请过退款，不允许再次申请", orderDetailsId);
			AssertUtil.assertNoBadReq(orderDetail.getMainOrderId().equals(orderId), Status.BadReq.conflictData,
					"子订单Id:[%s],不属于订单:[%s],暂时不支持多个订单一起退款", orderDetailsId, orderId);
			totalAmount = totalAmount += orderDetail.getAmount();
		}
		map.put("totalAmount", totalAmount);
		map.put("haveExpress", false);
		return map;
	}

	/**
	 * Runs in one transaction that rolls back on RuntimeException, so a failed check or insert
	 * leaves no refund row, detail rows or order flags behind. All checks run before anything is
	 * written: order status userPayed or siteSend, no refund in progress, fewer earlier refunds
	 * than the site allows, and needMoney within the refundable amount.
	 */
	@Override
	@Transactional(rollbackFor = RuntimeException.class)
	public TradeNormRefundOrderDbto applyRefundOrder(Integer orderId, Boolean allRefund, Integer[] orderDetailIds,
													 RefundStatusType type, String instructions, String cause, String img1, String img2, String img3,
													 Integer needMoney, Boolean containsFreight, Integer applyUserId, Integer siteId) {
		AssertUtil.assertNotEmpty(allRefund, "allRefund是否为全部退款需要传值");
		TradeNormRefundOrderDbto record = new TradeNormRefundOrderDbto();
		// setApplyValue returns the bean that is used from here on; number, freight, status and
		// dates are filled in only after the checks pass.
		record = record.setApplyValue(orderId, type, instructions, cause, img1, img2, img3, needMoney, containsFreight,
				applyUserId);

		TradeNormOrderDbto order = tradeService.getNormOrder(orderId);
		AssertUtil.assertNoBadReq(
				order.getTradeStatus().equals(TradeOrderStatusType.userPayed)
						|| order.getTradeStatus().equals(TradeOrderStatusType.siteSend),
				Status.BadReq.conflictData, "订单Id:[%s]状态为:[%s]不允许申请退款", order.getId(), order.getTradeStatus());

		AssertUtil.assertNoBadReq(!order.vailInRefund(), Status.BadReq.conflictData, "订单，Id：[%s],已经申请过退款，不允许再次申请",
				orderId);

		// Every earlier refund order of this order is counted, whatever its status. With
		// autoApplyNumber 3 and two earlier refunds, a third application passes and a fourth is
		// rejected.
		List<TradeNormRefundOrderDbto> refundList = queryRefundOrderByOrderId(orderId);
		Integer applyNumber = siteService.getAutoTriggerConfig(siteId).getAutoApplyNumber();
		AssertUtil.assertNoBadReq(refundList.size() < applyNumber, Status.BadReq.illValue,
				"超过申请次数，只能申请[%s]次，现在已经申请[%s]次", applyNumber, refundList.size());

		// Maps order line id to that line's full amount; the same map drives the detail rows and
		// the line flags below.
		Map<Integer, Integer> detailIdMoneys = vailAndGetValue(allRefund, orderDetailIds, orderId);
		// Example: lines of 300 and 500 sum to 800. For a full refund with order total 750 the cap
		// gives 750, and freight of 100 makes 850. needMoney 900 is then rejected, while 850 or
		// null passes.
		int refundableMoney = detailIdMoneys.values().stream().mapToInt(Integer::intValue).sum();
		if (allRefund)
			refundableMoney = Math.min(refundableMoney, order.getTotalAmount());
		// containsFreight is unboxed here, so it must not be null.
		if (containsFreight)
			refundableMoney += order.getExpressAmount();
		AssertUtil.assertNoBadReq(needMoney == null || needMoney <= refundableMoney, Status.BadReq.illValue,
				"申请退款金额:[%s]超过可退款金额:[%s]", needMoney, refundableMoney);

		// 创建数据
		record.setNumber(createUniqueRefundOrderByNow(UniqueOrderType.productRefundNormTotal).getUniqueOrder());
		if (containsFreight)
			record.setFreight(order.getExpressAmount());
		else
			record.setFreight(0);
		record.setSiteOperation(false);
		// The status must be set before sureAutoSwitchStatusDate runs, because that method picks
		// the deadline from it: toAudit gets now plus autoSiteDisposeRefundSeconds.
		record.setStatus(TradeNormRefundOrderStatusType.toAudit);
		record.setCurrentStatusDate(new Date());
		record.setStatusCause(cause);
		record.valiInsert();
		TradeNormRefundOrderDbto refundOrder = tradeNormRefundOrderDao.insertSuccessThenResult(record);
		// Sets the audit deadline and returns the row as read back; its id is used by the detail
		// rows and the history entry.
		TradeNormRefundOrderDbto newRefundOrder = sureAutoSwitchStatusDate(refundOrder);

		detailIdMoneys.forEach((detailId, orderNeedMoney) -> {
			TradeNormOrderRefundDetailDbto detail = new TradeNormOrderRefundDetailDbto();
			detail.setNumber(createUniqueRefundOrderByNow(UniqueOrderType.productRefundNormDetail).getUniqueOrder());
			detail.setOrderDetailId(detailId);
			detail.setRefundOrderId(newRefundOrder.getId());
			// Each detail stores its line's full amount, not the capped or requested money; the
			// requested sum lives only on the refund order.
			detail.setNeedMoney(orderNeedMoney);
			detail.valiInsert();
			tradeNormOrderRefundDetailDao.insertSuccessThenResult(detail);
		});
		// The staff id is null because the user made this change.
		addRefundOrderStatus(newRefundOrder, null);

		// 第一时间改变订单的正在退款中字段，防止用户进行其他操作
		TradeNormOrderDbto newOrder = new TradeNormOrderDbto();
		newOrder.setInRefund(true);
		newOrder.setTradeStatus(TradeOrderStatusType.refund);
		TradeNormOrderDbto recordOrder = tradeService.setNormOrder(orderId, newOrder);
		tradeService.saveStatusFlowFromOrder(recordOrder);
		tradeService.refundSureAutoSwitchStatusDate(recordOrder);

		// Only the lines in the map are flagged, after the order itself; in a partial refund the
		// other lines keep their flags.
		detailIdMoneys.keySet().forEach(orderDetailId -> {
			TradeNormOrderDetailDbto detail = new TradeNormOrderDetailDbto();
			detail.setInRefund(true);
			tradeService.setNormOrderDetail(orderDetailId, detail);
		});

		return newRefundOrder;
	}

	/**
	 * The case is chosen from refundOrder's status, while currentStatusDate and salesReturnStatus
	 * come from the stored row. toAudit gets now plus autoSiteDisposeRefundSeconds. revocation,
	 * failure and logistics with a pending return get currentStatusDate plus
	 * autoUserDisposeRefundSeconds. approve, rejected, forRefund, remittance, refunded and
	 * refuseReceive get now, so the next scan acts on them at once. Any other case has its date
	 * set to null.
	 */
	@Override
	public TradeNormRefundOrderDbto sureAutoSwitchStatusDate(TradeNormRefundOrderDbto refundOrder) {
		AssertUtil.assertMethodRequire(refundOrder, "saveOrder");
		int siteId = siteIdThreadHold.getInt();
		SiteAutoTriggerConfigDbto autoTriggerConfig = siteService.getAutoTriggerConfig(siteId);
		int autoUserDisposeRefundSeconds = autoTriggerConfig.getAutoUserDisposeRefundSeconds();
		int autoSiteDisposeRefundSeconds = autoTriggerConfig.getAutoSiteDisposeRefundSeconds();
		Integer refundOrderId = refundOrder.getId();
		// Passing the row's own applyUserId makes the ownership check in getRefundOrderById pass,
		// so this simply reloads the stored row.
		TradeNormRefundOrderDbto record = getRefundOrderById(refundOrder.getApplyUserId(), refundOrderId);
		TradeNormRefundOrderDbto update = new TradeNormRefundOrderDbto();
		switch (refundOrder.getStatus()) {
		case toAudit:
			// Example: with autoSiteDisposeRefundSeconds 86400, a refund applied now is due one
			// day later, when the scanner rejects it.
			update.setAutoSwitchStatusDate(DateUtils.addSeconds(new Date(), autoSiteDisposeRefundSeconds));
			return setRefundOrder(refundOrderId, update);
		case approve:
			update.setAutoSwitchStatusDate(new Date());
			return setRefundOrder(refundOrderId, update);
		case rejected:
			update.setAutoSwitchStatusDate(new Date());
			return setRefundOrder(refundOrderId, update);
		case revocation:
			// Counted from when the status was entered, not from now: a revocation at 10:00 with
			// 3600 seconds is due at 11:00, even if this runs at 10:30.
			update.setAutoSwitchStatusDate(
					DateUtils.addSeconds(record.getCurrentStatusDate(), autoUserDisposeRefundSeconds));
			return setRefundOrder(refundOrderId, update);
		case forRefund:
			update.setAutoSwitchStatusDate(new Date());
			return setRefundOrder(refundOrderId, update);
		case remittance:
			update.setAutoSwitchStatusDate(new Date());
			return setRefundOrder(refundOrderId, update);
		case refunded:
			update.setAutoSwitchStatusDate(new Date());
			return setRefundOrder(refundOrderId, update);
		case failure:
			update.setAutoSwitchStatusDate(
					DateUtils.addSeconds(record.getCurrentStatusDate(), autoUserDisposeRefundSeconds));
			return setRefundOrder(refundOrderId, update);
		case refuseReceive:
			update.setAutoSwitchStatusDate(new Date());
			return setRefundOrder(refundOrderId, update);
		case logistics:
			// 如果物流状态没有处理，就证明进入了被动系统自动关闭订单阶段
			if (record.getSalesReturnStatus() == ExpressRefundTransportStatusType.pending) {
				update.setAutoSwitchStatusDate(
						DateUtils.addSeconds(record.getCurrentStatusDate(), autoUserDisposeRefundSeconds));
				return setRefundOrder(refundOrderId, update);
			}
			// 其他情况下不去处理
			break;
		default:
			break;
		}
		// Reached for logistics past pending and for statuses with no case, such as
		// waitRemittance, complete and closed. The date is set to null and the row is read back
		// for the caller.
		tradeNormRefundOrderDao.updateAutoSwitchStatusDataNullById(refundOrderId);
		return getTradeNormRefundOrder(refundOrderId);
	}

	@Override
	public List<TradeNormRefundOrderDbto> queryRefundOrderByOrderId(Integer orderId) {
		AssertUtil.assertNotEmpty(orderId, "订单Id不能为空");
		return tradeNormRefundOrderDao.selectRefundOrderByOrderId(orderId);
	}

	/**
	 * Builds a map from line id to amount. When allRefund is false, orderDetailIds must be
	 * non-null, each line must belong to orderId and must not be refunded, and a repeated id
	 * collapses into one entry. An empty array gives an empty map. When allRefund is true, every
	 * line of the order is taken, and the request fails with violateOp, listing the ids, if any
	 * line is already refunded.
	 */
	private Map<Integer, Integer> vailAndGetValue(Boolean allRefund, Integer[] orderDetailIds, Integer orderId) {
		AssertUtil.assertNotEmpty(allRefund, "需要传值allRefund");
		tradeService.getNormOrder(orderId);
		Map<Integer, Integer> detailIdMoneys = new HashMap<>();

		if (!allRefund) {
			for (Integer orderDetailsId : orderDetailIds) {
				TradeNormOrderDetailDbto orderDetail = tradeService.getNormOrderDetail(orderDetailsId);
				AssertUtil.assertNoBadReq(!orderDetail.ifRefund(), Status.BadReq.conflictData,
						"其中子订单，Id：[%s],已经申请过退款，不允许再次申请", orderDetailsId);
				AssertUtil.assertNoBadReq(orderDetail.getMainOrderId().equals(orderId), Status.BadReq.conflictData,
						"子订单Id:[%s],不属于订单:[%s],暂时不支持多个订单一起退款", orderDetailsId, orderId);
				detailIdMoneys.put(orderDetail.getId(), orderDetail.getAmount());
			}
		} else {
			List<TradeNormOrderDetailDbto> detailList = tradeService.queryNormOrderDetails(orderId);
			List<TradeNormOrderDetailDbto> filterDetails = detailList.stream()
					.filter(detail -> detail.getRefund().equals(true)).collect(Collectors.toList());
			AssertUtil.assertNoBadReq(filterDetails.isEmpty(), Status.BadReq.violateOp, "子订单Id:[%s],已经退款过，不允许重复退款",
					filterDetails.stream().map(TradeNormOrderDetailDbto::getId).collect(Collectors.toList()));
			detailList.forEach(detail -> detailIdMoneys.put(detail.getId(), detail.getAmount()));
		}
		return detailIdMoneys;
	}

	/**
	 * Appends one history row built from the refund order's current fields. This class passes a
	 * null staffId for user-made changes and the acting staff id otherwise.
	 */
	@Override
	public TradeNormOrderRefundStatusDbto addRefundOrderStatus(TradeNormRefundOrderDbto refundOrder, Integer staffId) {
		TradeNormOrderRefundStatusDbto status = TradeNormOrderRefundStatusDbto.createStatus(refundOrder, staffId);
		status.valiInsert();
		return tradeNormOrderRefundStatusDao.insertSuccessThenResult(status);
	}

	/**
	 * An empty set is answered by selectEmptyResult without calling selectByOrderIds.
	 */
	@Override
	public List<TradeNormOrderRefundStatusDbto> queryRefundOrderStatusList(Set<Integer> refundOrderIds) {
		if (refundOrderIds.isEmpty())
			return tradeNormOrderRefundStatusDao.selectEmptyResult();
		return tradeNormOrderRefundStatusDao.selectByOrderIds(refundOrderIds);
	}

	/**
	 * Retries with a fresh timestamp each time the insert hits the unique key, logging the clash
	 * at debug level. There is no retry limit, and any other exception leaves the loop.
	 */
	@Override
	public TradeOrderUniqueDbto createUniqueRefundOrderByNow(UniqueOrderType type) {
		while (true) {
			try {
				return createUniqueRefundOrderByDate(new Date(), type);
			} catch (MybatisDuplicateKeyException e) {
				logger.debug(String.format("创建唯一订单的时候发现唯一约束key:[%s]有重复的值:[%s]已忽略重试", e.getKey(), e.getValue()), e);
			}
		}
	}

	/**
	 * Uniqueness rests on the table's unique key: the insert throws MybatisDuplicateKeyException
	 * when the content built from date and type already exists, and the caller decides whether to
	 * retry.
	 */
	public TradeOrderUniqueDbto createUniqueRefundOrderByDate(Date date, UniqueOrderType type)
			throws MybatisDuplicateKeyException {
		String content = TradeOrderUniqueDbto.microSecondsInDayOfDate(date);
		TradeOrderUniqueDbto order = TradeOrderUniqueDbto.createOrderBean(type, content);
		order.valiInsert();
		return tradeOrderUniqueDao.insertSuccessThenResult(order);
	}

	@Override
	public List<TradeNormOrderRefundDetailDbto> queryRefundDetail(Integer refundOrderId) {
		AssertUtil.assertNotEmpty(refundOrderId, "退款订单的Id，refundOrderId不能为空");
		return tradeNormOrderRefundDetailDao.selectByRefundId(refundOrderId);
	}

	/**
	 * typesOptional is handed to the DAO unchanged; how an empty Optional filters is decided
	 * there.
	 */
	@Override
	public List<TradeNormRefundOrderDbto> queryRefundOrderByUserId(Integer userId,
			Optional<Set<TradeNormRefundOrderStatusType>> typesOptional) {
		AssertUtil.assertNotEmpty(userId, "用户Id不能为空");
		return tradeNormRefundOrderDao.selectUserAllRefundOrder(userId, typesOptional);
	}

	/**
	 * Same empty-set shortcut as queryRefundOrderStatusList.
	 */
	@Override
	public List<TradeNormOrderRefundDetailDbto> queryRefundDetailByIds(Set<Integer> orderRefundIds) {
		if (orderRefundIds.isEmpty())
			return tradeNormOrderRefundDetailDao.selectEmptyResult();

		return tradeNormOrderRefundDetailDao.selectRefundOrderDetailByIds(orderRefundIds);
	}

	/**
	 * Lets the applicant withdraw a refund that is still toAudit; another user's refund or any
	 * other status is rejected. In one transaction the order returns to its pre-refund status with
	 * inRefund false, and the lines lose their in-refund flag. The revocation becomes due at
	 * currentStatusDate plus autoUserDisposeRefundSeconds; the scanner then closes it without
	 * restoring the order again.
	 */
	@Override
	@Transactional(rollbackFor = RuntimeException.class)
	public TradeNormRefundOrderDbto userRevocationRefundOrderRecord(Integer userId, Integer refundOrderId) {
		AssertUtil.assertNotEmpty(userId, "用户Id不能为空");
		AssertUtil.assertNotEmpty(refundOrderId, "退款订单Id不能为空");

		TradeNormRefundOrderDbto refundOrder = getRefundOrderById(userId, refundOrderId);
		AssertUtil.assertNoBadReq(refundOrder.getStatus().equals(TradeNormRefundOrderStatusType.toAudit),
				Status.BadReq.conflictSwitchStatus, "订单的状态为:[%s]不能撤销", refundOrder.getStatus());

		// 修改退款
		TradeNormRefundOrderDbto newRefundOrder = new TradeNormRefundOrderDbto();
		newRefundOrder.setStatus(TradeNormRefundOrderStatusType.revocation);
		newRefundOrder.setCurrentStatusDate(new Date());
		newRefundOrder.setStatusCause("用户撤销退款订单");
		TradeNormRefundOrderDbto record = setRefundOrder(refundOrderId, newRefundOrder);
		// record was read before this call, so the returned value does not show the new
		// auto-switch date.
		sureAutoSwitchStatusDate(record);
		addRefundOrderStatus(record, null);
		// 修改订单
		TradeNormOrderDbto order = new TradeNormOrderDbto();
		fillStatusBeforeRefund(order, record.getOrderId(), new Date());
		order.setInRefund(false);

		TradeNormOrderDbto newOrder = tradeService.setNormOrder(record.getOrderId(), order);
		tradeService.saveStatusFlowFromOrder(newOrder);

		clearLinesInRefund(record.getId());

		return record;
	}

	/**
	 * Runs valiUpdate, updates the row by id and returns it as read back; callers pass that result
	 * on to the history and deadline steps. The message carrying the id is handed to the DAO for a
	 * failed update.
	 */
	@Override
	public TradeNormRefundOrderDbto setRefundOrder(Integer refundOrderId, TradeNormRefundOrderDbto refundOrder) {
		AssertUtil.assertNotEmpty(refundOrder, "修改退款订单Id不能为空");
		AssertUtil.assertNotEmpty(refundOrder, "修改退款订单不能为空");
		refundOrder.valiUpdate();
		return tradeNormRefundOrderDao.updateSuccessThenResultById(refundOrderId, refundOrder, "修改订单失败，订单Id:[%s]",
				refundOrderId);
	}

	/**
	 * A missing id is rejected with noData. No applicant check is made here, so staff actions and
	 * the scanners load refunds through this method.
	 */
	@Override
	public TradeNormRefundOrderDbto getTradeNormRefundOrder(Integer refundOrderId) {
		AssertUtil.assertNotEmpty(refundOrderId, "退款订单的Id不能为空");
		return tradeNormRefundOrderDao.selectHaveDataById(refundOrderId, Status.BadReq.noData, "不存在Id:[%s]的退款订单",
				refundOrderId);
	}

	/**
	 * Loads the refund and rejects it with violateOp unless its applyUserId equals userId.
	 */
	@Override
	public TradeNormRefundOrderDbto getRefundOrderById(Integer userId, Integer refundOrderId) {
		AssertUtil.assertNotEmpty(userId, "用户Id不能为空");
		AssertUtil.assertNotEmpty(refundOrderId, "订单Id不能为空");
		TradeNormRefundOrderDbto record = getTradeNormRefundOrder(refundOrderId);
		AssertUtil.assertNoBadReq(record.getApplyUserId().equals(userId), Status.BadReq.violateOp, "用户:[%s]，不存在订单Id:[%s]的订单",
				userId, refundOrderId);

		return record;
	}

	/**
	 * Pages through due refund orders 200 rows at a time, for at most 100 pages. The loop stops at
	 * the first page where no row was switched without error, so a page whose rows all fail also
	 * ends the run. The shift handed to shiftOffsetCopy is the number of rows on the page that
	 * were not switched: with 150 of 200 switched it is 50.
	 */
	@Override
	public List<Integer> scanThenSwitchRefundOrdersStatus(Integer staffId) {
		AssertUtil.assertNotEmpty(staffId, "商家没有配置机器人员工Id");
		int limitTries = 100, triesIndex = 0, limitStep = 200;
		Event5WBuilder event = Event5WBuilder.event(1, "scanThenSwitchOrdersStatus").who("员工:%s", staffId)
				.how("每次扫描数据:[%s]条", limitStep);

		List<Integer> results = new ArrayList<>();

		Section section = new Section(0, limitStep);
		boolean handleEnd = false;
		while (!handleEnd && triesIndex++ < limitTries) {
			event.when("第:[%s]次执行", triesIndex);
			List<Integer> stepResults = scanThenSwitchRefundOrdersStatus(staffId, section);
			results.addAll(stepResults);
			logger.debug(event.result("已成功修改:[%s]条,ids是:%s", stepResults.size(), stepResults));
			// 计算下一次偏移量,即下一次从上一次结束的点开始,同时偏移上一次成功修改的数据量
			section = section.shiftOffsetCopy(limitStep - stepResults.size());
			logger.debug(event.result("进入下一个分段%s来执行扫描", section));

			// 查询到0条时结束
			handleEnd = stepResults.isEmpty();
		}

		logger.debug(event.result("操作结束，共使用了:[%s]个小步骤,成功修改:[%s]条,ids是:%s", triesIndex, results.size(), results));
		return results;
	}

	/**
	 * Binds section to the thread for the DAO query, loads the rows the query returns for now,
	 * switches each by its status, and returns the ids of the rows switched without error.
	 */
	@Override
	public List<Integer> scanThenSwitchRefundOrdersStatus(Integer staffId, Section section) {

		AssertUtil.assertMethodRequire(staffId, "自动处理订单状态的员工Id不能为空");
		AssertUtil.assertMethodRequire(section, "自动处理订单状态的分页查询参数不能为空");
		Date now = new Date();
		SectionUtil.threadSection(section);
		List<TradeNormRefundOrderDbto> items = tradeNormRefundOrderDao.selectTriggerAutoSwitchDate(now);
		// 单个处理
		List<Integer> changes = new ArrayList<>();
		// sorted is stateful, so validateAutoSwitch runs on every row before any is switched. An
		// exception it throws is outside the per-row catch and ends the whole page. The remaining
		// rows run in order of auto-switch date, earliest first.
		items.stream().peek(TradeNormRefundOrderDbto::validateAutoSwitch)
				.sorted(Comparator.comparing(TradeNormRefundOrderDbto::getAutoSwitchStatusDate)).forEach((item) -> {
					TradeNormRefundOrderDbto change = null;
					try {
						switch (item.getStatus()) {
						// The audit window ran out without a site decision, so the refund is
						// rejected, which also restores the order.
						case toAudit:
							change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
									TradeNormRefundOrderStatusType.rejected, Optional.empty());
							break;
						// onlyRefund goes straight to forRefund for the payout scanner. Any other
						// type waits for the user to ship goods back, with the return status set
						// to pending.
						case approve:
							if (item.getType().equals(RefundStatusType.onlyRefund)) {
								change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
										TradeNormRefundOrderStatusType.forRefund, Optional.empty());
							} else {
								change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
										TradeNormRefundOrderStatusType.logistics,
										Optional.ofNullable(ExpressRefundTransportStatusType.pending));
							}
							break;
						// Both statuses had already restored the order when they were entered, so
						// closing only clears line flags.
						case rejected:
							change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
									TradeNormRefundOrderStatusType.closed, Optional.empty());
							break;
						case revocation:
							change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
									TradeNormRefundOrderStatusType.closed, Optional.empty());
							break;
						// A pending return past its deadline means nothing was shipped, so the
						// refund closes. Any other return status falls through to the group below,
						// where logistics has its date set to null.
						case logistics:
							if (item.getSalesReturnStatus() == ExpressRefundTransportStatusType.pending) {
								change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
										TradeNormRefundOrderStatusType.closed, Optional.empty());
								break;
							}
						// These statuses are not switched. sureAutoSwitchStatusDate is called
						// directly: forRefund gets now, failure gets currentStatusDate plus the
						// user window, and waitRemittance, complete and closed have their date set
						// to null.
						case forRefund:
						case failure:
						case waitRemittance:
						case complete:
						case closed:
							change = sureAutoSwitchStatusDate(item);
							break;
						// remittance and refunded end in complete. refuseReceive becomes failure;
						// its order was already restored when receipt was refused.
						case remittance:
							change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
									TradeNormRefundOrderStatusType.complete, Optional.empty());
							break;
						case refunded:
							change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
									TradeNormRefundOrderStatusType.complete, Optional.empty());
							break;
						case refuseReceive:
							change = thisBean.staffSwitchRefundOrderStatus(staffId, item.getId(),
									TradeNormRefundOrderStatusType.failure, Optional.empty());
							break;
						// Unlisted statuses count as bad data; the throw is caught below like any
						// other row failure.
						default:
							throw new BadDataException(Status.BadData.def,
									"退款订单:[%s],不应该进入需要处理的流程，现在却进入了需要处理的流程", item.getId());
						}
						AssertUtil.assertNotFatalBug(change != null,
								"必须保证change对象不能为空如果为空说明有状态没有处理item:%s", item);
						changes.add(change.getId());
					} catch (Throwable e) {
						// Catching Throwable keeps one bad row from stopping the page: the row is
						// logged and left out of changes. A switch made through thisBean rolls
						// back on its own.
						logger.error("修改订单:[{}]状态时出错暂时忽略错误", item.getId(), e);
					}
				});
		return changes;
	}

	/**
	 * Sets the refund to type with a fixed cause and records staffId in history, changing the
	 * return status as well when one is given. For rejected or closed the line flags are cleared,
	 * and the order is restored too unless the old status was rejected or revocation. It is public
	 * and reached through thisBean so that its transaction applies to each row.
	 */
	@Transactional(rollbackFor = RuntimeException.class)
	public TradeNormRefundOrderDbto staffSwitchRefundOrderStatus(Integer staffId, Integer refundOrderId,
																 TradeNormRefundOrderStatusType type,
																 Optional<ExpressRefundTransportStatusType> transportStatusTypeOptional) {

		AssertUtil.assertNotEmpty(staffId, "员工Id不能为空");
		AssertUtil.assertNotEmpty(refundOrderId, "退款订单Id不能为空");
		AssertUtil.assertNotEmpty(type, "退款订单状态不能为空");

		TradeNormRefundOrderDbto record = new TradeNormRefundOrderDbto();
		record.setStatus(type);
		record.setCurrentStatusDate(new Date());
		record.setStatusCause("机器人自动切换状态");
		// 需要时同时切换物流状态
		if (transportStatusTypeOptional.isPresent()) {
			record.setSalesReturnStatus(transportStatusTypeOptional.get());
		}

		// 驳回和撤销时已经恢复过订单，关闭它们时不再恢复
		TradeNormRefundOrderStatusType oldStatus = getTradeNormRefundOrder(refundOrderId).getStatus();
		boolean orderRestored = oldStatus == TradeNormRefundOrderStatusType.rejected
				|| oldStatus == TradeNormRefundOrderStatusType.revocation;
		// The update has to come after oldStatus is read; reading afterwards would always see
		// type.
		TradeNormRefundOrderDbto newRecord = setRefundOrder(refundOrderId, record);
		addRefundOrderStatus(newRecord, staffId);
		if (type == TradeNormRefundOrderStatusType.rejected || type == TradeNormRefundOrderStatusType.closed) {
			if (!orderRestored) {
				// 修改订单
				TradeNormOrderDbto newOrder = new TradeNormOrderDbto();
				fillStatusBeforeRefund(newOrder, newRecord.getOrderId(), new Date());
				newOrder.setInRefund(false);
				TradeNormOrderDbto orderRecord = tradeService.setNormOrder(newRecord.getOrderId(), newOrder);
				tradeService.saveStatusFlowFromOrder(orderRecord);
			}
			// Line flags are cleared whether or not the order was restored here.
			clearLinesInRefund(newRecord.getId());
		}

		// Gives the new status its deadline, e.g. rejected gets now so the next scan closes it.
		// newRecord was read before this, so it does not show the new date.
		sureAutoSwitchStatusDate(newRecord);
		return newRecord;
	}

	/**
	 * Staff decision on a refund: only approve or rejected are accepted, and validateNext is
	 * called on the current status with that target before anything is written. Both record
	 * status, history and a deadline of now, so the next scan moves the refund on. Rejected also
	 * restores the order and clears line flags, so the later automatic close leaves the order
	 * alone.
	 */
	@Override
	public TradeNormRefundOrderDbto auditUserApplyRefundOrder(Integer refundOrderId, TradeNormRefundOrderStatusType type,
			String cause, Integer staffId) {
		AssertUtil.assertMethodRequire(refundOrderId, "退款订单的Id不能为空");
		AssertUtil.assertMethodRequire(type, "退款订单的类型不能为空");
		AssertUtil.assertMethodRequire(staffId, "不能为空");

		AssertUtil.assertNoBadReq(
				type.equals(TradeNormRefundOrderStatusType.approve) || type.equals(TradeNormRefundOrderStatusType.rejected),
				Status.BadReq.illValue, "审核类型错误，不能审核为:[%s]类型", type);
		TradeNormRefundOrderDbto normRefundOrder = getTradeNormRefundOrder(refundOrderId);
		normRefundOrder.getStatus().validateNext(type);
		// if approve
		if (type.equals(TradeNormRefundOrderStatusType.approve)) {
			TradeNormRefundOrderDbto record = new TradeNormRefundOrderDbto();
			record.setStatus(type);
			record.setCurrentStatusDate(new Date());
			record.setStatusCause(cause);
			TradeNormRefundOrderDbto refundOrder = setRefundOrder(refundOrderId, record);
			addRefundOrderStatus(refundOrder, staffId);
			sureAutoSwitchStatusDate(refundOrder);
			return refundOrder;
		}

		// if rejected
		TradeNormRefundOrderDbto record = new TradeNormRefundOrderDbto();
		record.setStatus(type);
		record.setCurrentStatusDate(new Date());
		record.setStatusCause(cause);
		TradeNormRefundOrderDbto refundOrder = setRefundOrder(refundOrderId, record);
		addRefundOrderStatus(refundOrder, staffId);
		sureAutoSwitchStatusDate(refundOrder);

		// 修改订单
		TradeNormOrderDbto orderRecord = new TradeNormOrderDbto();
		// normRefundOrder was loaded before the update, but its orderId is unchanged by it.
		fillStatusBeforeRefund(orderRecord, normRefundOrder.getOrderId(), new Date());
		orderRecord.setInRefund(false);
		TradeNormOrderDbto newOrderRecord = tradeService.setNormOrder(normRefundOrder.getOrderId(), orderRecord);
		tradeService.saveStatusFlowFromOrder(newOrderRecord);
		clearLinesInRefund(refundOrderId);

		return refundOrder;
	}

	/**
	 * Same paging as scanThenSwitchRefundOrdersStatus, but with 10 rows per page and at most 5
	 * pages, so one run handles at most 50 rows. It stops at the first page where no row was
	 * handled without an exception.
	 */
	@Override
	public List<Integer> scanThenDisposeOnlyRefundOrders(Integer staffId) {

		AssertUtil.assertNotEmpty(staffId, "商家没有配置机器人员工Id");
		int limitTries = 5, triesIndex = 0, limitStep = 10;
		Event5WBuilder event = Event5WBuilder.event(1, "scanThenSwitchOrdersStatus").who("员工:%s", staffId)
				.how("每次扫描数据:[%s]条", limitStep);

		List<Integer> results = new ArrayList<>();

		Section section = new Section(0, limitStep);
		boolean handleEnd = false;
		while (!handleEnd && triesIndex++ < limitTries) {
			event.when("第:[%s]次执行", triesIndex);
			List<Integer> stepResults = scanThenDisposeOnlyRefundOrder(staffId, section);
			results.addAll(stepResults);
			logger.debug(event.result("已成功修改:[%s]条,ids是:%s", stepResults.size(), stepResults));
			// 计算下一次偏移量,即下一次从上一次结束的点开始,同时偏移上一次成功修改的数据量
			section = section.shiftOffsetCopy(limitStep - stepResults.size());
			logger.debug(event.result("进入下一个分段%s来执行扫描", section));

			// 查询到0条时结束
			handleEnd = stepResults.isEmpty();
		}

		logger.debug(event.result("操作结束，共使用了:[%s]个小步骤,成功修改:[%s]条,ids是:%s", triesIndex, results.size(), results));
		return results;
	}

	/**
	 * Takes forRefund rows of type onlyRefund that the query returns for now. For each it either
	 * refunds through the order's Weixin payment record or, with no such record, marks the refund
	 * failure and restores the order. Rows go in auto-switch date order, and each row's exception
	 * is logged and skipped.
	 */
	@Override
	public List<Integer> scanThenDisposeOnlyRefundOrder(Integer staffId, Section section) {
		AssertUtil.assertMethodRequire(staffId, "自动处理订单状态的员工Id不能为空");
		AssertUtil.assertMethodRequire(section, "自动处理订单状态的分页查询参数不能为空");
		Date now = new Date();
		SectionUtil.threadSection(section);
		List<TradeNormRefundOrderDbto> items = tradeNormRefundOrderDao.selectDisposeOnlyRefundOrders(now,
				TradeNormRefundOrderStatusType.forRefund, RefundStatusType.onlyRefund);
		// 单个处理
		List<Integer> changes = new ArrayList<>();
		items.stream().peek(TradeNormRefundOrderDbto::validateAutoSwitch).sorted(Comparator.comparing(TradeNormRefundOrderDbto::getAutoSwitchStatusDate))
				.forEach((item) -> {
					TradeNormRefundOrderDbto change = null;
					try {
						// The payment record is looked up by the number returnSuccessPayOrderNo
						// gives; only Weixin records are searched.
						TradeNormOrderDbto order = tradeService.getNormOrder(item.getOrderId());
						Optional<TradeOrderPayWeixinDbto> payRecordOptional = payService
								.queryWeixinApplyRecordBySiteOrderNo(order.returnSuccessPayOrderNo());
						if (payRecordOptional.isPresent()) {
							TradeOrderPayWeixinDbto payRecord = payRecordOptional.get();
							// The refund sent is the requested needMoney, while actualMoney stores
							// the amount the payment refund row reports.
							TradeOrderPayWeixinRefundDbto newPayRecord = payService.refundPayInRecordNew(staffId,
									payRecord.getId(), item.getNeedMoney());
							TradeNormRefundOrderDbto refundOrder = new TradeNormRefundOrderDbto();
							refundOrder.setSuccessRefundNo(newPayRecord.getWeixinRefundOrderNo());
							refundOrder.setRefundId(newPayRecord.getId());
							refundOrder.setSuccessRefundType(OrderPayType.wxpay);
							refundOrder.setStatus(TradeNormRefundOrderStatusType.complete);
							refundOrder.setCurrentStatusDate(new Date());
							refundOrder.setStatusCause("系统自动退款，退款成功");
							refundOrder.setActualMoney(newPayRecord.getRefundMoney());
							TradeNormRefundOrderDbto newRefundOrder = setRefundOrder(item.getId(), refundOrder);
							addRefundOrderStatus(newRefundOrder, staffId);
							// 修改详情
							setOrderOnlyRefundDetailActualMoney(newRefundOrder.getId());

							// 修改订单
							List<TradeNormRefundOrderDbto> orderRefundList = queryRefundOrderByOrderId(order.getId());
							// The refund list was read after the update above, so this refund
							// already counts as complete. Example: for an order of 3 lines, an
							// earlier complete refund of 1 line plus this one of 2 lines give 3
							// detail rows, and 3 <= 3 cancels the order; with only 2 rows the
							// order is restored instead.
							List<TradeNormOrderRefundDetailDbto> refundDetails = queryRefundDetailByIds(
									orderRefundList.stream().filter(refund -> refund.getStatus() == TradeNormRefundOrderStatusType.complete)
											.map(AbstractDbtoEntity::getId).collect(Collectors.toSet()));

							TradeNormOrderDbto newOrder = new TradeNormOrderDbto();
							List<TradeNormOrderDetailDbto> orderDetails = tradeService
									.queryNormOrderDetails(order.getId());
							if (orderDetails.size() <= refundDetails.size()) {
								newOrder.setTradeStatus(TradeOrderStatusType.cancel);
								newOrder.setCurrStatusDate(new Date());
							} else {
								// now is the start time of the scan; it marks the end of the span
								// that fillStatusBeforeRefund adds onto the current time.
								fillStatusBeforeRefund(newOrder, newRefundOrder.getOrderId(), now);
							}
							newOrder.setRefund(true);
							newOrder.setInRefund(false);
							TradeNormOrderDbto orderRecord = tradeService.setNormOrder(newRefundOrder.getOrderId(),
									newOrder);
							tradeService.saveStatusFlowFromOrder(orderRecord);
						} else {
							TradeNormRefundOrderDbto refundOrder = new TradeNormRefundOrderDbto();
							refundOrder.setStatus(TradeNormRefundOrderStatusType.failure);
							refundOrder.setCurrentStatusDate(new Date());
							refundOrder.setStatusCause("系统自动退款，退款失败,因为没有支付订单");
							TradeNormRefundOrderDbto newRefundOrder = setRefundOrder(item.getId(), refundOrder);
							addRefundOrderStatus(newRefundOrder, staffId);
							// failure becomes due at currentStatusDate plus
							// autoUserDisposeRefundSeconds; the main scanner then only recomputes
							// that date.
							sureAutoSwitchStatusDate(newRefundOrder);
							// 修改订单
							TradeNormOrderDbto newOrder = new TradeNormOrderDbto();
							fillStatusBeforeRefund(newOrder, newRefundOrder.getOrderId(), new Date());
							newOrder.setInRefund(false);
							TradeNormOrderDbto orderRecord = tradeService.setNormOrder(newRefundOrder.getOrderId(),
									newOrder);
							tradeService.saveStatusFlowFromOrder(orderRecord);
							// 修改详情状态
							clearLinesInRefund(item.getId());
						}
						changes.add(item.getId());
					} catch (Throwable e) {
						logger.error("修改订单:[{}]状态时出错暂时忽略错误", item.getId(), e);
					}
				});
		return changes;
	}

	/**
	 * For an onlyRefund payout, each detail's actualMoney is its line's current amount, not a
	 * share of the paid sum. Each line is marked refunded and no longer in refund.
	 */
	@Override
	public void setOrderOnlyRefundDetailActualMoney(Integer refundOrderId) {
		AssertUtil.assertMethodRequire(refundOrderId, "退款订单Id不能为空");
		List<TradeNormOrderRefundDetailDbto> refundOrderDetails = queryRefundDetail(refundOrderId);
		refundOrderDetails.forEach(refundOrderDetail -> {
			TradeNormOrderDetailDbto orderDetail = tradeService
					.getNormOrderDetail(refundOrderDetail.getOrderDetailId());
			TradeNormOrderRefundDetailDbto newDetailRecord = new TradeNormOrderRefundDetailDbto();
			newDetailRecord.setActualMoney(orderDetail.getAmount());
			setRefundOrderDetail(refundOrderDetail.getId(), newDetailRecord);

			// 修改订单详情
			TradeNormOrderDetailDbto detail = new TradeNormOrderDetailDbto();
			detail.setRefund(true);
			detail.setInRefund(false);
			tradeService.setNormOrderDetail(refundOrderDetail.getOrderDetailId(), detail);
		});
	}

	/**
	 * Same update-then-read-back pattern as setRefundOrder, applied to one refund detail row.
	 */
	@Override
	public TradeNormOrderRefundDetailDbto setRefundOrderDetail(Integer refundDetailId,
			TradeNormOrderRefundDetailDbto record) {
		AssertUtil.assertMethodRequire(refundDetailId, "退款详情Id不能为空");
		AssertUtil.assertMethodRequire(record, "退款详情不能为空");
		record.valiUpdate();
		return tradeNormOrderRefundDetailDao.updateSuccessThenResultById(refundDetailId, record, "修改退款详情失败，详情订单Id[%s]不存在",
				refundDetailId);
	}

	/**
	 * The applicant records the return shipment; this is allowed only in logistics with a pending
	 * return. A return transport row is created, and the refund gets waitReceiving plus the
	 * transport and address fields. Status, history and deadline are left as they are, so when the
	 * old deadline comes due the scanner finds the return no longer pending, falls through and
	 * sets the date to null instead of closing the refund.
	 */
	@Override
	public TradeNormRefundOrderDbto shipmentsRefundGoods(Integer userId, Integer refundOrderId, Integer transportId) {
		AssertUtil.assertMethodRequire(userId, "用户Id不能为空");
		AssertUtil.assertMethodRequire(refundOrderId, "退款订单Id不能为空");
		AssertUtil.assertMethodRequire(transportId, "快递信息Id不能为空");

		TradeNormRefundOrderDbto refundOrder = getRefundOrderById(userId, refundOrderId);
		ExpressTransportStatusDbto expressServiceRecord = expressService.getRecord(transportId);

		AssertUtil.assertNoBadReq(
				refundOrder.getStatus().equals(TradeNormRefundOrderStatusType.logistics)
						&& refundOrder.getSalesReturnStatus().equals(ExpressRefundTransportStatusType.pending),
				Status.BadReq.conflictSwitchStatus, "订单Id:[%s]状态为[%s]，不允许发货", refundOrderId,
				refundOrder.getStatus());

		// 创建物流
		ExpressTransportStatusDbto expressTransportStatus = expressService.getRecord(transportId);
		// The return transport row takes its operate status and number from the express record.
		ExpressRefoundTransportStatusDbto expressRefoundTransportStatus = new ExpressRefoundTransportStatusDbto();
		expressRefoundTransportStatus.setRefundOrderId(refundOrderId);
		expressRefoundTransportStatus.setOperateStatus(expressTransportStatus.returnExpressStatus());
		expressRefoundTransportStatus.setNumber(expressTransportStatus.getNumber());
		// Stores the return status as it was at shipping time, which the check above fixed as
		// pending.
		expressRefoundTransportStatus.setStatus(refundOrder.getSalesReturnStatus());
		expressRefoundTransportStatus.setTransportStatusId(transportId);
		ExpressRefoundTransportStatusDbto newExpressRefoundTransportStatus = expressRefoundTransportStatusDao
				.insertSuccessThenResult(expressRefoundTransportStatus);

		// 修改退款订单
		TradeNormRefundOrderDbto record = new TradeNormRefundOrderDbto();
		record.setSalesReturnStatus(ExpressRefundTransportStatusType.waitReceiving);
		record.setTransportId(newExpressRefoundTransportStatus.getId());
		record.setAddressName(expressServiceRecord.getOperateMarketCode());
		record.setAddressNumber(expressServiceRecord.getNumber());
		// The whole express record is kept as JSON with its dates written as milliseconds.
		record.setAddressJson(GsonUtil.buildMilliSecondDateGson().toJson(expressServiceRecord));
		record.setAddressId(transportId);

		return setRefundOrder(refundOrderId, record);
	}

	/**
	 * Staff confirm a shipped return: logistics with waitReceiving moves to waitRemittance, the
	 * return is marked receiving, and a history entry is added. The deadline is not recomputed
	 * here; if the scanner meets the row, waitRemittance has its date set to null, and payment is
	 * left to paymentToUser.
	 */
	@Override
	public TradeNormRefundOrderDbto confirmReceivingGoods(Integer refundOrderId, Integer staffId) {
		AssertUtil.assertMethodRequire(refundOrderId, "退货订单不能为空");
		AssertUtil.assertMethodRequire(staffId, "操作员Id不能为空");

		TradeNormRefundOrderDbto refundOrder = getTradeNormRefundOrder(refundOrderId);
		AssertUtil.assertNoBadReq(
				refundOrder.getStatus().equals(TradeNormRefundOrderStatusType.logistics)
						&& refundOrder.getSalesReturnStatus().equals(ExpressRefundTransportStatusType.waitReceiving),
				Status.BadReq.illValue, "订单状态为:[%s],物流状态为:[%s]不能收货", refundOrder.getStatus(),
				refundOrder.getSalesReturnStatus());
		// 修改退货状态
		TradeNormRefundOrderDbto record = new TradeNormRefundOrderDbto();
		record.setStatus(TradeNormRefundOrderStatusType.waitRemittance);
		record.setStatusCause("商家确认收货");
		record.setCurrentStatusDate(new Date());
		record.setSalesReturnStatus(ExpressRefundTransportStatusType.receiving);
		TradeNormRefundOrderDbto newRecord = setRefundOrder(refundOrderId, record);
		addRefundOrderStatus(newRecord, staffId);

		return newRecord;
	}

	/**
	 * Staff refuse a shipped return. The precondition is the same as for confirmReceivingGoods,
	 * and a reason is required and stored as the cause. The refund becomes refuseReceive with
	 * return status refuse, and the order and its lines leave the refund at once. A later scan
	 * turns refuseReceive into failure without restoring the order again.
	 */
	@Override
	public TradeNormRefundOrderDbto refuseReceivingGoods(Integer refundOrderId, Integer staffId, String refuseCause) {
		AssertUtil.assertMethodRequire(refundOrderId, "退货订单不能为空");
		AssertUtil.assertMethodRequire(staffId, "操作员Id不能为空");
		AssertUtil.assertMethodRequire(refuseCause, "拒绝收货原因不能为空");

		TradeNormRefundOrderDbto refundOrder = getTradeNormRefundOrder(refundOrderId);
		AssertUtil.assertNoBadReq(
				refundOrder.getStatus().equals(TradeNormRefundOrderStatusType.logistics)
						&& refundOrder.getSalesReturnStatus().equals(ExpressRefundTransportStatusType.waitReceiving),
				Status.BadReq.illValue, "订单状态为:[%s],物流状态为:[%s]不能拒绝收货", refundOrder.getStatus(),
				refundOrder.getSalesReturnStatus());

		// 修改退货状态
		TradeNormRefundOrderDbto record = new TradeNormRefundOrderDbto();
		record.setStatus(TradeNormRefundOrderStatusType.refuseReceive);
		record.setStatusCause(refuseCause);
		record.setCurrentStatusDate(new Date());
		record.setSalesReturnStatus(ExpressRefundTransportStatusType.refuse);
		TradeNormRefundOrderDbto newRecord = setRefundOrder(refundOrderId, record);
		addRefundOrderStatus(newRecord, staffId);

		// 修改订单
		TradeNormOrderDbto newOrder = new TradeNormOrderDbto();
		fillStatusBeforeRefund(newOrder, newRecord.getOrderId(), new Date());
		newOrder.setInRefund(false);
		TradeNormOrderDbto orderRecord = tradeService.setNormOrder(newRecord.getOrderId(), newOrder);
		tradeService.saveStatusFlowFromOrder(orderRecord);

		// 修改详情状态
		clearLinesInRefund(refundOrderId);

		return newRecord;
	}

	/**
	 * statuses goes to the DAO as a plain set, and each Optional is passed through as given.
	 */
	@Override
	public List<TradeNormRefundOrderDbto> queryRefundList(Set<TradeNormRefundOrderStatusType> statuses,
			Optional<Set<Integer>> userIdOptional, Optional<Set<Integer>> orderIdsOptional,
			Optional<Date> fromDateOptional, Optional<Date> toDateOptional) {
		return tradeNormRefundOrderDao.selectRefundOrderByOptional(statuses, userIdOptional, orderIdsOptional,
				fromDateOptional, toDateOptional);
	}

	/**
	 * Staff pay the user back through the order's Weixin payment. The refund must be approve or
	 * have a status that can switch to complete, and refundMoney may not exceed needMoney. With no
	 * payment record a BadReqException is raised before any refund is sent. The refund is stored
	 * as complete with actualMoney set to refundMoney, and the order is then cancelled or restored
	 * as in the onlyRefund scanner.
	 */
	@Override
	public TradeNormRefundOrderDbto paymentToUser(Integer refundOrderId, Integer refundMoney, Integer staffId) {
		AssertUtil.assertMethodRequire(refundOrderId, "退款订单Id不能为空");
		AssertUtil.assertMethodRequire(refundMoney, "退款金额不能为空");
		AssertUtil.assertMethodRequire(staffId, "员工Id不能为空");

		TradeNormRefundOrderDbto record = getTradeNormRefundOrder(refundOrderId);
		AssertUtil.assertNoBadReq(record.getStatus() == TradeNormRefundOrderStatusType.approve
				|| record.getStatus().canSwitchTo(TradeNormRefundOrderStatusType.complete), Status.BadReq.conflictSwitchStatus,
				"退款订单Id:[%s]状态为:[%s]不能付款", refundOrderId, record.getStatus());
		AssertUtil.assertNoBadReq(refundMoney <= record.getNeedMoney(), Status.BadReq.illValue,
				"退款金额:[%s]超过申请的金额:[%s]", refundMoney, record.getNeedMoney());
		TradeNormOrderDbto order = tradeService.getNormOrder(record.getOrderId());

		TradeOrderPayWeixinDbto payRecord = payService
				.queryWeixinApplyRecordBySiteOrderNo(order.returnSuccessPayOrderNo())
				.orElseThrow(() -> new BadReqException("不存在支付订单，不能执行退款"));
		TradeOrderPayWeixinRefundDbto newPayRecord = payService.refundPayInRecordNew(staffId, payRecord.getId(),
				refundMoney);
		TradeNormRefundOrderDbto refundOrder = new TradeNormRefundOrderDbto();
		refundOrder.setSuccessRefundNo(newPayRecord.getWeixinRefundOrderNo());
		refundOrder.setRefundId(newPayRecord.getId());
		refundOrder.setSuccessRefundType(OrderPayType.wxpay);
		refundOrder.setStatus(TradeNormRefundOrderStatusType.complete);
		refundOrder.setCurrentStatusDate(new Date());
		refundOrder.setStatusCause("商家付款给用户");
		refundOrder.setActualMoney(refundMoney);
		TradeNormRefundOrderDbto newRefundOrder = setRefundOrder(record.getId(), refundOrder);
		addRefundOrderStatus(newRefundOrder, staffId);

		// 修改详情
		List<TradeNormRefundOrderDbto> orderRefundList = queryRefundOrderByOrderId(order.getId());
		// Read after the update, so this refund is among the complete ones counted.
		List<TradeNormOrderRefundDetailDbto> refundDetails = queryRefundDetailByIds(
				orderRefundList.stream().filter(refund -> refund.getStatus() == TradeNormRefundOrderStatusType.complete)
						.map(AbstractDbtoEntity::getId).collect(Collectors.toSet()));
		setOrderRefundDetailActualMoney(newRefundOrder.getId(), refundMoney);

		// 修改订单
		TradeNormOrderDbto newOrder = new TradeNormOrderDbto();
		List<TradeNormOrderDetailDbto> orderDetails = tradeService.queryNormOrderDetails(order.getId());
		// The order is cancelled when the complete refunds' detail rows are at least as many as
		// its lines; otherwise it returns to its pre-refund status.
		if (orderDetails.size() <= refundDetails.size()) {
			newOrder.setTradeStatus(TradeOrderStatusType.cancel);
			newOrder.setCurrStatusDate(new Date());
		} else {
			fillStatusBeforeRefund(newOrder, newRefundOrder.getOrderId(), new Date());
		}
		newOrder.setRefund(true);
		newOrder.setInRefund(false);
		TradeNormOrderDbto orderRecord = tradeService.setNormOrder(newRefundOrder.getOrderId(), newOrder);
		tradeService.saveStatusFlowFromOrder(orderRecord);
		tradeService.refundSureAutoSwitchStatusDate(orderRecord);

		return newRefundOrder;
	}

	/**
	 * Splits refundMoney evenly over the refund's detail rows and marks each line refunded and no
	 * longer in refund. With no detail rows nothing runs, so the division by size is never
	 * reached.
	 */
	@Override
	public void setOrderRefundDetailActualMoney(Integer refundOrderId, Integer refundMoney) {
		AssertUtil.assertMethodRequire(refundMoney, "退款金额不能为空");
		AssertUtil.assertMethodRequire(refundOrderId, "退款订单Id不能为空");

		List<TradeNormOrderRefundDetailDbto> refundOrderDetails = queryRefundDetail(refundOrderId);
		refundOrderDetails.forEach(refundOrderDetail -> {
			TradeNormOrderRefundDetailDbto newDetailRecord = new TradeNormOrderRefundDetailDbto();
			// Example: refundMoney 1000 over 3 detail rows gives 333 each by integer division, 999
			// recorded in all.
			newDetailRecord.setActualMoney(refundMoney / refundOrderDetails.size());
			setRefundOrderDetail(refundOrderDetail.getId(), newDetailRecord);

			// 修改订单详情
			TradeNormOrderDetailDbto detail = new TradeNormOrderDetailDbto();
			detail.setRefund(true);
			detail.setInRefund(false);
			tradeService.setNormOrderDetail(refundOrderDetail.getOrderDetailId(), detail);
		});
	}

	/**
	 * 刷新时间,将之前的订单上下时间的长度重新加到现在，让这个时间步骤不推进一样
	 * The order goes back, as of now, to the status it had before the refund (its second status flow entry). The time
	 * that status had run until statusEnd is added to now for its next automatic switch.
	 */
	private void fillStatusBeforeRefund(TradeNormOrderDbto update, int orderId, Date statusEnd) {
		// get(1) needs at least two status entries for the order; with fewer it throws
		// IndexOutOfBoundsException.
		TradeNormOrderStatusDbto orderStatus = tradeService.getNormOrderStatuses(orderId).get(1);
		update.setTradeStatus(orderStatus.getActionStatus());
		Date dateNow = new Date();
		// Example: a status entered at 10:00, with statusEnd 12:00 and now 15:00, adds 2 hours to
		// 15:00, so the automatic switch falls at 17:00.
		long time = statusEnd.getTime() - orderStatus.getActionDate().getTime() + dateNow.getTime();
		update.setCurrStatusDate(dateNow);
		update.setAutoSwitchStatusDate(new Date(time));
	}

	/**
	 * The order lines of a refund are no longer in refund.
	 */
	private void clearLinesInRefund(int refundOrderId) {
		// Only inRefund is cleared; each line's refund flag stays as it was.
		queryRefundDetail(refundOrderId).forEach(refundDetail -> {
			TradeNormOrderDetailDbto detail = new TradeNormOrderDetailDbto();
			detail.setInRefund(false);
			tradeService.setNormOrderDetail(refundDetail.getOrderDetailId(), detail);
		});
	}
}
