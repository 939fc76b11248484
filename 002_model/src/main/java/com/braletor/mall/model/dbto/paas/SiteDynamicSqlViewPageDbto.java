/*
 * Describes a page built on a SQL view as a persistable entity: the view's id, a title and page
 * sizes, all three marked require for insert. Setters return this so calls can be chained.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

@DatabaseTransformObject
public class SiteDynamicSqlViewPageDbto extends AbstractDbtoEntity {
	
	/**
	 * sql视图
	 */
	@Insertable(require = "sql视图")
	@Updatable(suffice = "sql视图")
	private Integer sqlViewId;
	
	/**
	 * 页面的标题
	 */
	@Insertable(require = "页面的标题")
	@Updatable(suffice = "页面的标题")
	private String title;
	
	/**
	 * 页面分页尺寸
	 */
	@Insertable(require = "页面分页尺寸")
	@Updatable(suffice = "页面分页尺寸")
	private String pageSizes;

	public Integer getSqlViewId() {
		return this.sqlViewId;
	}
	
	public SiteDynamicSqlViewPageDbto setSqlViewId(Integer sqlViewId) {
		this.sqlViewId = sqlViewId;
		return this;
	}

	public String getTitle() {
		return this.title;
	}
	
	public SiteDynamicSqlViewPageDbto setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * pageSizes is kept as a raw String; nothing here parses it or checks its format.
	 */
	public String getPageSizes() {
		return this.pageSizes;
	}
	
	public SiteDynamicSqlViewPageDbto setPageSizes(String pageSizes) {
		this.pageSizes = pageSizes;
		return this;
	}
}
