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

    private static final long serialVersionUID = 58377187382621708L;

    @Insertable("商家id")
    @Updatable(forbid = "商家id")
    @Desc("商家id")
    private Integer siteId;

    @Insertable(require = "数据库连接地址")
    @Updatable(suffice = "数据库连接地址")
    @Desc("数据库连接地址")
    private String url;

    @Insertable(require = "数据库用户")
    @Updatable(suffice = "数据库用户")
    @Desc("数据库用户")
    private String username;

    @Insertable("数据库密码")
    @Updatable(suffice = "数据库密码")
    @Desc("数据库密码")
    private String password;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
