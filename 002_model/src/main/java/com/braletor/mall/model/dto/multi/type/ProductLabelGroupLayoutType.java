/*
 * Lists six layout choices for a product label group and presents each as a MultiSelectOption. The
 * constant name is the option key, and the title and description passed to the constructor are
 * returned exactly as stored, with no length check. showSelectItem labels the whole selection with
 * this enum's simple class name and a fixed Chinese caption.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

/**
 * 产品标签组的布局
 */
@SuppressWarnings({"SpellCheckingInspection", "AlibabaEnumConstantsMustHaveComment"})
public enum ProductLabelGroupLayoutType implements MultiSelectOption{
	prlgl1("商品分类1", "商品分类1的说明TODO"),
	prlgl2("商品分类2", "商品分类2的说明TODO"),
	prlgl3("商品分类3", "商品分类3的说明TODO"),
	prlgl4("商品分类4", "商品分类4的说明TODO"),
	prlgl5("商品分类5", "商品分类5的说明TODO"),
	prlgl6("商品分类6", "商品分类6的说明TODO");

	private String title;
	private String desc;

	ProductLabelGroupLayoutType(String title, String desc){
		this.title = title;
		this.desc = desc;
	}

	@Override
	public String showOptionName(){
		return name();
	}

	@Override
	public String showOptionTitle(){
		return this.title;
	}

	@Override
	public String showOptionDesc(){
		return this.desc;
	}

	@Override
	public MultiSelect showSelectItem(){
		return new MultiSelect(getClass().getSimpleName(),
				"产品标签组的布局", "产品标签组的布局");
	}
}
