/*
 * Names the kinds of action a trigger can perform and binds each kind to its TriggerAction
 * implementation class, while also acting as a MultiSelectOption for choosing one. Lookup works in
 * both directions: fromType resolves a constant from its name string, and typeOf resolves one from
 * an implementation class. The five constants hold five distinct classes, so a lookup by class can
 * match at most one constant.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.PredicateSpread;
import com.braletor.mall.model.dto.multi.action.DialPhoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.MapLocateTriggerAction;
import com.braletor.mall.model.dto.multi.action.NoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.SavePhoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.SubscribeServerTriggerAction;
import com.braletor.mall.model.dto.multi.action.TriggerAction;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

public enum TriggerActionType implements MultiSelectOption {

    @Desc("触发拨打电话的行为")
    dialPhone("触发拨打电话的行为", "触发拨打电话的行为", DialPhoneTriggerAction.class),
    @Desc("在地图中执行定位")
    mapLocate("在地图中执行定位", "在地图中执行定位", MapLocateTriggerAction.class),
    @Desc("保存电话的行为")
    savePhone("保存电话的行为", "保存电话的行为", SavePhoneTriggerAction.class),
    @Desc("关注微信服务号的行为")
    subscribeServer("关注微信服务号的行为", "关注微信服务号的行为", SubscribeServerTriggerAction.class),
    @Desc("没有任何行为")
    none("无行为", "没有任何的行为", NoneTriggerAction.class);

    public static String jsonKey(){
        return "type";
    }

    public Class<? extends TriggerAction> type(){
        return this.type;
    }

    private String title;
    private String desc;
    private Class<? extends TriggerAction> type;

    TriggerActionType(String title, String desc, Class<? extends TriggerAction> type) {
        this.title = title;
        this.desc = desc;
        this.type = type;
    }

    /**
     * Scans the constants in declaration order and returns the first one the predicate accepts.
     * Enum names are unique, so at most one constant can match, and a string matching no name
     * gives an empty Optional.
     */
    public static Optional<TriggerActionType> fromType(String typeStr) {
        return Stream.of(values()).filter(matchNamePredicate(typeStr)).findFirst();
    }

    /**
     * Builds the filter for fromType by combining matchName with the given name through
     * PredicateSpread.applySecondParam.
     */
    public static Predicate<TriggerActionType> matchNamePredicate(String name) {
        return PredicateSpread.applySecondParam(name, TriggerActionType::matchName);
    }

    /**
     * The comparison is exact and case-sensitive, so "DialPhone" does not match dialPhone, and a
     * null argument returns false.
     */
    public boolean matchName(String name) {
        return this.name().equals(name);
    }

    /**
     * Uses class equality, so a subclass of a registered action class does not match that class's
     * constant.
     */
    public boolean matchType(Class<? extends TriggerAction> clazz) {
        return this.type.equals(clazz);
    }

    /**
     * Runs the same scan as fromType but matches on the action class. The result is checked with
     * AssertUtil.assertSupport, which formats the unmatched class into its message, before get()
     * unwraps it.
     */
    public static TriggerActionType typeOf(Class<? extends TriggerAction> clazz) {
        Optional<TriggerActionType> typeOptional = Stream.of(values())
                .filter(contentType -> contentType.matchType(clazz))
                .findFirst();
        AssertUtil.assertSupport(typeOptional.isPresent(), "不支持类型为%s的内容", clazz);
        return typeOptional.get();
    }

    @Override
    public String showOptionName() {
        return name();
    }

    @Override
    public String showOptionTitle() {
        return this.title;
    }

    @Override
    public String showOptionDesc() {
        return this.desc != null && this.desc.length() > 3 ? this.desc :
                name() + title + "的说明性文字待更新";
    }

    @Override
    public MultiSelect showSelectItem() {
        return new MultiSelect(getClass().getSimpleName(),
                "触发的行为类型", "触发的行为类型");
    }
}
