/*
 * Holds a site's merchant account, meaning its merchant number and enterprise name, as a database
 * transform object tied to its site through showSiteId. It has plain getters and setters and no
 * other logic.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.BelongSiteAble;

@DatabaseTransformObject
public class SiteWxpayMarketAccountDbto
    extends AbstractDbtoEntity
    implements BelongSiteAble {
    @Insertable("商家id")
    @Updatable(forbid = "商家id")
    @Desc("商家id")
    private Integer siteId;
    @Insertable("商户号/id")
    @Updatable("商户号/id")
    @Desc("商户号")
    private String marketNumber;
    private String enterpriseName;

    @Override
    public Integer showSiteId() {
        return siteId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getMarketNumber() {
        return marketNumber;
    }

    public void setMarketNumber(String marketNumber) {
        this.marketNumber = marketNumber;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
