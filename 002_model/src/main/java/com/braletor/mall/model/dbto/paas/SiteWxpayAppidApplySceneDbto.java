/*
 * Records, for one site, a WeChat appid together with the payment apply-scene status kept for it,
 * as a plain database transform object with getters and setters. showSiteId exposes siteId for
 * BelongSiteAble.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.BelongSiteAble;
import com.braletor.mall.model.dto.wxpay.WxpayApplySceneStatus;

/**
 * 微信公众号appid的支付申请场景
 *
 */
@DatabaseTransformObject
public class SiteWxpayAppidApplySceneDbto
    extends AbstractDbtoEntity
    implements BelongSiteAble {
    @Insertable("商家id")
    @Updatable(forbid = "商家id")
    @Desc("商家id")
    private Integer siteId;
    @Insertable("微信公众号appid")
    @Updatable("微信公众号appid")
    @Desc("微信公众号appid")
    private String appid;
    private WxpayApplySceneStatus scene;

    /**
     * Returns the same field as getSiteId.
     */
    @Override
    public Integer showSiteId() {
        return siteId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public WxpayApplySceneStatus getScene() {
        return scene;
    }

    public void setScene(WxpayApplySceneStatus scene) {
        this.scene = scene;
    }
}
