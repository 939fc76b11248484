/*
 * Stores a SQL statement together with the JSON used to build a TableDefine for it. Both fields
 * are marked forbid for update, and the parsed definition is rebuilt on demand rather than kept in
 * a field.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.core.exception.standard.CustomExceptionSupplier;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.sql.view.bean.TableDefine;

@DatabaseTransformObject
public class SiteDynamicSqlViewDbto extends AbstractDbtoEntity {
	
	/**
	 * sql语句
	 */
	@Insertable(require = "sql语句")
	@Updatable(forbid = "sql语句")
	private String sqlStatement;
	
	/**
	 * 解析器的json
	 */
	@Insertable(require = "解析器的json")
	@Updatable(forbid = "解析器的json")
	private String resolveJson;

	/**
	 * A null resolveJson passes unchecked; otherwise the JSON is parsed and the result discarded,
	 * so any failure comes from TableDefine.fromJson itself.
	 */
	@Override
	public SiteDynamicSqlViewDbto validateIfPresent(CustomExceptionSupplier exceptionSupplier) {
		if(resolveJson != null) {
			TableDefine.fromJson(this.resolveJson);
		}
		return this;
	}
	
	/**
	 * Parses the JSON again on every call and adds no null check of its own.
	 */
	public TableDefine showResolveDefine() {
		return TableDefine.fromJson(resolveJson);
	}

	public String getSqlStatement() {
		return this.sqlStatement;
	}
	
	public SiteDynamicSqlViewDbto setSqlStatement(String sqlStatement) {
		this.sqlStatement = sqlStatement;
		return this;
	}

	public String getResolveJson() {
		return this.resolveJson;
	}
	
	public SiteDynamicSqlViewDbto setResolveJson(String resolveJson) {
		this.resolveJson = resolveJson;
		return this;
	}
}
