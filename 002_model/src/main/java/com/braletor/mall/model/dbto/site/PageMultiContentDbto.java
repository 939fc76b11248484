package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * The multimedia content of a page, by the key of its stored json.
 */
@DatabaseTransformObject
public class PageMultiContentDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 197913021800803678L;

    @Insertable(require = "多媒体内容的key")
    @Updatable(suffice = "多媒体内容的key")
    @Desc("多媒体内容的key")
    private String multiJsonKey;

    public String getMultiJsonKey() {
        return multiJsonKey;
    }

    public void setMultiJsonKey(String multiJsonKey) {
        this.multiJsonKey = multiJsonKey;
    }
}
