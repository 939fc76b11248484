/*
 * Stores one statistics row linked to an index page through indexPageId. That field is required on
 * insert and has no Updatable annotation, unlike the page entity's fields.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.util.bean.desc.Desc;

@DatabaseTransformObject
public class MallIndexPageStatisticsDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 6966235503521386419L;

    /**首页的id*/
    @Insertable(require = "首页的id")
    @Desc("首页的id")
    private Integer indexPageId;

    public Integer getIndexPageId() {
        return indexPageId;
    }

    public void setIndexPageId(Integer indexPageId) {
        this.indexPageId = indexPageId;
    }
}
