/*
 * Records one push attempt of a third-party use order as its own database row. createFrom builds a
 * record by calling fillFrom, which copies the use order's id into useOrderId together with its
 * pusher, product, stock, unique key, amount and the stored params, headers and queries JSON, and
 * then replaces actionDate with the given time. The response fields, touchStatus and
 * orderPushIndex are not set by either method and have to be filled through their setters after
 * the call. useStatus and pushFlowEnd from the use order are not copied. showMapParams reads the
 * copied paramsJson back as a string map.
 */
package com.braletor.mall.model.dbto.site;

import com.google.gson.Gson;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.mall.model.dto.robot.push.response.PushTouchStatus;

import java.util.Date;

@DatabaseTransformObject
public class TradeGoodsThirdUseOrderPushRecordDbto extends AbstractDbtoEntity {



    /**
     * Filled from the use order's id by fillFrom, so the use order must already have an id,
     * normally from being saved, or this stays null.
     */
    @Insertable(require = "商品使用的第三方推送订单id")
    @Updatable(forbid = "商品使用的第三方推送订单id")
    private Integer useOrderId;


    @Insertable(require = "对应的订单id")
    @Updatable(forbid = "对应的订单id")
    private Integer productOrderId;

    @Insertable(require = "对应的主订单id")
    @Updatable(forbid = "对应的主订单id")
    private Integer productMainOrderId;

    @Insertable(require = "冗余库存id")
    @Updatable(forbid = "冗余库存id")
    private Integer stockId;

    @Insertable(require = "冗余产品id")
    @Updatable(forbid = "冗余产品id")
    private Integer productId;

    @Insertable(require = "唯一key")
    @Updatable(forbid = "唯一key")
    private String uniqueKey;

    @Insertable(require = "是不是只用于调试")
    @Updatable(forbid = "是不是只用于调试")
    private Boolean debugOnly;


    @Insertable(require = "http响应头部的json")
    @Updatable(suffice = "http响应头部的json")
    private String responseHeadersJson;


    @Insertable(require = "http响应体")
    @Updatable(suffice = "http响应体")
    private String responseBody;

    @Insertable(require = "http触达的状态")
    @Updatable(suffice = "http触达的状态")
    private PushTouchStatus touchStatus;

    /**
     * createFrom sets this to its now argument; fillFrom alone would leave the use order's own
     * actionDate here.
     */
    @Insertable(require = "当前事件行为发生的时间")
    @Updatable(forbid = "当前事件行为发生的时间")
    private Date actionDate;

    @Insertable(require = "推送器id")
    @Updatable(forbid = "推送器id")
    private Integer pusherId;

    @Insertable(require = "当前推送到的参数")
    @Updatable(forbid = "当前推送到的参数")
    private String paramsJson;

    @Updatable(forbid = "参数json")
    @Insertable(require = "参数json")
    private String queriesJson;
    @Updatable(forbid = "头部json")
    @Insertable(require = "头部json")
    private String headersJson;

    /**
     * Neither createFrom nor fillFrom assigns this, so the caller must set the sequence number of
     * this attempt within the order before insert.
     */
    @Insertable(require = "某个订单的推送的顺序")
    @Updatable(forbid = "某个订单的推送的顺序")
    private Integer orderPushIndex;

    @Insertable(require = "购买产品的数量")
    @Updatable(forbid = "购买产品的数量")
    private Integer productAmount;





    /**
     * The order of steps matters: fillFrom writes the use order's actionDate first and the
     * assignment after it replaces that with now, so swapping the two lines would keep the order's
     * date instead of the push time.
     */
    public static TradeGoodsThirdUseOrderPushRecordDbto createFrom(final TradeGoodsThirdUseOrderDbto order, final Date now) {
           TradeGoodsThirdUseOrderPushRecordDbto record=new TradeGoodsThirdUseOrderPushRecordDbto();
           record.fillFrom(order);
           record.actionDate=now;

           return record;
    }

    /**
     * Copies values only, no derived ones; useOrderId comes from getId while productOrderId and
     * productMainOrderId come from the use order's own fields. Fields left out here keep whatever
     * value this instance already had.
     */
    public TradeGoodsThirdUseOrderPushRecordDbto fillFrom(TradeGoodsThirdUseOrderDbto preBean) {
        this.useOrderId=preBean.getId();
        this.pusherId=preBean.getPusherId();
        this.debugOnly=preBean.getDebugOnly();

        this.productOrderId=preBean.getProductOrderId();
        this.productMainOrderId=preBean.getProductMainOrderId();
        this.productId=preBean.getProductId();
        // Overwritten by createFrom right after this call; only direct callers of fillFrom keep
        // the order's date.
        this.actionDate=preBean.getActionDate();
        this.stockId=preBean.getStockId();
        this.paramsJson=preBean.getParamsJson();

        this.headersJson=preBean.getHeadersJson();
        this.queriesJson=preBean.getQueriesJson();
        this.uniqueKey=preBean.getUniqueKey();

        this.productAmount=preBean.getProductAmount();

        return this;
    }


    /**
     * Parses paramsJson with a plain Gson into a string map inside a new MapParams, giving the
     * same result as the use order's showMapParams since the string is copied unchanged.
     */
    public MapParams showMapParams(){
        return MapParams.build().params(GsonUtil.fromStringMap(this.paramsJson,new Gson()));
    }

    public Integer getUseOrderId() {
        return useOrderId;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setUseOrderId(Integer useOrderId) {
        this.useOrderId = useOrderId;
        return this;
    }

    public Integer getProductMainOrderId() {
        return productMainOrderId;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setProductMainOrderId(Integer productMainOrderId) {
        this.productMainOrderId = productMainOrderId;
        return this;
    }

    public Integer getProductOrderId() {
        return productOrderId;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setProductOrderId(Integer productOrderId) {
        this.productOrderId = productOrderId;
        return this;
    }

    public Integer getStockId() {
        return stockId;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setStockId(Integer stockId) {
        this.stockId = stockId;
        return this;
    }

    public Integer getProductId() {
        return productId;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setProductId(Integer productId) {
        this.productId = productId;
        return this;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
        return this;
    }

    public Boolean getDebugOnly() {
        return debugOnly;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setDebugOnly(Boolean debugOnly) {
        this.debugOnly = debugOnly;
        return this;
    }

    public Integer getPusherId() {
        return pusherId;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setPusherId(Integer pusherId) {
        this.pusherId = pusherId;
        return this;
    }

    public String getResponseHeadersJson() {
        return responseHeadersJson;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setResponseHeadersJson(String responseHeadersJson) {
        this.responseHeadersJson = responseHeadersJson;
        return this;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setResponseBody(String responseBody) {
        this.responseBody = responseBody;
        return this;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setActionDate(Date actionDate) {
        this.actionDate = actionDate;
        return this;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
        return this;
    }

    public PushTouchStatus getTouchStatus() {
        return touchStatus;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setTouchStatus(PushTouchStatus touchStatus) {
        this.touchStatus = touchStatus;
        return this;
    }

    public Integer getOrderPushIndex() {
        return orderPushIndex;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setOrderPushIndex(Integer orderPushIndex) {
        this.orderPushIndex = orderPushIndex;
        return this;
    }

    public String getQueriesJson() {
        return queriesJson;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setQueriesJson(String queriesJson) {
        this.queriesJson = queriesJson;
        return this;
    }

    public String getHeadersJson() {
        return headersJson;
    }

    public TradeGoodsThirdUseOrderPushRecordDbto setHeadersJson(String headersJson) {
        this.headersJson = headersJson;
        return this;
    }

    public Integer getProductAmount() {
        return productAmount;
    }

    /**
     * Returns void unlike the other setters, so it cannot be chained.
     */
    public void setProductAmount(Integer productAmount) {
        this.productAmount = productAmount;
    }
}
