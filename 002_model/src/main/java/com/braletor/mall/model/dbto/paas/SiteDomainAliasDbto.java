/*
 * Maps one site's domain alias as a persistable entity: an alias domain paired with the target
 * domain it stands for, owned by a site id, with plain accessors and no checks.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

@DatabaseTransformObject
public class SiteDomainAliasDbto extends AbstractDbtoEntity {

	private static final long serialVersionUID = -5562466755357828026L;
	
	/**
	 * Unlike the two domain fields, siteId is marked forbid for update, so it is meant to stay
	 * fixed after insert.
	 */
	@Insertable("商家id")
	@Updatable(forbid = "商家id")
	private Integer siteId;
	
	@Insertable("目标域名")
	@Updatable(suffice = "目标域名")
	private String targetDomain;
	
	@Insertable("别名")
	@Updatable(suffice = "别名")
	private String aliasDomain;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getTargetDomain() {
		return targetDomain;
	}

	public void setTargetDomain(String targetDomain) {
		this.targetDomain = targetDomain;
	}

	public String getAliasDomain() {
		return aliasDomain;
	}

	public void setAliasDomain(String aliasDomain) {
		this.aliasDomain = aliasDomain;
	}
}
