/*
 * Holds one database row for an order line pushed to a third party, built up by chaining the fill
 * methods on an empty instance. fillFrom(order detail, date) copies product, stock, order id and
 * amount and stamps actionDate. fillFrom(robot) copies only pusherId. fillUniqueKey adds a random
 * key. The three map fillers turn params, headers and queries into JSON strings.
 * TradeGoodsThirdUseOrderPushRecordDbto later copies these values into each push record. The
 * status checks read useStatus and pushFlowEnd, which are the only fields besides useStatusCause
 * whose @Updatable uses suffice rather than forbid.
 */
package com.braletor.mall.model.dbto.site;

import com.google.gson.Gson;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.mall.model.type.ThirdGoodsUseStatusType;

import java.util.Date;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

@DatabaseTransformObject
public class TradeGoodsThirdUseOrderDbto extends AbstractDbtoEntity {



    public final static String actionDateId = "f_action_date";


    @Insertable(require = "对应的子订单id")
    @Updatable(forbid = "对应的子订单id")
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

    /**
     * Must be non-null before ifEndUseStatus is called, because that method dereferences it with
     * no null check.
     */
    @Insertable(require = "第三方的使用状态")
    @Updatable(suffice = "第三方的使用状态")
    private ThirdGoodsUseStatusType useStatus;

    @Insertable(require = "第三方的使用状态原因说明")
    @Updatable(suffice = "第三方的使用状态原因说明")
    private String useStatusCause;


    @Insertable(require = "订单的创建时间")
    @Updatable(forbid = "订单的创建时间")
    private Date actionDate;

    @Insertable(require = "推送器id")
    @Updatable(forbid = "推送器id")
    private Integer pusherId;

    /**
     * Written by fillParamsFromMap as a JSON object of string to string and read back by
     * showMapParams, so anything stored here directly should keep that flat string-map shape.
     */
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
     * A null value here counts as not ended: ifPushFlowEnd maps null to false.
     */
    @Insertable(require = "推送流程是不是结束了")
    @Updatable(suffice = "推送流程是不是结束了")
    private Boolean pushFlowEnd;

    @Insertable(require = "购买产品的数量")
    @Updatable(forbid = "购买产品的数量")
    private Integer productAmount;

    /**
     * Yields a single MapParams holding a freshly generated uniqueKey, so two calls never share a
     * key value unless the random UUIDs collide.
     */
    public static final Stream<MapParams> createValidateMapParamsStream() {
        return Stream.of(
                MapParams.build().param("uniqueKey", createUniqueKey())
        );
    }

    /**
     * UUID.toString gives 36 characters, 32 hex digits plus 4 hyphens; lowercasing and stripping
     * the hyphens leaves a 32-character lowercase hex string.
     */
    public static String createUniqueKey() {
        String uuid32lower = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
        return uuid32lower;
    }

    /**
     * Overwrites any key already set, so calling it on a row loaded from the database would
     * replace its stored key.
     */
    public TradeGoodsThirdUseOrderDbto fillUniqueKey() {
        this.uniqueKey = createUniqueKey();
        return this;
    }

    /**
     * Only pusherId is taken from the robot; title, marker and the delete flag are ignored, and a
     * robot with a null pusherId leaves this field null.
     */
    public TradeGoodsThirdUseOrderDbto fillFrom(TradeGoodsThirdUseRobotDbto preBean) {
        this.pusherId = preBean.getPusherId();
        return this;
    }

    /**
     * Sets productOrderId from the detail's own id, not from a main-order id; productMainOrderId,
     * uniqueKey, debugOnly, useStatus and the JSON fields are left untouched and must be filled by
     * other calls before insert.
     */
    public TradeGoodsThirdUseOrderDbto fillFrom(TradeNormOrderDetailDbto order, Date currentDate) {
        this.productId = order.getProductId();
        this.productOrderId = order.getId();
        this.stockId = order.getProductStockId();
        this.actionDate = currentDate;
        this.productAmount = order.getAmount();
        return this;
    }

    /**
     * Serializes with the millisecond-date Gson from GsonUtil; for a map such as {a=1} the stored
     * string is the JSON object with key a and string value 1.
     */
    public TradeGoodsThirdUseOrderDbto fillParamsFromMap(final Map<String, String> paramsMap) {
        this.paramsJson = GsonUtil.buildMilliSecondDateGson().toJson(paramsMap);
        return this;
    }

    /**
     * Same serialization as fillParamsFromMap, stored in headersJson, which the push record later
     * copies unchanged.
     */
    public TradeGoodsThirdUseOrderDbto fillHeadersFromMap(final Map<String, String> headersMap) {
        this.headersJson = GsonUtil.buildMilliSecondDateGson().toJson(headersMap);
        return this;
    }

    /**
     * Same serialization as fillParamsFromMap, stored in queriesJson, which the push record later
     * copies unchanged.
     */
    public TradeGoodsThirdUseOrderDbto fillQueriesFromMap(final Map<String, String> queriesMap) {
        this.queriesJson = GsonUtil.buildMilliSecondDateGson().toJson(queriesMap);
        return this;
    }

    /**
     * Delegates the decision of which statuses are final entirely to
     * ThirdGoodsUseStatusType.ifEndStatus.
     */
    public boolean ifEndUseStatus() {
        return this.useStatus.ifEndStatus();
    }

    public boolean ifNotPushFlowEnd() {
        return !ifPushFlowEnd();
    }

    /**
     * Treats null as false, so a row whose flag was never set reads as still in the push flow and
     * ifNotPushFlowEnd returns true for it.
     */
    public boolean ifPushFlowEnd() {
        return Optional.ofNullable(this.pushFlowEnd).orElse(false);
    }

    /**
     * Reverses fillParamsFromMap: paramsJson is parsed as a string map with a plain Gson and
     * wrapped in a new MapParams, so {a=1} stored earlier comes back as a MapParams with a=1.
     */
    public MapParams showMapParams() {
        return MapParams.build().params(GsonUtil.fromStringMap(this.paramsJson, new Gson()));
    }

    public Integer getProductOrderId() {
        return productOrderId;
    }

    public TradeGoodsThirdUseOrderDbto setProductOrderId(Integer productOrderId) {
        this.productOrderId = productOrderId;
        return this;
    }

    public Integer getProductMainOrderId() {
        return productMainOrderId;
    }

    public TradeGoodsThirdUseOrderDbto setProductMainOrderId(Integer productMainOrderId) {
        this.productMainOrderId = productMainOrderId;
        return this;
    }

    public Integer getPusherId() {
        return pusherId;
    }

    public TradeGoodsThirdUseOrderDbto setPusherId(Integer pusherId) {
        this.pusherId = pusherId;
        return this;
    }

    public ThirdGoodsUseStatusType getUseStatus() {
        return useStatus;
    }

    public TradeGoodsThirdUseOrderDbto setUseStatus(ThirdGoodsUseStatusType useStatus) {
        this.useStatus = useStatus;
        return this;
    }

    public Integer getStockId() {
        return stockId;
    }

    public TradeGoodsThirdUseOrderDbto setStockId(Integer stockId) {
        this.stockId = stockId;
        return this;
    }

    public Integer getProductId() {
        return productId;
    }

    public TradeGoodsThirdUseOrderDbto setProductId(Integer productId) {
        this.productId = productId;
        return this;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public TradeGoodsThirdUseOrderDbto setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
        return this;
    }

    public Boolean getDebugOnly() {
        return debugOnly;
    }

    public TradeGoodsThirdUseOrderDbto setDebugOnly(Boolean debugOnly) {
        this.debugOnly = debugOnly;
        return this;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public TradeGoodsThirdUseOrderDbto setActionDate(Date actionDate) {
        this.actionDate = actionDate;
        return this;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public TradeGoodsThirdUseOrderDbto setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
        return this;
    }

    public Boolean getPushFlowEnd() {
        return pushFlowEnd;
    }

    public TradeGoodsThirdUseOrderDbto setPushFlowEnd(Boolean pushFlowEnd) {
        this.pushFlowEnd = pushFlowEnd;
        return this;
    }

    public String getQueriesJson() {
        return queriesJson;
    }

    public TradeGoodsThirdUseOrderDbto setQueriesJson(String queriesJson) {
        this.queriesJson = queriesJson;
        return this;
    }

    public String getHeadersJson() {
        return headersJson;
    }

    public TradeGoodsThirdUseOrderDbto setHeadersJson(String headersJson) {
        this.headersJson = headersJson;
        return this;
    }

    public String getUseStatusCause() {
        return useStatusCause;
    }

    public TradeGoodsThirdUseOrderDbto setUseStatusCause(String useStatusCause) {
        this.useStatusCause = useStatusCause;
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
