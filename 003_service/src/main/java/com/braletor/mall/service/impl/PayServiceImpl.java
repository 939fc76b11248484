/*
 * Handles WeChat Pay for site orders. It creates prepay records for service-account and
 * mini-program payments, reconciles a pay record's status by querying WeChat, and issues refunds
 * through either the older helper or the newer merchant-client API. Creation checks that the order
 * belongs to the user and can be paid, takes a unique site order number, resolves an openid, calls
 * WeChat, and then persists a pay record holding the raw response. Refunds insert a local refund
 * row and flag the pay record before calling WeChat, then store WeChat's refund number and
 * recompute the pay record's total refunded amount. The site id is read from a thread-bound
 * holder, so these methods need that holder set for the current request.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.auth.util.SiteIdThreadHold;
import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.exception.ThirdException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.third.weixin.WeixinAppidType;
import com.braletor.framework.third.weixin.pay.WinxinPayHelper;
import com.braletor.framework.third.weixin.pay.client.QueryOrderResponse;
import com.braletor.framework.third.weixin.pay.model.UserMappPayRequest;
import com.braletor.framework.third.weixin.pay.model.UserMappPayResponse;
import com.braletor.framework.third.weixin.pay.model.UserPublicPayRequest;
import com.braletor.framework.third.weixin.pay.model.UserPublicPayResponse;
import com.braletor.framework.third.weixin.pay.model.UserPublicRefundApplyRequest;
import com.braletor.framework.third.weixin.pay.model.UserPublicRefundApplyResponse;
import com.braletor.framework.third.weixin.pay.model.WxMappPayConfig;
import com.braletor.framework.third.weixin.pay.model.WxPublicPayConfig;
import com.braletor.framework.third.weixin.wxpay.v3.client.MarketDirectFeignHttpClient;
import com.braletor.framework.third.weixin.wxpay.v3.model.weixin.WxpayRefundPayOrderRequest;
import com.braletor.framework.third.weixin.wxpay.v3.model.weixin.WxpayRefundPayOrderResponse;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.log.Event5WBuilder;
import com.braletor.framework.util.log.MiniLogLevel;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.dao.site.TradeOrderPayWeixinDao;
import com.braletor.mall.dao.site.TradeOrderPayWeixinRefundDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayAccessDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeOrderOfflineVerificationRecordDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinRefundDbto;
import com.braletor.mall.model.dbto.site.TradeOrderUniqueDbto;
import com.braletor.mall.model.type.TradeOrderOfflineVerificationRecordStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;
import com.braletor.mall.model.type.UniqueOrderType;
import com.braletor.mall.service.PayService;
import com.braletor.mall.service.SiteSettingService;
import com.braletor.mall.service.TradeOrderOfflineVerificationRecordService;
import com.braletor.mall.service.TradeService;
import com.braletor.mall.service.pay.WxpayMarketAccountService;
import com.braletor.tdt.open.api.model.WeixinBindDto;
import com.braletor.tdt.open.api.v2.PaasServerSupplier;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Collaborators are injected, and the site scope for lookups comes from siteIdThreadHold rather
 * than from method parameters.
 */
@Component
public class PayServiceImpl implements PayService {
	
	//日志
	private Logger logger =  LogManager.getLogger(PayServiceImpl.class);
   
	/**
	 * Gives the current request's site id through getInt. Methods read it once at the start, so
	 * helpers and lambdas use the same captured value.
	 */
	@Autowired
    private SiteIdThreadHold siteIdThreadHold;
	
	@Autowired
	private SiteSettingService siteSettingService;
	
	/**
	 * Used only in queryUserWeixinBind, to ask the PaaS user server for a user's WeChat binding
	 * under an appid.
	 */
	@Autowired
	private PaasServerSupplier paasServerSupplier;

	@Autowired
	private TradeOrderPayWeixinDao tradeOrderPayWeixinDao;
	
	@Autowired
	private TradeOrderPayWeixinRefundDao tradeOrderPayWeixinRefundDao;
	
	@Autowired
	private TradeService tradeService;

	@Autowired
	private TradeNormOrderDao tradeNormOrderDao;

	@Autowired
	private TradeOrderOfflineVerificationRecordService tradeOrderOfflineVerificationRecordService;

	/**
	 * Supplies the per-site, per-appid merchant HTTP client that refundPayInRecordNew sends its
	 * refund through.
	 */
	@Resource
	private WxpayMarketAccountService wxpayMarketAccountService;
	
	/**
	 * Creates a service-account prepay for a normal order and saves it as a pay record.
	 * orderNoFill turns the newly generated site order number into the notify URL. A present
	 * declareOpenid is used as-is. The order must belong to payUserId and be payable, otherwise a
	 * permission or bad-request error is raised before any order number is generated.
	 */
	@Override
	public TradeOrderPayWeixinDbto createNormOrderServerWxpay(Function<String, String> orderNoFill, String appid, int payUserId, int normOrderId,Optional<String> declareOpenid) {
		AssertUtil.assertMethodRequire(appid,"appid");
		// Captured as a final local because the openid lambda below needs an effectively final
		// site id.
		final int siteId=this.siteIdThreadHold.getInt();

		TradeNormOrderDbto order=this.tradeService.getNormOrder(normOrderId);
		AssertUtil.assertPermission(order.matchOwnerOf(payUserId),Status.Permission.noOwner, "订单id:[%s]不属于用户id:[%s]", normOrderId,payUserId);
		AssertUtil.assertNoBadReq(order.canPayStatus(),Status.BadReq.unsupportPay, "订单:[%s]状态是:[%s(%s)]不是待付款状态不允许创建支付", order.getId(),order.getTradeStatus().name(),order.getTradeStatus());
		
		//获取订单号
		TradeOrderUniqueDbto unique=this.tradeService.createUniqueOrderByNow(UniqueOrderType.collectWxpayServer);
		// Generated under the collectWxpayServer type. This number becomes both the order id sent
		// to WeChat and the pay record's siteOrderNo.
		String siteOrderNo=unique.getUniqueOrder();
		
		//获取openid
		String openid=declareOpenid.orElseGet(()->{
			// orElseGet runs this only when no openid was declared, so a declared openid also
			// skips the site-access check inside queryUserWeixinBind. A missing binding becomes a
			// bad request carrying appid and userId details.
			Optional<WeixinBindDto> weixinBindOptional=queryUserWeixinBind(siteId, appid, payUserId);
			WeixinBindDto weixinBind=weixinBindOptional.orElseThrow(()->new BadReqException(Status.BadReq.unsupportwxpayServer,"用户:[%s]不支持appid:[%s]对应的微信支付",payUserId,appid).detail("appid", appid).detail("userId", payUserId));
			return weixinBind.getOpenid();
		});
		
		//调用微信端接口
		UserPublicPayRequest request=new UserPublicPayRequest();
		request.setOpenid(openid);
		request.setOrderName(order.showOrderName());
		// A fixed IP string is sent instead of the payer's address.
		request.setSpbillCreateIp("0.0.0.0");
		request.setOrderAmount(order.getTotalAmount());
		request.setOrderId(siteOrderNo);
		
		// These limits run after the unique number was generated but before WeChat is contacted.
		// The bound is 10,000,000 in the order's amount unit, which the message equates with
		// 100,000 yuan: a total of 10,000,000 passes and 10,000,001 fails. A zero total fails the
		// next check.
		AssertUtil.assertNoBadReq(order.getTotalAmount()<=10000000, Status.BadReq.hitLimit, "订单总额不能超过10万元");
		AssertUtil.assertNoBadReq(order.getTotalAmount() > 0,Status.BadReq.hitLimit, "不支持0元的支付");
		
		// Throws if the site has no pay config for this appid, or if the appid is not registered
		// as a service-account type.
		WxPublicPayConfig config=createWeixinPublicPayConfig(appid);
		
		//将订单号转化为通知地址
		config.setNotifyUrl(orderNoFill.apply(request.getOrderId()));
		
		// The config already carries the notify URL built from the order number. If this call
		// throws, no pay record is written.
		UserPublicPayResponse response=WinxinPayHelper.publicPrePay(request,config);
		
		//保存订单对象
		TradeOrderPayWeixinDbto wxpayOrder=new TradeOrderPayWeixinDbto().initPayStatus();
		// The record starts in the status set by initPayStatus, with haveRefunds false and a
		// refunded total of 0. The URL is stored as subscribeServerUrl and the prepay response as
		// JSON with millisecond dates.
		wxpayOrder.setPayUserId(payUserId);
		wxpayOrder.setPayAppid(appid);
		wxpayOrder.setPayMoney(order.getTotalAmount());
		wxpayOrder.setPayOpenid(openid);
		wxpayOrder.setSiteOrderNo(request.getOrderId());
		wxpayOrder.setProductOrderId(order.getId());
		wxpayOrder.setSubscribeServerUrl(config.getNotifyUrl());
		wxpayOrder.setPayObjectJson(GsonUtil.buildMilliSecondDateGson().toJson(response));
		wxpayOrder.setTotalRefundMoney(0);
		wxpayOrder.setHaveRefunds(false);
		
		// Returns the inserted row as handed back by the DAO.
		return this.tradeOrderPayWeixinDao.insertSuccessThenResult(wxpayOrder);
	}
	
	/**
	 * Mini-program counterpart of createNormOrderServerWxpay, with the same ownership checks,
	 * amount limits and persistence. It uses the collectWxpayMapp number type, the mapp config and
	 * mappPrePay. Note that payUserId comes before appid in this signature.
	 */
	@Override
	public TradeOrderPayWeixinDbto createNormOrderMappWxpay(Function<String, String> orderNoFill,int payUserId,String appid, int normOrderId,Optional<String> declareOpenid) {
		AssertUtil.assertMethodRequire(appid,"appid");
		final int siteId=this.siteIdThreadHold.getInt();

		TradeNormOrderDbto order=this.tradeService.getNormOrder(normOrderId);
		AssertUtil.assertPermission(order.matchOwnerOf(payUserId),Status.Permission.noOwner, "订单id:[%s]不属于用户id:[%s]", normOrderId,payUserId);
		AssertUtil.assertNoBadReq(order.canPayStatus(),Status.BadReq.unsupportPay, "订单:[%s]状态是:[%s(%s)]不是待付款状态不允许创建支付", order.getId(),order.getTradeStatus().name(),order.getTradeStatus());
		
		//获取订单号
		TradeOrderUniqueDbto unique=this.tradeService.createUniqueOrderByNow(UniqueOrderType.collectWxpayMapp);
		String siteOrderNo=unique.getUniqueOrder();
		
		//获取openid
		String openid=declareOpenid.orElseGet(()->{
			// Runs only without a declared openid. A missing binding raises unsupportwxpayMapp
			// with appid and userId details.
			Optional<WeixinBindDto> weixinBindOptional=queryUserWeixinBind(siteId, appid, payUserId);
			WeixinBindDto weixinBind=weixinBindOptional.orElseThrow(()->new BadReqException(Status.BadReq.unsupportwxpayMapp,"用户:[%s]不支持appid:[%s]对应的微信支付",payUserId,appid).detail("appid", appid).detail("userId", payUserId));
			return weixinBind.getOpenid();
		});
		
		//调用微信端接口
		UserMappPayRequest request=new UserMappPayRequest();
		request.setOpenid(openid);
		request.setOrderName(order.showOrderName());
		request.setSpbillCreateIp("0.0.0.0");
		request.setOrderAmount(order.getTotalAmount());
		request.setOrderId(siteOrderNo);
		
		// Same bounds as the service-account path: from 1 to 10,000,000 inclusive.
		AssertUtil.assertNoBadReq(order.getTotalAmount()<=10000000, Status.BadReq.hitLimit, "订单总额不能超过10万元");
		AssertUtil.assertNoBadReq(order.getTotalAmount() > 0,Status.BadReq.hitLimit, "不支持0元的支付");
		
		// Requires the appid to be registered as a mini-program type.
		WxMappPayConfig config=createWeixinMappPayConfig(appid);
		
		//将订单号转化为通知地址
		config.setNotifyUrl(orderNoFill.apply(request.getOrderId()));
		
		// If this call throws, nothing is persisted.
		UserMappPayResponse response=WinxinPayHelper.mappPrePay(request, config);
		
		
		//保存订单对象
		TradeOrderPayWeixinDbto wxpayOrder=new TradeOrderPayWeixinDbto().initPayStatus();
		wxpayOrder.setPayUserId(payUserId);
		wxpayOrder.setPayAppid(appid);
		wxpayOrder.setPayMoney(order.getTotalAmount());
		wxpayOrder.setPayOpenid(openid);
		wxpayOrder.setSiteOrderNo(request.getOrderId());
		wxpayOrder.setProductOrderId(order.getId());
		wxpayOrder.setSubscribeServerUrl(config.getNotifyUrl());
		wxpayOrder.setPayObjectJson(GsonUtil.buildMilliSecondDateGson().toJson(response));
		wxpayOrder.setTotalRefundMoney(0);
		wxpayOrder.setHaveRefunds(false);
		
		return this.tradeOrderPayWeixinDao.insertSuccessThenResult(wxpayOrder);
	}
	
	/** 查询用户在微信中的配置
	 * @param siteId
	 * @param appid
	 * @param payUserId
	 * @return
	 */
	private Optional<WeixinBindDto> queryUserWeixinBind(final int siteId, String appid,int payUserId) {
		// Fails with unsupportwxpayServer when the site has no pay access for the appid. Only
		// after that is the PaaS user server queried, and an absent binding is left for the caller
		// to handle.
		Optional<SiteWxpayAccessDbto> wxpayAccessOptional=this.siteSettingService.querySiteWxpayAccessByAppid(siteId, appid);
		AssertUtil.assertNoBadReq(wxpayAccessOptional.isPresent(), Status.BadReq.unsupportwxpayServer, "不支持appid:[%s]对应的微信支付", appid);
		Optional<WeixinBindDto> bindOptional=paasServerSupplier.showUserServer().queryWeixinBind(appid,payUserId);
		return bindOptional;
	}
	
	
	/** 根据appid 构造出微信所需要的支付配置
	 * @param appid
	 * @return
	 */
	private WxPublicPayConfig createWeixinPublicPayConfig(String appid) {
		// The site comes from the thread holder, not from the caller.
		final int siteId=this.siteIdThreadHold.getInt();
		List<SiteWxpayAccessDbto> accesses=this.siteSettingService.listWxpayAccess(siteId);
		// Takes the first access entry that matches the appid. A missing entry is treated as a
		// server-side configuration error, while a wrong appid type below is a bad request
		// (conflict).
		SiteWxpayAccessDbto access=accesses.stream()
				.filter(ac->ac.matchAppid(appid))
				.findFirst()
				.orElseThrow(()->new ServerException(Status.Server.dataConfigSite, "商家:[%s]中找不到appid为:[%s]的支付配置", siteId,appid));
		AssertUtil.assertNoBadReq(access.matchAppidType(WeixinAppidType.server), Status.BadReq.conflict, "商家:[%s]中appid:[%s]是%s 不是微信服务号的支付",siteId,appid,access.getAppidType());
		
		// Maps the matched access into the service-account config, which has no notify URL until
		// callers set one.
		WxPublicPayConfig config=access.mapperWxpayServerConfig();
		
		return config;
	}
	
	/** 根据appid 构造出微信所需要的支付配置
	 * @param appid
	 * @return
	 */
	private WxMappPayConfig createWeixinMappPayConfig(String appid) {
		final int siteId=this.siteIdThreadHold.getInt();
		List<SiteWxpayAccessDbto> accesses=this.siteSettingService.listWxpayAccess(siteId);
		// Same lookup as createWeixinPublicPayConfig, except that it requires the mapp type and
		// maps through mapperWxpayConfig.
		SiteWxpayAccessDbto access=accesses.stream()
				.filter(ac->ac.matchAppid(appid))
				.findFirst()
				.orElseThrow(()->new ServerException(Status.Server.dataConfigSite, "商家:[%s]中找不到appid为:[%s]的支付配置", siteId,appid));
		AssertUtil.assertNoBadReq(access.matchAppidType(WeixinAppidType.mapp), Status.BadReq.conflict, "商家:[%s]中appid:[%s]是%s 不是微信小程序的支付",siteId,appid,access.getAppidType());
		WxMappPayConfig config=access.mapperWxpayConfig();
		return config;
	}

	/* 
	 * 调用微信来查询状态
	 */
	@Override
	public Optional<TradeOrderPayWeixinDbto> resureWxpayServerStatus(String siteOrderNo) {
		// Returns empty when no pay record has this order number. It returns the stored record
		// untouched once it counts as finished, so WeChat is queried only for unfinished payments.
		Optional<TradeOrderPayWeixinDbto> payOrderOptional=this.tradeOrderPayWeixinDao.selectByOrderNo(siteOrderNo);
		if(!payOrderOptional.isPresent())return Optional.empty();
		TradeOrderPayWeixinDbto payOrder=payOrderOptional.get();
		if(payOrder.matchPayFinish())return payOrderOptional;
		
		//获取支付配置
		WxPublicPayConfig config=createWeixinPublicPayConfig(payOrder.getPayAppid());
		//获取状态
		QueryOrderResponse statusResponse=WinxinPayHelper.publicJsapiPayStatus(siteOrderNo, config);
		// The config comes from the service-account lookup, which rejects an appid registered as
		// another type.
		String newStatus=statusResponse.getTradeState();
		String weixinOrderNo=statusResponse.getWeixinOrderNo();
		// A null trade state is treated as a WeChat server error, not as a status. An unchanged
		// status then returns the stored record without writing.
		AssertUtil.simpleAssertByStatus(newStatus!=null, Status.Third.wxPayServerErr, "在查询微信支付订单:[%s]返回结果为空",siteOrderNo);
		
		//状态未改变则不保存
		if(payOrder.matchPayStatus(newStatus))return payOrderOptional;
		
		//保存最新状态并记录事件
		TradeOrderPayWeixinDbto record=this.tradeOrderPayWeixinDao.updateWeixinResultById(payOrder.getId(), newStatus, weixinOrderNo);
		
		//如果支付成功,通知订单服务器
		if(record.matchPaySuccess()) {
			//支付成功后尝试修改商家订单状态
			boolean change=this.tradeService.paySuccessTrySwitchOrder(payOrder.getProductOrderId(), payOrder);
			// Key business log entry recording the order-switch attempt and its result.
			Event5WBuilder event=Event5WBuilder.event(1, "wxpayServerSuccessSwitchOrder")
					.when("微信服务号支付成功后", new Object[] {})
					.who("支付订单id:[%s]", payOrder.getId())
					.what("尝试修改商家订单状态", new Object[] {})
					.result("结果:[%s]", change);
			logger.log(MiniLogLevel.getKeyBizLog(), event);
		}
		
		// Returns the updated row rather than the snapshot loaded at the start.
		return Optional.of(record);
	}

	/* 
	 * 查询用户微信申请
	 */
	@Override
	public List<TradeOrderPayWeixinDbto> queryUserWxpayApply(Optional<Date> fromDateOptional,Optional<Date> toDateOptional,Optional<Integer> fromAmountOptional, Optional<Integer> toAmountOptional, Optional<Set<String>> weixinStatusOptional,Optional<String> siteOrderNoOptional,Optional<Set<Integer>> payUserIdsOptional,Optional<String> appidOptional, Optional<String> openidOptional, Optional<Boolean> haveRefundsOptional) {
		// Every filter is passed through as an Optional, and the DAO decides how empty ones narrow
		// the query.
		return this.tradeOrderPayWeixinDao.selectWxpayApplyByOptional(fromDateOptional,toDateOptional,fromAmountOptional,toAmountOptional, weixinStatusOptional,siteOrderNoOptional,payUserIdsOptional, appidOptional, openidOptional,haveRefundsOptional);
	}

	/* 
	 * 根据申请查询指定申请的退款
	 */
	@Override
	public List<TradeOrderPayWeixinRefundDbto> queryUserWxpayRefundsByApplys(Set<Integer> applyIds) {
		// Loads the refund rows belonging to the given pay record ids.
		return this.tradeOrderPayWeixinRefundDao.selectByApplys(applyIds);
	}

	/**
	 *  创建一个退款记录 使用新的API 自动退款
	 * @param staffId
	 * @param payRecordId
	 * @param refundMoney
	 * @return
	 */
	@Override
	@Transactional
	public TradeOrderPayWeixinRefundDbto refundPayInRecordNew(int staffId, int payRecordId, Integer refundMoney) {
		//需要统计退款是不是可以退
		final int siteId = siteIdThreadHold.getInt();
		// Used as the refund date on the row inserted below.
		Date now = new Date();
		// refundMoney is asserted before a refund number is generated or any row is written.
		AssertUtil.assertMethodRequire(refundMoney, "refundMoney");

		// Uses the same refundWxpayServer number type as the older refund path.
		TradeOrderUniqueDbto unique = this.tradeService.createUniqueOrderByNow(UniqueOrderType.refundWxpayServer);
		String siteRefundOrderNo = unique.getUniqueOrder();

		TradeOrderPayWeixinDbto payRecord = getWeixinApplyRecordWithRefunds(payRecordId);
		// The pay record is loaded with its refunds. countNextRightRefund turns the requested
		// amount into the amount actually refunded, and that returned value, not the argument,
		// drives the request and the row.
		refundMoney = payRecord.countNextRightRefund(Optional.ofNullable(refundMoney));

		//退款请求
		WxpayRefundPayOrderRequest refundPayOrderRequest = new WxpayRefundPayOrderRequest();
		// WeChat receives both the refund amount and the original paid total.
		refundPayOrderRequest.setRefundAmount(WxpayRefundPayOrderRequest.RefundMoney.createChinaAmount(refundMoney, payRecord.getPayMoney()));
		refundPayOrderRequest.setRefundReason("商家主动退款");
		refundPayOrderRequest.setSiteRefundOrderNumber(siteRefundOrderNo);
		refundPayOrderRequest.setSitePayOrderNumber(payRecord.getSiteOrderNo());

		// 构建商家平台http客户端
		MarketDirectFeignHttpClient wxpayClient = wxpayMarketAccountService.getMarketDirectFeignHttpClient(siteId, payRecord.getPayAppid());

		//保存一个退款记录
		TradeOrderPayWeixinRefundDbto refundRecord = new TradeOrderPayWeixinRefundDbto();
		// The row is written before WeChat is called. It is marked system-triggered, tagged with
		// the staff id, and checked by valiInsert before the insert.
		refundRecord.setPayedMoney(payRecord.getPayMoney());
		refundRecord.setRefundMoney(refundMoney);
		refundRecord.setSitePayOrderNo(refundPayOrderRequest.getSitePayOrderNumber());
		refundRecord.setPayRecordId(payRecord.getId());
		refundRecord.setSiteRefundOrderNo(siteRefundOrderNo);
		refundRecord.setSiteSystemTrigger(true);
		refundRecord.setRefundDate(now);
		refundRecord.setCreateStaffId(staffId);
		refundRecord.valiInsert();
		
		// The inserted row's id and payRecordId drive every later update in this method.
		TradeOrderPayWeixinRefundDbto dbRecord = this.tradeOrderPayWeixinRefundDao.insertSuccessThenResult(refundRecord);

		//存储支付记录中的退款状态
		if (payRecord.ifNotHaveRefunds()) {
			// Only the first refund of a pay record writes haveRefunds = true, through a partial
			// update. Later refunds skip this write.
			TradeOrderPayWeixinDbto wxPayRefund = new TradeOrderPayWeixinDbto();
			wxPayRefund.setHaveRefunds(true);
			this.tradeOrderPayWeixinDao.updateHaveDataById(dbRecord.getPayRecordId(), wxPayRefund, "不存在支付id:[%s]", dbRecord.getPayRecordId());
		}

		//执行退款请求
		WxpayRefundPayOrderResponse response = null;

		// Four WeChat statuses are translated. Over-limit and fully-refunded become bad-data
		// errors, since the messages attribute them to refunds not registered locally. Rate and
		// count limits become bad requests.
		try {
			response = wxpayClient.executeRefundPayOrder(refundPayOrderRequest);
		} catch (ThirdException e) {
			if (e.matchStatus(Status.Third.refundOverOrderLimit)) { //退款大于可退的钱
				throw new BadDataException(e, Status.BadData.refundRecordOutOfSystem, "有些退款记录没有被登记在当前系统中，导致退款大于可退的钱而不被发现");
			} else if (e.matchStatus(Status.Third.refundFullOfOrder)) { //退款完了
				throw new BadDataException(e, Status.BadData.refundRecordOutOfSystem, "有些退款记录没有被登记在当前系统中，导致退款退款完了而不被发现");
			} else if (e.matchStatus(Status.Third.refundIllegalOperateQpsLimit)) { //退款操作过于频繁
				throw new BadReqException(e, Status.BadReq.illParam, "退款操作过于频繁");
			} else if (e.matchStatus(Status.Third.refundIllegalOperateTimeLimit)) { // 退款操作超过次数限制
				throw new BadReqException(e, Status.BadReq.hitLimit, "退款操作超过次数限制");
			}
			// Any other ThirdException is rethrown unchanged.
			throw e;
		}

		//保存新的结果,出错时只记录日志并返回已保存的退款记录
		try {
			// WeChat has already accepted the refund at this point. Any later failure is only
			// logged, and the inserted row is returned without WeChat's refund number; the
			// exception does not leave the method.
			TradeOrderPayWeixinRefundDbto weixinRefundResult = new TradeOrderPayWeixinRefundDbto();
			weixinRefundResult.setWeixinRefundOrderNo(response.getWxpayRefundOrderNumber());
			weixinRefundResult.setReceiveSuccessResult(true);
			weixinRefundResult.setFailMarker(false);
			weixinRefundResult.valiUpdate(); //跟新前校验
			// Partial update that records WeChat's refund number, sets the success flag and clears
			// the fail marker, checked first by valiUpdate.
			TradeOrderPayWeixinRefundDbto newWeixinRefundResult = this.tradeOrderPayWeixinRefundDao.updateSuccessThenResultById(dbRecord.getId(), weixinRefundResult, "保存");

			//退款记录表中所有成功退款金额相加就是支付记录的退款金额
			TradeOrderPayWeixinDbto wxPay = new TradeOrderPayWeixinDbto();
			// Recomputes the total from every refund row of the pay record instead of adding to
			// the stored total. For example, successful rows of 300 and 200 plus a 100 row without
			// a success result give 500. The row just updated is included.
			wxPay.setTotalRefundMoney(this.tradeOrderPayWeixinRefundDao.selectByPayRecordId(dbRecord.getPayRecordId()).stream()
					.filter(TradeOrderPayWeixinRefundDbto::ifReceiveSuccessResult)
					.mapToInt(TradeOrderPayWeixinRefundDbto::getRefundMoney).sum());
			this.tradeOrderPayWeixinDao.updateHaveDataById(dbRecord.getPayRecordId(), wxPay, "不存在支付id:[%s]", dbRecord.getPayRecordId());

			// Returns the row as updated, which now carries WeChat's refund number.
			return newWeixinRefundResult;
		} catch (Throwable e) {
			logger.error("在创建退款id:[{}]并退款成功后保存退款结果的时候出错,先忽略后面查原因", dbRecord.getId(), e);
			return dbRecord;
		}
	}

	/**
	 * Older refund path with the same bookkeeping as refundPayInRecordNew. The request goes
	 * through WinxinPayHelper.publicApplyRefund with the service-account config, so the pay
	 * record's appid must be a service-account type.
	 */
	@Override
	@Transactional
	public TradeOrderPayWeixinRefundDbto refundPayInRecord(int staffId, int payRecordId, Integer refundMoney) {
    	//需要统计退款是不是可以退
		Date now=new Date();
		AssertUtil.assertMethodRequire(refundMoney, "refundMoney");
		
		TradeOrderUniqueDbto unique=this.tradeService.createUniqueOrderByNow(UniqueOrderType.refundWxpayServer);
    	String siteRefundOrderNo=unique.getUniqueOrder();
    	
		TradeOrderPayWeixinDbto payRecord=getWeixinApplyRecordWithRefunds(payRecordId);
		// The amount from countNextRightRefund replaces the argument for both the request and the
		// refund row.
		refundMoney= payRecord.countNextRightRefund(Optional.ofNullable(refundMoney));
		
		//退款请求
		WxPublicPayConfig config=createWeixinPublicPayConfig(payRecord.getPayAppid());
		// The config was built before the refund row is inserted, so a missing or wrongly typed
		// appid stops the refund before that insert.
		UserPublicRefundApplyRequest request=new UserPublicRefundApplyRequest();
    	// Refund and total are set as plain integers here, unlike the amount object used by the
    	// newer API.
    	request.setRefundMoney(refundMoney);
    	request.setTotalMoney(payRecord.getPayMoney());
    	request.setSitePayOrderNo(payRecord.getSiteOrderNo());
    	request.setSiteRefundNo(siteRefundOrderNo);
    	
    	//保存一个退款记录
    	TradeOrderPayWeixinRefundDbto refundRecord=new TradeOrderPayWeixinRefundDbto();
		refundRecord.setPayedMoney(payRecord.getPayMoney());
		refundRecord.setRefundMoney(refundMoney);
		refundRecord.setSitePayOrderNo(request.getSitePayOrderNo());
		refundRecord.setPayRecordId(payRecord.getId());
		refundRecord.setSiteRefundOrderNo(siteRefundOrderNo);
		refundRecord.setSiteSystemTrigger(true);
		refundRecord.setRefundDate(now);
		refundRecord.setCreateStaffId(staffId);
		refundRecord.valiInsert();
		// Inserted before WeChat is called, as in the newer path.
		TradeOrderPayWeixinRefundDbto dbRecord=this.tradeOrderPayWeixinRefundDao.insertSuccessThenResult(refundRecord);
		
		//存储支付记录中的退款状态
		if(payRecord.ifNotHaveRefunds()) {
			TradeOrderPayWeixinDbto wxPayRefund = new TradeOrderPayWeixinDbto();
			wxPayRefund.setHaveRefunds(true);
			// Written only for the first refund of this pay record.
			this.tradeOrderPayWeixinDao.updateHaveDataById(dbRecord.getPayRecordId(), wxPayRefund, "不存在支付id:[%s]", dbRecord.getPayRecordId());
		}
		
		//执行退款请求
    	UserPublicRefundApplyResponse response=null;
    	try {
    		response=WinxinPayHelper.publicApplyRefund(request,config);
		} catch (ThirdException e) {
			// Same translation as the newer path: limit breaches become bad data, and rate and
			// count limits become bad requests.
			if(e.matchStatus(Status.Third.refundOverOrderLimit)) { //退款大于可退的钱
				throw new BadDataException(e, Status.BadData.refundRecordOutOfSystem, "有些退款记录没有被登记在当前系统中，导致退款大于可退的钱而不被发现");
			}else if(e.matchStatus(Status.Third.refundFullOfOrder)) { //退款完了
				throw new BadDataException(e, Status.BadData.refundRecordOutOfSystem, "有些退款记录没有被登记在当前系统中，导致退款退款完了而不被发现");
			}else if(e.matchStatus(Status.Third.refundIllegalOperateQpsLimit)) { //退款操作过于频繁
				throw new BadReqException(e, Status.BadReq.illParam, "退款操作过于频繁");
			}else if(e.matchStatus(Status.Third.refundIllegalOperateTimeLimit)) { // 退款操作超过次数限制
				throw new BadReqException(e, Status.BadReq.hitLimit, "退款操作超过次数限制");
			}else {
				throw e;
			}
		}
    	
    	//保存新的结果,出错时只记录日志并返回已保存的退款记录
    	try {
    		TradeOrderPayWeixinRefundDbto weixinRefundResult = new TradeOrderPayWeixinRefundDbto();
    		// WeChat accepted the refund. From here, failures are logged and the unupdated
    		// inserted row is returned.
    		weixinRefundResult.setWeixinRefundOrderNo(response.getWeixinRefundOrderNo());
    		weixinRefundResult.setReceiveSuccessResult(true);
    		weixinRefundResult.setFailMarker(false);
    		weixinRefundResult.valiUpdate(); //跟新前校验
			TradeOrderPayWeixinRefundDbto newWeixinRefundResult=this.tradeOrderPayWeixinRefundDao.updateSuccessThenResultById(dbRecord.getId(), weixinRefundResult, "保存");

			//退款记录表中所有成功退款金额相加就是支付记录的退款金额
			TradeOrderPayWeixinDbto wxPay = new TradeOrderPayWeixinDbto();
			// Total refunded is the sum over this pay record's rows that carry a success result.
			wxPay.setTotalRefundMoney(this.tradeOrderPayWeixinRefundDao.selectByPayRecordId(dbRecord.getPayRecordId()).stream()
					.filter(TradeOrderPayWeixinRefundDbto::ifReceiveSuccessResult)
					.mapToInt(TradeOrderPayWeixinRefundDbto::getRefundMoney).sum());
			this.tradeOrderPayWeixinDao.updateHaveDataById(dbRecord.getPayRecordId(), wxPay, "不存在支付id:[%s]", dbRecord.getPayRecordId());

			return newWeixinRefundResult;
		} catch (Throwable e) {
			logger.error("在创建退款id:[{}]并退款成功后保存退款结果的时候出错,先忽略后面查原因",dbRecord.getId(),e);
			return dbRecord;
		}
	}
	
	/* 
	 * 选择支付记录退款后，将商家订单改为取消，核销订单的核销码置为作废
	 */
	@Override
	@Transactional
	public TradeOrderPayWeixinRefundDbto refundPayInRecordOrderOperation(int staffId, int payRecordId, Integer refundMoney) {
    	// Stamped on the order as its current status date.
    	Date now = new Date();

		//选择退款
		TradeOrderPayWeixinRefundDbto orderRefund = this.refundPayInRecordNew(staffId,payRecordId, refundMoney);
		//取出微信支付记录
		TradeOrderPayWeixinDbto payRecord=getWeixinApplyRecordWithRefunds(payRecordId);
		// The pay record is reloaded after the refund to find the product order it paid for.
		TradeNormOrderDbto refundOrder = this.tradeService.getNormOrder(payRecord.getProductOrderId());
		//商家订单改为取消
		refundOrder.setTradeStatus(TradeOrderStatusType.cancel);
		//数据库保存
		TradeNormOrderDbto newNormOrder = new TradeNormOrderDbto();
		// Only status and date go into this partial update. refundOrder's status is set to cancel
		// just above so it can be copied here.
		newNormOrder.setTradeStatus(refundOrder.getTradeStatus());
		newNormOrder.setCurrStatusDate(now);
		newNormOrder.valiUpdate();
		// Fails with a message naming the order number if no row was updated.
		TradeNormOrderDbto orderRecord = this.tradeNormOrderDao.updateSuccessThenResultById(refundOrder.getId(), newNormOrder, "订单状态修改失败，订单编号是：[%s]", refundOrder.getNumber());
		// The partial object has no id until here. saveStatusFlowFromOrder receives the id, the
		// cancel status and the date.
		newNormOrder.setId(orderRecord.getId());
		//保存状态流水
		this.tradeService.saveStatusFlowFromOrder(newNormOrder);
		//退款申请记录完毕后，如果该订单是核销订单，那么还要把所有相关的核销码置为作废
		if(orderRecord.vailOfflineVerification()) {
			// An order flagged for offline verification must have a verification record. Its
			// absence throws bad data after the refund and cancellation have already run in this
			// call.
			TradeOrderOfflineVerificationRecordDbto verificationRecord = this.tradeOrderOfflineVerificationRecordService.queryTradeOrderOfflineByMainOrderId(orderRecord.getId())
					.orElseThrow(() -> new BadDataException(Status.BadData.foundData,"获取核销订单失败，订单显示为核销订单，但未获取到核销记录,订单Id:[%s]", orderRecord.getId()));
			// Marks the order's verification record overdue so its code can no longer be used.
			this.tradeOrderOfflineVerificationRecordService.setTradeOrderOfflineCodeOverdue(verificationRecord.getId(), TradeOrderOfflineVerificationRecordStatusType.overdue);
		}
		// Returns the refund row from refundPayInRecordNew, which lacks WeChat's refund number if
		// saving the result failed.
		return orderRefund;
	}
	
	/* 
	 * 获取微信申请记录(无退款)
	 */
	@Override
	public TradeOrderPayWeixinDbto getWeixinApplyRecord(int payRecordId) {
		// Loads by id and fails with the given message when absent. Refund rows are not attached.
		return this.tradeOrderPayWeixinDao.selectHaveDataById(payRecordId, "不存在支付订单id:[%s]",payRecordId);
	}
	
	@Override
	public Optional<TradeOrderPayWeixinDbto> queryWeixinApplyRecordBySiteOrderNo(String siteOrderNo) {
		// Empty when no pay record has this site order number.
		return this.tradeOrderPayWeixinDao.selectByOrderNo(siteOrderNo);
		
	}

	@Override
	public TradeOrderPayWeixinRefundDbto markWeixinApplyRefundFail(int refundId) {
		TradeOrderPayWeixinRefundDbto oldRefund=getWeixinRefundRecord(refundId);
		// A refund can be marked failed only while it is not invalid and has no confirmed success
		// result.
		AssertUtil.assertNoBadReq(oldRefund.ifNotInvalid(), Status.BadReq.statusSwitch, "退款id:[%s]必须是有用的状态才能被设置成无效",refundId);
		AssertUtil.assertNoBadReq(!oldRefund.ifReceiveSuccessResult(), Status.BadReq.statusSwitch, "退款id:[%s]已确认成功了不设置成无效",refundId);
		
		TradeOrderPayWeixinRefundDbto refund=new TradeOrderPayWeixinRefundDbto();
		refund.setFailMarker(true);
		// Partial update that sets only failMarker, checked by valiUpdate before it is written.
		refund.valiUpdate();
		
		return this.tradeOrderPayWeixinRefundDao.updateSuccessThenResultById(refundId, refund, "修改退款记录发现不存在的退款id:[%s]", refundId);
	}
	
	@Override
	public TradeOrderPayWeixinRefundDbto getWeixinRefundRecord(int refundId) {
		// Fails with the message naming the refund id when no such row exists.
		return this.tradeOrderPayWeixinRefundDao.selectHaveDataById(refundId, "不存在的退款id:[%s]", refundId);
	}

	/* 
	 * 获取支付记录的所有退款记录
	 */
	@Override
	public List<TradeOrderPayWeixinRefundDbto> getWeixinRefundRecordWithPayRecordId(int payRecordId) {
		// All refund rows of one pay record, whatever their success or fail flags.
		return this.tradeOrderPayWeixinRefundDao.selectByPayRecordId(payRecordId);
	}
	
	/* 
	 * 获取全部退款记录
	 */
	@Override
	public List<TradeOrderPayWeixinRefundDbto> queryUserWxpayRefundsList() {
		// Returns every refund row the DAO selects, with no filter applied here.
		return this.tradeOrderPayWeixinRefundDao.selectAll();
	}

	/* 
	 * 根据支付id列表查询支付申请记录
	 */
	@Override
	public List<TradeOrderPayWeixinDbto> queryUserWxpayApplyByIds(Set<Integer> payRecordIds){
		// Looks up pay records by a set of ids.
		return this.tradeOrderPayWeixinDao.selectByIds(payRecordIds);
	}
	
	/* 
	 * 根据微信状态获取微信申请记录列表
	 */
	@Override
	public List<TradeOrderPayWeixinDbto> queryUserWxpayApplyByWeixinStatus(Set<String> weixinStatus) {
		// Pay records whose stored WeChat status is in the given set.
		return this.tradeOrderPayWeixinDao.selectByWeixinStatus(weixinStatus);
	}
	
	/* 
	 * 根据商家订单号查询微信支付记录
	 */
	@Override
	public List<TradeOrderPayWeixinDbto> queryUserWxpayApplyBySiteOrderNos(Set<String> siteOrderNos) {
		// Pay records whose site order number is in the given set.
		return this.tradeOrderPayWeixinDao.selectBySiteOrderNos(siteOrderNos);
	}


}
