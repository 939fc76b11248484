/*
 * Keeps the tracking state of one express waybill. This covers the carrier identity copied from a
 * Kuaidi100Organization, the sender and receiver phones, the subscription push address, the latest
 * stage with its time, and the full item history as a JSON string. fillOperateMarket fills the
 * carrier fields. lastItemDate parses statusDetailsJson through ExpressTransportStatus to get the
 * last item's time, and returnExpressStatus returns a stage that is never null.
 * createExampleStatusDetailsJson builds sample JSON with the same ExpressTransportStatus type.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.third.express.model.ExpressTransportStage;
import com.braletor.framework.third.express.model.ExpressTransportStatus;
import com.braletor.framework.third.express.model.ExpressTransportStatusItem;
import com.braletor.framework.third.kuaidi100.model.Kuaidi100Organization;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 快递物流状态的订阅情况
 * <p>
 * 保存下各运营商对应的数据 比如 圆通、中通、申通、顺丰等
 */

@DatabaseTransformObject
public class ExpressTransportStatusDbto extends AbstractDbtoEntity {
    private static final long serialVersionUID = 6783779680450867377L;

    /**
     * The four carrier fields are written together by fillOperateMarket. Of the four, only
     * operateMarketCode carries an Insertable require marker.
     */
    @Updatable(forbid = "冗余运营商的名字")
    @Desc("冗余运营商的名字")
    private String operateMarketName;

    @Updatable(forbid = "冗余运营商的logo")
    @Desc("冗余运营商的logo")
    private String operateMarketLogo;

    @Insertable(require = "冗余运营商的编号")
    @Updatable(forbid = "冗余运营商的编号")
    @Desc("冗余运营商的编号")
    private String operateMarketCode;

    /**
     * Set by fillOperateMarket to a fixed literal rather than taken from the organization passed
     * in.
     */
    @Updatable(forbid = "冗余追踪快递商的名字")
    @Desc("冗余追踪快递商的名字,例如 快递100")
    private String traceOrganization;
    /**
     * 物流的运单号
     */
    @Insertable(require = "快递编号")
    @Updatable(forbid = "快递编号")
    @Desc("物流运单号")
    private String number;
    /**
     * 收件人手机号
     */
    @Updatable(suffice = "收件人的手机号")
    @Desc("收件人的手机号")
    private String acceptPhone;
    /**
     * 发件人手机号
     */
    @Updatable(suffice = "发件人的手机号")
    @Desc("发件人的手机号")
    private String sendPhone;
    /**
     * 物流详情json
     */
    @Updatable(suffice = "状态详情的json")
    @Desc("物流状态详情")
    private String statusDetailsJson;

    /**
     * 订阅服务端推送地址
     */
    @Updatable(suffice = "订阅服务端推送地址")
    @Desc("订阅服务端推送地址")
    private String subscribeServerUrl;

    /**
     * transportStatus and transportStatusDate are stored separately from statusDetailsJson, and no
     * method here derives one from the other or keeps them in step.
     */
    @Updatable("快递的运输状态")
    @Desc("快递的运输状态")
    private ExpressTransportStage transportStatus;

    @Updatable("快递的运输状态的时间")
    @Desc("快递的运输状态对应的时间")
    private Date transportStatusDate;

    public String getOperateMarketName() {
        return operateMarketName;
    }

    public void setOperateMarketName(String operateMarketName) {
        this.operateMarketName = operateMarketName;
    }

    public String getOperateMarketLogo() {
        return operateMarketLogo;
    }

    public void setOperateMarketLogo(String operateMarketLogo) {
        this.operateMarketLogo = operateMarketLogo;
    }

    public String getOperateMarketCode() {
        return operateMarketCode;
    }

    public void setOperateMarketCode(String operateMarketCode) {
        this.operateMarketCode = operateMarketCode;
    }

    public String getTraceOrganization() {
        return traceOrganization;
    }

    public void setTraceOrganization(String traceOrganization) {
        this.traceOrganization = traceOrganization;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAcceptPhone() {
        return acceptPhone;
    }

    public void setAcceptPhone(String acceptPhone) {
        this.acceptPhone = acceptPhone;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getStatusDetailsJson() {
        return statusDetailsJson;
    }

    public void setStatusDetailsJson(String statusDetailsJson) {
        this.statusDetailsJson = statusDetailsJson;
    }

    public String getSubscribeServerUrl() {
        return subscribeServerUrl;
    }

    public void setSubscribeServerUrl(String subscribeServerUrl) {
        this.subscribeServerUrl = subscribeServerUrl;
    }

    public ExpressTransportStage getTransportStatus() {
        return transportStatus;
    }

    public void setTransportStatus(ExpressTransportStage transportStatus) {
        this.transportStatus = transportStatus;
    }

    public Date getTransportStatusDate() {
        return transportStatusDate;
    }

    public void setTransportStatusDate(Date transportStatusDate) {
        this.transportStatusDate = transportStatusDate;
    }

    public ExpressTransportStatusDbto fillOperateMarket(Kuaidi100Organization operateOrganization) {
        // operateOrganization must be non-null because its getters are called directly. Name, code
        // and logo are overwritten even when a getter returns null, and this is returned for
        // chaining.
        this.operateMarketName = operateOrganization.getName();
        this.operateMarketCode = operateOrganization.getCode();
        this.operateMarketLogo = operateOrganization.getLogo();
        this.traceOrganization = "快递100";
        return this;
    }

    /**
     * 获取最后一个物流状态的时间
     *
     * @return 没有状态详情时为空
     */
    public Optional<Date> lastItemDate() {
        // A null JSON returns empty without any parsing. Any non-null string is handed to
        // ExpressTransportStatus.fromJson, and that call's outcome decides the result.
        if (statusDetailsJson == null) {
            return Optional.empty();
        }
        return ExpressTransportStatus.fromJson(statusDetailsJson).lastItemDate();
    }

    /**
     * 生成示例的物流状态详情json，列表中只有一个状态详情
     *
     * @return 状态详情json的列表
     */
    public static List<String> createExampleStatusDetailsJson() {
        // Item dates are offsets from now: +0h, +1h, +2h, +5h, +18h, +24h and +30h, in list order,
        // so the first item is the earliest. Stages run activation, progress, progress, progress,
        // deliver, requireTake and received.
        Date now = new Date();
        // The outer list holds exactly one ExpressTransportStatus, so the returned list always has
        // one JSON string. Because the dates come from the current clock, two calls produce
        // different strings.
        List<ExpressTransportStatus> statuses = new ArrayList<>();
        ExpressTransportStatus status = new ExpressTransportStatus();
        status.setNumber("4301166566515（快递单号）");
        status.setOperateMarketCode("yunda（运营商的编号）");
        // Only the first, fifth, sixth and seventh items set a phone; the three progress items
        // leave it unset.
        List<ExpressTransportStatusItem> items = new ArrayList<>();
        ExpressTransportStatusItem item = new ExpressTransportStatusItem();
        item.setDate(DateUtils.addHours(now, 0));
        item.setContext("【宁波市】 浙江慈溪东部公司龙山分部-张三(13800000001) 已揽收");
        item.setPhone("13800000001");
        item.setStage(ExpressTransportStage.activation);
        ExpressTransportStatusItem item1 = new ExpressTransportStatusItem();
        item1.setDate(DateUtils.addHours(now, 1));
        item1.setContext("【宁波市】 已到达 浙江宁波分拨中心");
        item1.setStage(ExpressTransportStage.progress);
        ExpressTransportStatusItem item2 = new ExpressTransportStatusItem();
        item2.setDate(DateUtils.addHours(now, 2));
        item2.setContext("【宁波市】 已离开 浙江宁波分拨中心 发往 湖南长沙分拨中心");


        ExpressTransportStatusItem item3 = new ExpressTransportStatusItem();
        // This sets item2's stage, not item3's, even though it comes after item3 is created. item3
        // gets its own stage a few lines below, so each of the seven items ends up with one stage.
        item2.setStage(ExpressTransportStage.progress);

        item3.setDate(DateUtils.addHours(now, 5));
        item3.setContext("【长沙市】 已离开 湖南长沙分拨中心 发往 湖南长沙岳麓区公司");
        item3.setStage(ExpressTransportStage.progress);
        ExpressTransportStatusItem item4 = new ExpressTransportStatusItem();
        item4.setDate(DateUtils.addHours(now, 18));
        item4.setContext("【长沙市】 湖南长沙岳麓区公司麓谷保利分部 派件员 李四(13800000002)正在为您派送");
        item4.setPhone("13800000002");
        item4.setStage(ExpressTransportStage.deliver);
        ExpressTransportStatusItem item5 = new ExpressTransportStatusItem();
        item5.setDate(DateUtils.addHours(now, 24));
        item5.setContext("【长沙市】 您的快件已送达 自己拿件 保管 如有问题请电联业务员 李四(13800000002)");
        item5.setPhone("13800000002");
        item5.setStage(ExpressTransportStage.requireTake);
        ExpressTransportStatusItem item6 = new ExpressTransportStatusItem();
        item6.setDate(DateUtils.addHours(now, 30));
        item6.setContext("【长沙市】 您的快件已签收 如有问题请电联业务员 李四(13800000002)");
        item6.setPhone("13800000002");
        item6.setStage(ExpressTransportStage.received);

        // Insertion order follows the dates, earliest first, and ends with the received item at
        // +30h.
        items.add(item);
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);
        status.setItems(items);
        statuses.add(status);
        // Each status is serialized through ExpressTransportStatus.toJson, the counterpart of the
        // fromJson call in lastItemDate.
        return statuses.stream().map(ExpressTransportStatus::toJson).collect(Collectors.toList());
    }

    /**
     * 获取物流状态
     *
     * @return 没有运输状态时返回 turnOther
     */
    public ExpressTransportStage returnExpressStatus() {
        // A null transportStatus maps to turnOther, and a stored stage is returned unchanged.
        return Optional.ofNullable(transportStatus).orElse(ExpressTransportStage.turnOther);
    }
}
