/*
 * Defines the trade order lifecycle. Each constant carries a Chinese description, an auto-switch
 * flag and the names of the states it may move to, exposed through showNexts and autoSwitch for
 * the TypeSwitchAssert contract. A created order can move to payment expiry, paid or cancelled,
 * and a paid order moves through shipped and receipt confirmed to finished. fillFieldToMap exports
 * the description and next-state names for display.
 */
package com.braletor.mall.model.type;

import com.braletor.framework.model.flag.EnumTypeShower;
import com.braletor.framework.util.asserts.TypeSwitchAssert;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 订单状态类型
 */
public enum TradeOrderStatusType implements
        TypeSwitchAssert, EnumTypeShower<TradeOrderStatusType> {
    /**
     * Next states are written as constant names, which showSelfName also returns, so renaming a
     * constant means updating these strings.
     */
    create(true, "已创建订单"
            , "payExpire", "userPayed", "cancel"),
    cancel(false, "取消订单"),
    payExpire(false,"支付超时"),
    userPayed(true, "用户已支付"
            , "siteSend"),
    siteSend(true, "商家已发货"
            , "userSure"),
    userSure(true, "用户确认收货"
            , "finish"),
    finish(false, "交易完成"),
    refund(false, "售后中"),
    ;
    private boolean autoSwitch;
    private String[] nexts;
    private String desc;

    TradeOrderStatusType(boolean autoSwitch
            , String desc, String... nexts) {
        this.autoSwitch=autoSwitch;
        this.desc = desc;
        this.nexts = nexts;
    }

    @Override
    public String[] showNexts() {
        return this.nexts;
    }

    @Override
    public String showSelfName() {
        return this.name();
    }


    @Override
    public boolean autoSwitch() {
        return this.autoSwitch;
    }

    /**
     * Only a freshly created order accepts payment; every other state returns false.
     */
    public boolean canPay() {
        return create.equals(this);
    }

    /**返回所有用户支付了的*/
    public static Set<TradeOrderStatusType> userPayeds() {
        // Refund is not included, so an order in after-sales is not counted among the paid states
        // here.
        return Stream.of(userPayed, siteSend, userSure, finish).collect(Collectors.toSet());
    }

    /**
     * 返回所有状态
     */
    public static Set<TradeOrderStatusType> allStatus() {
        return Stream.of(create, cancel, payExpire, userPayed, siteSend, userSure, finish, refund).collect(Collectors.toSet());
    }

    @Override
    public void fillFieldToMap(Map<String, Object> map) {
        map.put("desc", this.desc);
        map.put("nexts", nexts);
    }

    public static  List<Map<String, Object>> showFieldMapsStatic(){
        // The cancel constant serves only as a receiver for the inherited instance method
        // showFieldMaps.
        return cancel.showFieldMaps();
    }
}
