/*
 * Lists two color themes for the audio window and presents each as a MultiSelectOption keyed by
 * its constant name.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

/**
 * 音频窗口的类型
 */
@Desc("音频窗口的类型")
public enum VoiceFrameThemeType implements MultiSelectOption{
	@Desc("黑色经典") dark("黑色经典", "黑色经典"),
	@Desc("深色") light("深色沉重", "深色沉重");

	private String title;
	private String desc;

	VoiceFrameThemeType(String title, String desc){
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
		// Both descriptions have four characters, just over the three-character threshold. A
		// description of three or fewer characters would be replaced by name, title and the fixed
		// suffix.
		return this.desc != null && this.desc.length() > 3 ? this.desc :
				name() + title + "的说明性文字待更新" ;
	}

	@Override
	public MultiSelect showSelectItem(){
		return new MultiSelect(getClass().getSimpleName(),
				"音频窗口的类型" , "音频窗口的类型");
	}
}
