/*
 * Holds one WeChat payment record for a product order, along with the logic that reads it: status
 * checks against the WeChat status string, JSON round-tripping of the client pay object, and the
 * refundable remainder. A new record comes from createBasicFieldsInstance with status NOTPAY,
 * haveRefunds false and a zero refund total. fillFromThirdRequest then copies the amount, openid,
 * order number and push URL from the create-order request. The refund arithmetic needs the refunds
 * list loaded first. It subtracts every refund not marked failed from payMoney and checks a
 * requested amount against that remainder.
 */
package com.braletor.mall.model.dbto.site;

import com.google.gson.Gson;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.third.weixin.pay.model.UserPublicPayResponse;
import com.braletor.framework.third.weixin.wxpay.v3.model.site.SiteCreatePayOrderRequest;
import com.braletor.framework.third.weixin.wxpay.v3.model.weixin.ClientUsefulCreatePayOrderResponse;
import com.braletor.framework.third.weixin.wxpay.v3.model.weixin.Html5CreatePayOrderResponse;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.framework.util.string.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@DatabaseTransformObject
public class TradeOrderPayWeixinDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = -2718378173005076170L;

    @Insertable(value = "产品订单的id")
    @Updatable(forbid = "产品订单的id")
    @Desc(value = "产品订单的id")
    private Integer productOrderId;

    @Insertable(value = "商家侧的订单编号")
    @Updatable(forbid = "商家侧的订单编号")
    @Desc(value = "商家侧的订单编号")
    private String siteOrderNo;

    @Updatable(value = "微信侧的订单编号")
    @Desc(value = "微信侧的订单编号")
    private String weixinOrderNo;

    @Insertable(value = "微信侧的状态")
    @Updatable(value = "微信侧的状态")
    @Desc(value = "微信侧的状态")
    private String weixinStatus;

    @Insertable(value = "微信支付用的客户端请求报文")
    @Updatable(value = "微信支付用的客户端请求报文")
    @Desc(value = "微信支付用的客户端请求报文")
    private String payObjectJson;

    @Insertable(value = "用户支付的微信openid")
    @Updatable(forbid = "用户支付的微信openid")
    @Desc(value = "用户支付的微信openid")
    private String payOpenid;

    @Insertable(value = "冗余用户支付的微信openid用户")
    @Updatable(forbid = "冗余用户支付的微信openid用户")
    @Desc(value = "冗余用户支付的微信openid用户")
    private String payAppid;

    @Desc(value = "商户key")
    private String payMarketKey;

    @Insertable(value = "冗余用户支付的微信openid用户")
    @Updatable(forbid = "冗余用户支付的微信openid用户")
    @Desc(value = "冗余用户支付的微信openid用户")
    private Integer payUserId;

    @Insertable(value = "支付的金额单位分")
    @Updatable(forbid = "支付的金额单位分")
    @Desc(value = "支付的金额单位分")
    private Integer payMoney;

    @Insertable(value = "接受推送的url")
    @Updatable(value = "接受推送的url")
    @Desc(value = "接受推送的url")
    private String subscribeServerUrl;

    /**
     * Written only on update; createBasicFieldsInstance starts it at 0.
     */
    @Updatable(value = "退款总金额")
    @Desc(value = "退款总金额")
    private Integer totalRefundMoney;

    @Insertable(value = "是否存在退款记录")
    @Updatable(value = "是否存在退款记录")
    @Desc(value = "是否存在退款记录")
    private Boolean haveRefunds;

    /**
     * Forbidden on both insert and update, so the list is not written with this row and must be
     * attached by the caller; existMoneyEliminateRefunds requires it to be set.
     */
    @Insertable(forbid = "退款记录")
    @Updatable(forbid = "退款记录")
    @Desc(value = "退款记录")
    private List<TradeOrderPayWeixinRefundDbto> refunds;

    public Boolean getHaveRefunds() {
        return haveRefunds;
    }

    public void setHaveRefunds(Boolean haveRefunds) {
        this.haveRefunds = haveRefunds;
    }

    public Integer getTotalRefundMoney() {
        return totalRefundMoney;
    }

    public void setTotalRefundMoney(Integer totalRefundMoney) {
        this.totalRefundMoney = totalRefundMoney;
    }

    public Integer getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(Integer productOrderId) {
        this.productOrderId = productOrderId;
    }

    public String getSiteOrderNo() {
        return siteOrderNo;
    }

    public void setSiteOrderNo(String siteOrderNo) {
        this.siteOrderNo = siteOrderNo;
    }

    public String getWeixinStatus() {
        return weixinStatus;
    }

    public void setWeixinStatus(String weixinStatus) {
        this.weixinStatus = weixinStatus;
    }

    public String getPayObjectJson() {
        return payObjectJson;
    }

    public void setPayObjectJson(String payObjectJson) {
        this.payObjectJson = payObjectJson;
    }

    public String getPayOpenid() {
        return payOpenid;
    }

    public void setPayOpenid(String payOpenid) {
        this.payOpenid = payOpenid;
    }

    public String getPayAppid() {
        return payAppid;
    }

    public void setPayAppid(String payAppid) {
        this.payAppid = payAppid;
    }

    public Integer getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(Integer payUserId) {
        this.payUserId = payUserId;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Integer payMoney) {
        this.payMoney = payMoney;
    }

    public String getSubscribeServerUrl() {
        return subscribeServerUrl;
    }

    public void setSubscribeServerUrl(String subscribeServerUrl) {
        this.subscribeServerUrl = subscribeServerUrl;
    }

    public List<TradeOrderPayWeixinRefundDbto> getRefunds() {
        return refunds;
    }

    public String getWeixinOrderNo() {
        return weixinOrderNo;
    }

    public void setWeixinOrderNo(String weixinOrderNo) {
        this.weixinOrderNo = weixinOrderNo;
    }

    public String getPayMarketKey() {
        return payMarketKey;
    }

    public void setPayMarketKey(String payMarketKey) {
        this.payMarketKey = payMarketKey;
    }

    public void setRefunds(List<TradeOrderPayWeixinRefundDbto> refunds) {
        this.refunds = refunds;
    }

    /**
     * Both fillPayObject and parsePayObject use a Gson from this builder, so dates are written and
     * read in the same millisecond form.
     */
    private Gson createGson() {
        return GsonUtil.buildMilliSecondDateGson();
    }

    public UserPublicPayResponse parsePayObject() {
        return createGson().fromJson(payObjectJson, UserPublicPayResponse.class);
    }

    /**
     * The one payObjectJson string has three readers: parsePayObject, this map form and the HTML5
     * redirect URL below; each expects the JSON shape its parser knows, so the caller must pick
     * the one matching what was stored.
     */
    public Map<String, Object> parseWebPayRequestFromJson() {
        return ClientUsefulCreatePayOrderResponse.createBeanFromJson(payObjectJson);
    }

    public String parseHtml5WebPayRequestUrl() {
        return Html5CreatePayOrderResponse.parseRedirectUrlFromJson(payObjectJson);
    }

    public void fillPayObject(UserPublicPayResponse payObject) {
        this.setPayObjectJson(createGson().toJson(payObject));
    }

    /**
     * Finished means exactly SUCCESS; CLOSED and PAYERROR are reported by matchPayFail instead,
     * and NOTPAY matches neither.
     */
    public boolean matchPayFinish() {
        return matchPaySuccess();
    }

    public boolean matchPayFail() {
        return "CLOSED".equals(weixinStatus) || "PAYERROR".equals(weixinStatus);
    }

    public boolean matchPaySuccess() {
        return "SUCCESS".equals(weixinStatus);
    }

    /**
     * All three fields are set here, so refund checks on a fresh record never meet a null flag or
     * total.
     */
    public static TradeOrderPayWeixinDbto createBasicFieldsInstance() {
        TradeOrderPayWeixinDbto instance = new TradeOrderPayWeixinDbto().initPayStatus();
        instance.haveRefunds = false;
        instance.totalRefundMoney = 0;
        return instance;
    }

    /**
     * Returns this so it can be chained straight after the constructor, as
     * createBasicFieldsInstance does.
     */
    public TradeOrderPayWeixinDbto initPayStatus() {
        this.weixinStatus = "NOTPAY";
        return this;
    }

    /**
     * A null weixinStatus never matches, even when newStatus is null too.
     */
    public boolean matchPayStatus(String newStatus) {
        return weixinStatus != null && weixinStatus.equals(newStatus);
    }

    /**
     * A null haveRefunds counts as false.
     */
    public boolean ifHaveRefunds() {
        return haveRefunds != null && haveRefunds;
    }

    public boolean ifNotHaveRefunds() {
        return !ifHaveRefunds();
    }

    /**
     * Returns the amount in fen that the next refund may take: the given amount if present,
     * otherwise the whole remainder from existMoneyEliminateRefunds.
     */
    public int countNextRightRefund(Optional<Integer> confirmMoneyOptional) {
        int existMoney = existMoneyEliminateRefunds();
        // A negative remainder means the refunds exceed the payment; the data-complete assertion
        // reports the shortfall converted to yuan through fen2yuan.
        AssertUtil.assertDataComplete(existMoney >= 0, "发现支付记录id:[%s]支付的钱比总退款的钱还少:[%s元]", getId(), StringUtil.fen2yuan(-existMoney));
        if (confirmMoneyOptional.isPresent()) {
            int confirmMoney = confirmMoneyOptional.get();
            // An explicit amount must not exceed the remainder: with payMoney 1000 and 300 already
            // refunded, 500 is returned as is, while 800 fails with hitLimit.
            AssertUtil.assertNoBadReq(confirmMoney <= existMoney, Status.BadReq.hitLimit, "支付订单:[%s]不能退款:[%s元],最多可以退款:[%s元]", getId(), StringUtil.fen2yuan(confirmMoney), StringUtil.fen2yuan(existMoney));
            return confirmMoney;
        } else {
            // Without an amount the whole remainder is refunded, 700 in the example above; a
            // remainder of 0 fails as already fully refunded.
            AssertUtil.assertNoBadReq(existMoney > 0, Status.BadReq.hitLimit, "支付订单:[%s]已完全退款了", getId());
            return existMoney;
        }
    }

    /**
     * True only while some paid money is still not covered by refunds that are not marked failed.
     */
    public boolean haveExistMoneyForRefund() {
        return existMoneyEliminateRefunds() > 0;
    }

    /**
     * Remainder in fen: payMoney minus the refundMoney of every refund whose failMarker is not
     * true. With payMoney 1000, one refund of 300 and one failed refund of 200, the result is 1000
     * - 300 = 700.
     */
    public int existMoneyEliminateRefunds() {
        // refunds must be loaded before this is called; the check runs ahead of the stream that
        // reads it.
        AssertUtil.assertMethodRequire(refunds, "refunds");
        int refundSum = refunds.stream().filter(TradeOrderPayWeixinRefundDbto::ifNotInvalid).mapToInt(TradeOrderPayWeixinRefundDbto::getRefundMoney).sum();
        return payMoney - refundSum;
    }

    /**
     * Copies only the amount, openid, site order number and push URL; status, appid, user id and
     * the pay JSON keep their current values.
     */
    public void fillFromThirdRequest(SiteCreatePayOrderRequest wxpayOrder) {
        setPayMoney(wxpayOrder.getOrderAmount());
        setPayOpenid(wxpayOrder.getOpenid());
        setSiteOrderNo(wxpayOrder.getOrderNumber());
        setSubscribeServerUrl(wxpayOrder.getResultPushUrl());
    }
}
