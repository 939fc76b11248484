/*
 * Holds one use-scope configuration: a subject type, a key, a title, a description and a match
 * weight. Through showRecordDesc, only the description is offered as the record's descriptive
 * text. The fields carry no insert or update annotations.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.mall.model.dbto.able.RecordDescAble;
import com.braletor.mall.model.type.UseScopeSubjectType;

/**
 * 使用范围的配置
 */
@DatabaseTransformObject
public class ScopeUseSubjectConfigDbto extends AbstractDbtoEntity implements RecordDescAble{
	private static final long serialVersionUID = -75499356351716653L;
	private UseScopeSubjectType subjectType;
	private String scopeDesc;
	private String scopeTitle;
	private String scopeKey;
	private Double matchWeight;
	public UseScopeSubjectType getSubjectType() {
		return subjectType;
	}
	public void setSubjectType(UseScopeSubjectType subjectType) {
		this.subjectType = subjectType;
	}
	
	public String getScopeDesc() {
		return scopeDesc;
	}
	public void setScopeDesc(String scopeDesc) {
		this.scopeDesc = scopeDesc;
	}
	public String getScopeTitle() {
		return scopeTitle;
	}
	public void setScopeTitle(String scopeTitle) {
		this.scopeTitle = scopeTitle;
	}
	public String getScopeKey() {
		return scopeKey;
	}
	public void setScopeKey(String scopeKey) {
		this.scopeKey = scopeKey;
	}
	
	public Double getMatchWeight() {
		return matchWeight;
	}
	/**
	 * The parameter is named useWeight but is stored into matchWeight.
	 */
	public void setMatchWeight(Double useWeight) {
		this.matchWeight = useWeight;
	}
	/**
	 * 显示记录描述
	 */
	@Override
	public String[] showRecordDesc() {
		return new String[] {this.scopeDesc};
	}
	
}
