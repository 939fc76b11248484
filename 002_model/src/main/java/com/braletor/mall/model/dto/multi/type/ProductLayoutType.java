/*
 * Lists four product layouts, each defined by where its picture sits, and presents each as a
 * MultiSelectOption keyed by its constant name, with showSelectItem labelling the set by this
 * enum's simple class name.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

@Desc("产品的布局的枚举")
public enum ProductLayoutType implements MultiSelectOption{
	@Desc("产品布局1，图片在上") prl1("产品布局1", "图片在上"),
	@Desc("产品布局2，全局的图片") prl2("产品布局2", "全局的图片"),
	@Desc("产品布局3，图片在右") prl3("产品布局3", "图片在右"),
	@Desc("产品布局4，图片在左") prl4("产品布局4", "图片在左");

	private String title;
	private String desc;

	ProductLayoutType(String title, String desc){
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
		// Text longer than three characters is returned as is; null or shorter text becomes name,
		// title and a fixed suffix, such as "prl1产品布局1的说明性文字待更新". All four descriptions here have
		// four characters, so the stored text wins.
		return this.desc != null && this.desc.length() > 3 ? this.desc :
				name() + title + "的说明性文字待更新" ;
	}

	@Override
	public MultiSelect showSelectItem(){
		return new MultiSelect(getClass().getSimpleName(),
				"产品的布局的枚举" , "产品的布局的枚举" );
	}
}
