/*
 * Lets any implementer supply an option name, title and description, which the default
 * showTypeOptions packs into one SelectTypeOptions.
 */
package com.braletor.mall.model.dto.multi.bean;

/**
 * 描述:一个单选的可选类型对象
 *
 */
public interface OneSelectTypeOptions {

	public String showOptionName();

	public String showOptionDesc();

	public String showOptionTitle();

	public default SelectTypeOptions showTypeOptions() {
		return new SelectTypeOptions(this.showOptionName(), this.showOptionTitle(), this.showOptionDesc());
	}
}
