/*
 * Holds one refund order number together with the prefix, suffix and description of the type that
 * made it. createOrderBean copies those three values from the enum through fillType, then has the
 * same enum build the number from caller content and stores it. The static microSecondsInDayOfDate
 * turns a date into a digit string and touches no instance state.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.date.DateUtil;
import com.braletor.framework.util.date.TimeSectionType;
import com.braletor.mall.model.type.UniqueRefundOrderType;

import java.util.Date;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

public class TradeRefundOrderUniqueDbto extends AbstractDbtoEntity {

    /**
     * In the shown code, fillType sets this and the next two fields from the enum, so they match
     * type whenever it was used.
     */
    @Insertable("生成使用前缀")
    @Updatable(forbid = "生成使用前缀")
    @Desc("生成使用前缀")
    private String createPrefix;
    @Insertable("生成使用后缀")
    @Updatable(forbid = "生成使用后缀")
    @Desc("生成使用后缀")
    private String createSuffix;
    @Insertable("生成使用的类型的说明")
    @Updatable(forbid = "生成使用的类型的说明")
    @Desc("生成使用的类型的说明")
    private String createTypeDesc;
    @Insertable("唯一的退款订单号")
    @Updatable(forbid = "唯一的退款订单号")
    @Desc("唯一的退款订单号")
    private String uniqueRefundOrder;
    @Insertable("订单号类型")
    @Updatable(forbid = "订单号类型")
    @Desc("订单号类型")
    private UniqueRefundOrderType type;

    public String getCreatePrefix() {
        return createPrefix;
    }

    public void setCreatePrefix(String createPrefix) {
        this.createPrefix = createPrefix;
    }

    public String getCreateSuffix() {
        return createSuffix;
    }

    public void setCreateSuffix(String createSuffix) {
        this.createSuffix = createSuffix;
    }

    public String getCreateTypeDesc() {
        return createTypeDesc;
    }

    public void setCreateTypeDesc(String createTypeDesc) {
        this.createTypeDesc = createTypeDesc;
    }

    public String getUniqueRefundOrder() {
        return uniqueRefundOrder;
    }

    public void setUniqueRefundOrder(String uniqueRefundOrder) {
        this.uniqueRefundOrder = uniqueRefundOrder;
    }

    public UniqueRefundOrderType getType() {
        return type;
    }

    public void setType(UniqueRefundOrderType type) {
        this.type = type;
    }

    public void fillType(UniqueRefundOrderType type) {

        // Type is stored before it is dereferenced, so a null type ends with type null and a
        // NullPointerException at the prefix call, with the three fields unchanged.
        setType(type);

        createPrefix = type.prefix();
        createSuffix = type.suffix();
        createTypeDesc = type.desc();
    }

    /**
     * 创建一个订单号, 并返回
     *
     * @param type    订单类型
     * @param content 订单自定义的内容
     */
    public static TradeRefundOrderUniqueDbto createOrderBean(UniqueRefundOrderType type, String content) {
        TradeRefundOrderUniqueDbto order = new TradeRefundOrderUniqueDbto();

        // The type fields are filled first; if createOrderNo throws, the partly built object is
        // never returned.
        order.fillType(type);
        String uniqueRefundOrder = type.createOrderNo(content);
        order.setUniqueRefundOrder(uniqueRefundOrder);

        return order;
    }

    /**
     * 日期(yyyyMMdd) + 当天已过的毫秒数(补零到固定长度) + 三位随机数字
     */
    public static String microSecondsInDayOfDate(Date date) {
        String yearMonthDay = DateFormatUtils.format(date, "yyyyMMdd");
        long milliseconds = DateUtil.getOverflowTime(TimeSectionType.day, date);

        // 毫秒的固定长度
        String fullMilliLength = StringUtils.leftPad(String.valueOf(milliseconds),
                String.valueOf(DateUtils.MILLIS_PER_DAY).length(), "0");
        String fullMicroLength = fullMilliLength + RandomStringUtils.randomNumeric(3);

        // Eight date digits, eight padded digits and three random digits give 19 characters; only
        // the random part, with 1000 values, separates calls in the same millisecond.
        return yearMonthDay + fullMicroLength;
    }

}
