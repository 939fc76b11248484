package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * An express carrier.
 */
@DatabaseTransformObject
public class ExpressOperateMarketDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 707010209222883089L;

    @Insertable(require = "快递公司编码")
    @Updatable(forbid = "快递公司编码")
    @Desc("快递公司编码")
    private String code;

    @Insertable(require = "快递公司名称")
    @Updatable(suffice = "快递公司名称")
    @Desc("快递公司名称")
    private String name;

    @Insertable("快递公司logo")
    @Updatable(suffice = "快递公司logo")
    @Desc("快递公司logo")
    private String logo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
