/*
 * Stores a generated unique order number together with the prefix, suffix and type description
 * copied from the UniqueOrderType that produced it. createOrderBean first copies the type's
 * metadata through fillType and then asks the same type to build the number from the caller's
 * content. microSecondsInDayOfDate is a static helper that builds a date-based digit string and
 * touches no instance state.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.date.DateUtil;
import com.braletor.framework.util.date.TimeSectionType;
import com.braletor.mall.model.type.UniqueOrderType;

import java.util.Date;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

@DatabaseTransformObject
public class TradeOrderUniqueDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = -8074600286319745094L;

    /**
     * Like every field in this class, it is marked insertable but forbidden from update.
     */
    @Insertable("生成使用前缀") @Updatable(forbid = "生成使用前缀") @Desc("生成使用前缀")
    private String createPrefix;
    @Insertable("生成使用后缀") @Updatable(forbid = "生成使用后缀") @Desc("生成使用后缀")
    private String createSuffix;
    @Insertable("生成使用的类型的说明")
    @Updatable(forbid = "生成使用的类型的说明") @Desc("生成使用的类型的说明")
    private String createTypeDesc;
    @Insertable("唯一的订单号") @Updatable(forbid = "唯一的订单号") @Desc("唯一的订单号")
    private String uniqueOrder;
    @Insertable("订单号类型") @Updatable(forbid = "订单号类型") @Desc("订单号类型")
    private UniqueOrderType type;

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

    public String getUniqueOrder() {
        return uniqueOrder;
    }

    public void setUniqueOrder(String uniqueOrder) {
        this.uniqueOrder = uniqueOrder;
    }

    public UniqueOrderType getType() {
        return type;
    }

    public void setType(UniqueOrderType type) {
        this.type = type;
    }

    public String getCreateTypeDesc() {
        return createTypeDesc;
    }

    public void setCreateTypeDesc(String createTypeDesc) {
        this.createTypeDesc = createTypeDesc;
    }

    /**
     * Copies prefix, suffix and description from the type so the row holds them as plain strings.
     * A null type passes setType but throws a NullPointerException at type.prefix().
     */
    public void fillType(UniqueOrderType type) {
        setType(type);
        createPrefix = type.prefix();
        createSuffix = type.suffix();
        createTypeDesc = type.desc();
    }

    /**
     * Builds a row ready to insert. The metadata comes from fillType and the number from the
     * type's own createOrderNo, so one type decides both. The content is passed through unchanged
     * and uniqueOrder is assigned directly, not through its setter.
     */
    public static TradeOrderUniqueDbto createOrderBean(UniqueOrderType type, String content) {
        TradeOrderUniqueDbto order = new TradeOrderUniqueDbto();
        order.fillType(type);
        order.uniqueOrder = type.createOrderNo(content);

        return order;
    }

    /**
     * Joins three parts: yyyyMMdd, the millisecond value from DateUtil.getOverflowTime for the day
     * section, and three random digits. The millisecond value is left-padded with zeros to 8
     * digits, the length of MILLIS_PER_DAY (86400000). For example, 5000 becomes 00005000, giving
     * 8 + 8 + 3 = 19 characters. Because of the random tail, two calls in the same millisecond can
     * still differ, but they are not guaranteed to.
     */
    public static String microSecondsInDayOfDate(Date date) {
        // day index  1 ~ 19 : none special format 19 char year date str

        // yyyyMMdd
        String yearMonthDay = DateFormatUtils.format(date, "yyyyMMdd");
        // milliseconds
        long milliseconds = DateUtil.getOverflowTime(TimeSectionType.day, date);
        // milliseconds long length
        String fullMilliLength =
                StringUtils.leftPad(String.valueOf(milliseconds), String.valueOf(DateUtils.MILLIS_PER_DAY).length(), "0");
        // three random digits as microseconds
        String fullMicroLength = fullMilliLength + RandomStringUtils.randomNumeric(3);
        return yearMonthDay + fullMicroLength;
    }

}
