/*
 * Describes a micro page. It points to its multimedia JSON through multiJsonKey and carries a
 * title, a name, a merchant note and a soft-delete flag. It also holds login requirements, an
 * auth-override flag, navigation display and an access scheme id. The logic methods read these
 * fields with null treated as false, copy a page into a new unsaved backup, and choose the page's
 * own auth strategy or a parent one. beforeValiInsert fills defaults for three flags ahead of
 * insert validation.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.OptionalSpread;
import com.braletor.mall.model.dbto.able.HaveUnitMultiJsonAble;
import com.braletor.mall.model.dbto.paas.SitePhonePageAuthStrategyDbto;
import com.braletor.tdt.model.type.PhonePagePostionType;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * 微页面
 */
@DatabaseTransformObject
public class MultiPageModuleDbto extends AbstractDbtoEntity implements HaveUnitMultiJsonAble{
	private static final long serialVersionUID = 322086648878682668L;
	@Updatable(suffice = "内容对应的multiJsonKey")
	@Insertable(require = "内容对应的multiJsonKey")
	@Desc("内容对应的multiJsonKey")
	private String multiJsonKey;
	@Updatable(suffice = "网页的标题标题")
	@Insertable(require = "网页的标题标题")
	@Desc("网页的标题标题")
	private String pageTitle;
	/**
	 * The name is declared with minLength=2 for both insert and update.
	 */
	@Updatable(suffice = "微页面的名字",minLength=2)
	@Insertable(require = "微页面的名字",minLength=2)
	@Desc("微页面的名字")
	private String name;
	@Updatable(suffice = "商家备注说明")
	@Desc("商家备注说明")
	private String siteMarker;
	/**
	 * Marks a soft delete; the record is kept and only flagged. ifDelete and ifNotDelete read this
	 * flag.
	 */
	@Updatable(suffice = "是不是删除")
	@Insertable(require = "是不是删除")
	@Desc("是不是删除")
	private Boolean delete;
	/**
	 * The login wait has an update rule but no insert rule, so a new page may carry no value. The
	 * strategy built here passes it through as it is.
	 */
	@Updatable(value = "需要登录的等待时间")
	@Desc("需要登录的等待时间")
	private Integer requireLoginWait;
	@Updatable(value = "是否需要登录")
	@Insertable(value = "是否需要登录")
	@Desc("是否需要登录")
	private Boolean requireLogin;
	@Updatable(value = "权限策略是不是覆盖前者")
	@Insertable(value = "权限策略是不是覆盖前者")
	@Desc("权限策略是不是覆盖前者")
	private Boolean authCoverParent;
	@Updatable(value = "是不是要显示导航栏")
	@Insertable(value = "是不是要显示导航栏")
	@Desc("是不是要显示导航栏")
	private Boolean showNavigation;
	@Updatable(suffice = "用户访问限制的方案id")
	@Desc("用户访问限制的方案id")
	private Integer userAccessSchemeId;
	public String getMultiJsonKey() {
		return multiJsonKey;
	}
	public void setMultiJsonKey(String multiJsonKey) {
		this.multiJsonKey = multiJsonKey;
	}
	public String getPageTitle() {
		return pageTitle;
	}
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSiteMarker() {
		return siteMarker;
	}
	public void setSiteMarker(String siteMarker) {
		this.siteMarker = siteMarker;
	}
	public Boolean getDelete() {
		return delete;
	}
	public void setDelete(Boolean delete) {
		this.delete = delete;
	}
	public Integer getRequireLoginWait() {
		return requireLoginWait;
	}
	public void setRequireLoginWait(Integer requireLoginWait) {
		this.requireLoginWait = requireLoginWait;
	}

	public Boolean getShowNavigation() {
		return showNavigation;
	}
	public void setShowNavigation(Boolean showNavigation) {
		this.showNavigation = showNavigation;
	}
	public Boolean getRequireLogin() {
		return requireLogin;
	}
	public void setRequireLogin(Boolean requireLogin) {
		this.requireLogin = requireLogin;
	}
	public Boolean getAuthCoverParent() {
		return authCoverParent;
	}
	
	public void setAuthCoverParent(Boolean authCoverParent) {
		this.authCoverParent = authCoverParent;
	}
	
	public Integer getUserAccessSchemeId() {
		return userAccessSchemeId;
	}
	
	/**
	 * Unlike the other setters, this one returns this so it can be chained.
	 */
	public MultiPageModuleDbto setUserAccessSchemeId(Integer userAccessSchemeId) {
		this.userAccessSchemeId = userAccessSchemeId;
		return this;
	}
	/****************************逻辑***********************/
	/**
	 * 是不是当前id<br>
	 */
	public boolean matchId(int id) {
		// A page without an id never matches. intValue() compares numbers, not Integer object
		// identity.
		return this.getId() != null && this.getId().intValue() == id;
	}
	/**
	 * 是不是删除
	 * @return true 删除
	 */
	public boolean ifDelete() {
		// A null flag counts as not deleted.
		return delete != null && delete;
	}
	/**
	 * 是不是没删除
	 * @return false删除,true未删除
	 */
	public boolean ifNotDelete() {
		return !ifDelete();
	}
	/**
	 * 显示multi的key
	 */
	@Override
	public String[] showMultiJsonKeys() {
		return new String[] {multiJsonKey};
	}
	
	/**
	 * 创建一本当前页面的backup
	 */
	public MultiPageModuleDbto createBackup() {
		// No id is copied, so the backup is a new record.
		MultiPageModuleDbto backup = new MultiPageModuleDbto();
		// " 复本" is appended to the name and the note. A null name becomes " 复本" with a leading
		// space.
		backup.name = Optional.ofNullable(this.name).orElse("") + " 复本";
		backup.siteMarker = Optional.ofNullable(this.siteMarker).orElse("") + " 复本";
		// The backup points at the same multimedia record as the original; the JSON content itself
		// is not copied.
		backup.multiJsonKey = this.multiJsonKey;
		// The backup is always live, even when the source page is deleted.
		backup.delete = false;
		backup.pageTitle = this.pageTitle;
		backup.requireLogin = this.requireLogin;
		backup.authCoverParent = this.authCoverParent;
		backup.requireLoginWait = this.requireLoginWait;
		backup.showNavigation = this.showNavigation;
		backup.userAccessSchemeId = this.userAccessSchemeId;
		return backup;
	}
	
	/**
	 * 权限策略是不是覆盖前者
	 */
	public boolean ifAuthCoverParent() {
		// A null flag counts as false, so the page falls back to the parent strategy.
		return Optional.ofNullable(authCoverParent).orElse(false);
	}
	
	/**
	 * When the override flag is true, a strategy is built in memory from this page's own settings.
	 * Otherwise the supplier gives the parent's strategy, and it is only called in that branch.
	 */
	public SitePhonePageAuthStrategyDbto currBeanSuitablePhonePageAuthStrategy(Supplier<SitePhonePageAuthStrategyDbto> parentStrategySupplier) {
		if(ifAuthCoverParent()) {
			// The id is fixed at -1 and the position is subject. requireLogin and requireLoginWait
			// are passed as they are and may be null.
			return new SitePhonePageAuthStrategyDbto(Integer.valueOf(-1), 
									authCoverParent, 
									PhonePagePostionType.subject, 
									requireLogin, 
									requireLoginWait);
		}else {
			return parentStrategySupplier.get();
		}
	}
	/**
	 * insert校验之前补上默认值
	 */
	@Override
	public void beforeValiInsert() {
		// Only these three flags get a false default; requireLogin is not defaulted and may still
		// be null at insert.
		this.showNavigation = OptionalSpread.valueOnAbsent(showNavigation, false);
		this.delete = OptionalSpread.valueOnAbsent(delete, false);
		this.authCoverParent = OptionalSpread.valueOnAbsent(authCoverParent, false);
	}
}
