/*
 * Maps a site's Kuaidi100 trace account row, whose one declared field is the site id.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * A site's Kuaidi100 account for tracing parcels: one row per site.
 */
@DatabaseTransformObject
public class SiteKuaidi100TraceOperateDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 451187437132729790L;

    /**
     * Labelled 商家id for insert, update and description; on update it is listed under forbid.
     */
    @Insertable("商家id")
    @Updatable(forbid = "商家id")
    @Desc("商家id")
    private Integer siteId;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }
}
