/*
 * Maps a site row, whose one declared field is its name.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * A site (商家) of the mall.
 */
@DatabaseTransformObject
public class SiteDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 579933995942058403L;

    /**
     * The name is listed as required on insert and as suffice on update, both under the label
     * 商家名称.
     */
    @Insertable(require = "商家名称")
    @Updatable(suffice = "商家名称")
    @Desc("商家名称")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
