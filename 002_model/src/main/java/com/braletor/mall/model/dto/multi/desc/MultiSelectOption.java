package com.braletor.mall.model.dto.multi.desc;

public interface MultiSelectOption {

    /**
     * 此select数据的简写
     *
     * @return 此select的name
     */
    String showOptionName();

    /**
     * 此select数据的标题
     *
     * @return 此select的标题
     */
    String showOptionTitle();

    /**
     * 此select数据的详细描述
     *
     * @return 此select的详细描述
     */
    String showOptionDesc();

    /**
     * 选择项出来此枚举
     *
     * @return 每个option对应的MultiSelect
     */
    MultiSelect showSelectItem();

    /**
     * Builds the option bean from name, title and description, in that order. showSelectItem is
     * not used here.
     */
    default MultiOption mapperDescBean() {
        return new MultiOption(showOptionName(), showOptionTitle(), showOptionDesc());
    }
}
