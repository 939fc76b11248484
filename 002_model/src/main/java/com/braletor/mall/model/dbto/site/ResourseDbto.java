/*
 * Plain row object for an uploaded resource. It holds a resource address and a display name as
 * bean properties built on AbstractDbtoEntity, and the framework write annotations on each field
 * set how that field is handled on insert and update.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * An uploaded resource, such as a photo.
 */
@DatabaseTransformObject
public class ResourseDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 198215826080527329L;

    @Insertable(require = "资源地址")
    @Updatable(suffice = "资源地址")
    @Desc("资源地址")
    private String resUrl;

    @Insertable("资源名称")
    @Updatable(suffice = "资源名称")
    @Desc("资源名称")
    private String name;

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
