/*
 * Lists two display modes, timed carousel rolling and fixed-height spreading to the right, and
 * presents each as a MultiSelectOption keyed by its constant name.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

public enum ShowSwitchType implements MultiSelectOption{
	@Desc("定时滚动轮播") roll ("定时滚动轮播","定时滚动轮播"),
	@Desc("统一高度向右自由延展") spread("统一高度向右自由延展", "统一高度向右自由延展");

	private String title;
	private String desc;

	ShowSwitchType(String title, String desc){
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
		// Both descriptions exceed three characters, at six and ten, so neither falls back to
		// name, title and the fixed suffix.
		return this.desc != null && this.desc.length() > 3 ? this.desc :
				name() + title + "的说明性文字待更新" ;
	}

	@Override
	public MultiSelect showSelectItem(){
		return new MultiSelect(getClass().getSimpleName(),
				"显示类型" , "显示类型");
	}
}
