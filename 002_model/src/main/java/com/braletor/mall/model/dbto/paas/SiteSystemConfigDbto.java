/*
 * Holds one site's system settings as a persistable entity: the secret and expiry used for tokens,
 * plus the admin and user domains. siteId is marked forbid for update. The two token fields carry
 * only Updatable marks and no Insertable mark, unlike the domains.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

@DatabaseTransformObject
public class SiteSystemConfigDbto extends AbstractDbtoEntity{
	
	private static final long serialVersionUID = -7567160468899382178L;

	@Insertable("商家id")
	@Updatable(forbid = "商家id")
	private Integer siteId;
	
	/**
	 * 生成token的密钥
	 */
	@Updatable(suffice = "生成token的密钥")
	private String tokenSecret;
	
	/**
	 * token过期时间
	 */
	@Updatable(suffice = "token过期时间")
	private Integer tokenExpire;
	
	/**
	 * 站点管理维护用的域名
	 */
	@Insertable("站点管理维护用的域名")
	@Updatable(suffice = "站点管理维护用的域名")
	private String adminDomain;
	
	/**
	 * 站点用户使用的域名。
	 */
	@Insertable("站点用户使用的域名。")
	@Updatable(suffice = "站点用户使用的域名。")
	private String userDomain;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

	/**
	 * No unit is stated for the expiry; the value is stored as given and nothing in this class
	 * reads it.
	 */
	public Integer getTokenExpire() {
		return tokenExpire;
	}

	public void setTokenExpire(Integer tokenExpire) {
		this.tokenExpire = tokenExpire;
	}

	public String getAdminDomain() {
		return adminDomain;
	}

	public void setAdminDomain(String adminDomain) {
		this.adminDomain = adminDomain;
	}

	/**
	 * Both domain fields are plain Strings, and no format check happens in this class.
	 */
	public String getUserDomain() {
		return userDomain;
	}

	public void setUserDomain(String userDomain) {
		this.userDomain = userDomain;
	}
	
	
	
}
