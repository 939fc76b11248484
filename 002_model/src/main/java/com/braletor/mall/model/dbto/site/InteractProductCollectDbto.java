/*
 * Records that a user collected a product at a given time, using only a user id, a product id and
 * an action date. All three fields carry require on @Insertable and forbid on @Updatable, and the
 * class adds no behaviour beyond accessors.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Date;

@DatabaseTransformObject
public class InteractProductCollectDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = -3079138775230356943L;

    @Insertable(require = "用户的id")
    @Updatable(forbid = "用户的id")
    @Desc("用户的id")
    private Integer userId;

    @Insertable(require = "产品的id")
    @Updatable(forbid = "产品的id")
    @Desc("商品的id")
    private Integer productId;

    @Insertable(require = "收藏行为的时间")
    @Updatable(forbid = "收藏行为的时间")
    @Desc("收藏行为的时间")
    private Date actionDate;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Returns the stored Date reference, so mutating it changes this entity's actionDate directly.
     */
    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

}
