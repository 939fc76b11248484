/*
 * Row object for a buyer's receiving address. Only the owning user id is declared in this class.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * A buyer's own receiving address.
 */
@DatabaseTransformObject
public class UserSettingAcceptAddressDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 137476823241248834L;

    /**
     * The owning user is required on insert and forbid on update, so the address stays with the
     * buyer it was created for.
     */
    @Insertable(require = "用户id")
    @Updatable(forbid = "用户id")
    @Desc("用户id")
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
