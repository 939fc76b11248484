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

    @Insertable("商家id")
    @Updatable(forbid = "商家id")
    @Desc("商家id")
    private Integer siteId;

    @Insertable(require = "快递100的customer")
    @Updatable(suffice = "快递100的customer")
    @Desc("快递100的customer")
    private String customer;

    @Insertable(require = "快递100的key")
    @Updatable(suffice = "快递100的key")
    @Desc("快递100的key")
    private String traceKey;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getTraceKey() {
        return traceKey;
    }

    public void setTraceKey(String traceKey) {
        this.traceKey = traceKey;
    }
}
