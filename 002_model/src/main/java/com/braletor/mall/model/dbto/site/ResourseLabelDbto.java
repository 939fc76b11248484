/*
 * Plain row object for a label that groups resources. It holds a single name property whose insert
 * and update handling is set by the framework write annotations.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * A label that groups resources.
 */
@DatabaseTransformObject
public class ResourseLabelDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 714199073842254903L;

    /**
     * The name is marked require for insert and suffice for update, the same markings as the
     * resource address in ResourseDbto.
     */
    @Insertable(require = "标签名称")
    @Updatable(suffice = "标签名称")
    @Desc("标签名称")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
