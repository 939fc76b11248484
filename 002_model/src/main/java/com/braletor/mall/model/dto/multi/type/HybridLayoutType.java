/*
 * Lists the layouts a designer has numbered, hbl1 and hbl2, each with a title and a description,
 * and exposes them as options of one MultiSelect group through MultiSelectOption.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

/**
 * <p>
 * 功能描述: 混合式布局的类型
 * </p>
 */
@Desc("混合式布局枚举，具体布局由设计师决定，约定一个编号")
public enum HybridLayoutType implements MultiSelectOption {

    @Desc("混合式布局1，一个背景图片，上面贴三个产品无价格，并带一个计时器")
    hbl1("混合式布局1", "一个背景图片，上面贴三个产品无价格，并带一个计时器"),
    @Desc("混合式布局2，一个背景图片，上面贴三个产品有价格")
    hbl2("混合式布局2", "一个背景图片，上面贴三个产品有价格"),
    ;

    private String title;

    private String desc;


    HybridLayoutType(String title, String desc) {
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
        // Falls back to the name, then the title, then a placeholder only when desc is null or at
        // most three characters long; both descriptions here are longer, so they are returned
        // unchanged.
        return desc != null && desc.length() > 3 ? desc : (name() + title + "的说明性文字待更新");
    }

    @Override
    public MultiSelect showSelectItem() {
        return new MultiSelect(getClass().getSimpleName(), "混合式布局样式", "混合式布局样式");
    }
}
