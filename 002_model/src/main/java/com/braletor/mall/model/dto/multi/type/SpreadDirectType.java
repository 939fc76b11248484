/*
 * Lists two spreading directions, right and down, and presents each as a MultiSelectOption whose
 * description carries a screen-fit suggestion.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

@Desc("延展方向类型枚举")
public enum SpreadDirectType implements MultiSelectOption{
	@Desc("向右平铺，建议屏幕右侧露一半出来") rightSpread("向右平铺", "向右平铺，建议屏幕右侧露一半出来"),
	@Desc("向下平铺，建议屏幕右侧正好完整显示") downSpread("向下平铺", "向下平铺，建议屏幕右侧正好完整显示");

	private String title;
	private String desc;
	SpreadDirectType(String title,String desc){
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
		// Null or short text would become name, title and the fixed suffix. Both descriptions here
		// are well over three characters, so they are returned as stored.
		return this.desc != null && this.desc.length() > 3 ? this.desc :
				name() + title + "的说明性文字待更新" ;
	}

	@Override
	public MultiSelect showSelectItem(){
		return new MultiSelect(getClass().getSimpleName(),
				"延展方向类型" , "延展方向类型");
	}
}
