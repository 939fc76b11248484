package com.braletor.mall.model.dto.multi.bean;

import com.braletor.mall.model.dto.multi.desc.MultiOption;

/**
 * The option bean of OneSelectTypeOptions, the same shape as MultiOption.
 */
public class SelectTypeOptions extends MultiOption {

    public SelectTypeOptions(String name, String title, String desc) {
        super(name, title, desc);
    }
}
