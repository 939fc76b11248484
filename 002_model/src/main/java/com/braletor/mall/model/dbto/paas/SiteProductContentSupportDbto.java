/*
 * Records one product content type supported by a site as a persistable entity, with plain
 * accessors and no checks.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.ProductContentType;

 	@DatabaseTransformObject
public class SiteProductContentSupportDbto extends AbstractDbtoEntity{

	private static final long serialVersionUID = 4107515292269914575L;
	
 	/**
 	 * 站点id
 	 */
 	@Updatable("站点id")
 	@Insertable("站点id")
 	@Desc("站点id")
 	private Integer siteId;
 	
 	/**
 	 * 支持的产品内容类型
 	 */
 	@Updatable(suffice = "支持的产品内容类型")
 	@Insertable("支持的产品内容类型")
 	@Desc("支持的产品内容类型")
 	private ProductContentType type;

	/**
	 * Unlike the siteId fields of the other classes here, this one carries a plain Updatable mark
	 * rather than forbid, while type uses suffice.
	 */
	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public ProductContentType getType() {
		return type;
	}

	public void setType(ProductContentType type) {
		this.type = type;
	}
	
	
}
