/*
 * Lists three ways of choosing which products to show and presents each as a MultiSelectOption
 * keyed by its constant name.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

@Desc("产品来源的类型")
public enum ProductSourceWayType implements MultiSelectOption{
    priority("推荐的商品", "商家推荐的商品"),
    allOnline("全部在线的商品", "全部在线的商品"),
    categoryMarker("分类标记的", "做了产品分类的");

    /**
     * Final, so each constant's title and description cannot change after the constructor runs.
     */
    private final String title;
    private final String desc;

    ProductSourceWayType(String title, String desc) {
        this.title = title;
        this.desc = desc;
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
        // The fallback of name, title and fixed suffix is used only for null text or text of three
        // characters or fewer. All three descriptions here have seven characters, so the stored
        // text is returned.
        return this.desc != null && this.desc.length() > 3 ? this.desc :
        		name() + title + "的说明性文字待更新" ;
    }

    @Override
    public MultiSelect showSelectItem() {
        return new MultiSelect(getClass().getSimpleName(),
                "产品来源的类型" , "产品来源的类型");
    }
}
