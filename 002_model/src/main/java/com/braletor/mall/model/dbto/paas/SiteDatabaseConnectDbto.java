/*
 * Maps a site's database connection row, whose one declared field is the site id. The id is
 * labelled 商家id for insert, update and description, and its Updatable annotation lists it under
 * forbid.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * The database a site's rows live in: one row per site.
 */
@DatabaseTransformObject
public class SiteDatabaseConnectDbto extends AbstractDbtoEntity {

    /**
     * Kept fixed so serialized beans stay compatible as long as the fields do not change.
     */
    private static final long serialVersionUID = 58377187382621708L;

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
