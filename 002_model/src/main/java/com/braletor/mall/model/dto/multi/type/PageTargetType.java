/*
 * Lists the in-app pages a PageTarget can point to, each with a title and a description. The
 * constants serve two consumers: the MultiSelectOption methods present them as options of one
 * MultiSelect group, and fillFieldToMap from EnumTypeShower copies the raw title and description
 * into a map.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.type.EnumTypeShower;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

import java.util.Map;

/**
 * <p>
 * 功能描述: 页面的类型与PageTarget一起使用
 * </p>
 */
@Desc("页面的类型与PageTarget一起使用")
public enum PageTargetType implements MultiSelectOption, EnumTypeShower<PageTargetType> {

    /**
     * 别人的个人中心
     */
    @Desc("别人的个人中心")
    user("别人的个人中心", "用户的个人中心也就是那个  我的"),

    /**
     * 我的个人中心
     */
    @Desc("我的个人中心")
    home("我的个人中心", "用户的个人中心也就是那个  我的"),

    /**
     * 首页
     */
    @Desc("商城学院首页")
    index("网站的首页", "初始页"),
    /**
     * 聊天列表
     */
    @Desc("我的聊天列表")
    chat("聊表的主界面", "聊表的主界面能看到联系人列表的那个页面"),

    /**
     * 我的收藏页
     */
    @Desc("我的收藏页")
    collect("我的收藏页", "我的收藏页"),
    /**
     * 我的交易
     */
    @Desc("我的交易")
    trade("我的交易", "我的订单我的已购等"),
    /**
     * 某个主题页
     */
    @Desc("某个主题页")
    subject("某个主题页", "某活动页某专题页等"),
    ;

    private String title;

    private String desc;


    PageTargetType(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    @Override
    public String showOptionName() {
        return name();
    }

    /**
     * 选中之后 给出的标题
     *
     * @return
     */
    @Override
    public String showOptionTitle() {
        return title;
    }

    /**
     * 选中之后按照的描述性文字
     *
     * @return
     */
    @Override
    public String showOptionDesc() {
        // The length test is strict. index, whose desc "初始页" has exactly three characters,
        // therefore gets "index网站的首页的说明性文字待更新" instead; every other description is longer and
        // passes through unchanged.
        return desc != null && desc.length() > 3 ? desc : (name() + title + "的说明性文字待更新");
    }

    @Override
    public MultiSelect showSelectItem() {
        return new MultiSelect(getClass().getSimpleName(), "页面的类型", "页面的类型");
    }

    @Override
    public void fillFieldToMap(Map<String, Object> map) {
        // Writes the stored fields without the showOptionDesc fallback, so index appears here with
        // its three-character desc.
        map.put("title", title);
        map.put("desc", desc);
    }
}
