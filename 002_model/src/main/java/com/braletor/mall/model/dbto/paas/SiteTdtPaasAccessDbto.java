package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * A site's access to the tdt distribution platform.
 */
@DatabaseTransformObject
public class SiteTdtPaasAccessDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 140675692290388285L;

    @Insertable("商家id")
    @Updatable(forbid = "商家id")
    @Desc("商家id")
    private Integer siteId;

    @Insertable(require = "接入的key")
    @Updatable(suffice = "接入的key")
    @Desc("接入的key")
    private String accessKey;

    @Insertable(require = "接入的密钥")
    @Updatable(suffice = "接入的密钥")
    @Desc("接入的密钥")
    private String accessSecret;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }
}
