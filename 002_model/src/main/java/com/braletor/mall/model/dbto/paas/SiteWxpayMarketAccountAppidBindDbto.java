/*
 * Links a site's merchant account, by marketAccountId, to a WeChat appid and its type, with an
 * optional use flag and sort weight. Callers can filter bindings with matchMarketAccountId and
 * matchAppid. They read the flag and the weight as primitives through showUseStatus and
 * showUseSorter, which pass the nullable fields to countUseStatus and countUseSorter.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.third.weixin.WeixinAppidType;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.BelongSiteAble;

@DatabaseTransformObject
public class SiteWxpayMarketAccountAppidBindDbto
    extends AbstractDbtoEntity
    implements BelongSiteAble, UseStatusOptional {
    @Insertable("商家id")
    @Updatable(forbid = "商家id")
    @Desc("商家id")
    private Integer siteId;
    @Insertable("微信公众号appid")
    @Updatable("微信公众号appid")
    @Desc("微信公众号appid")
    private String appid;
    @Insertable("微信公众号appid的类型")
    @Updatable("微信公众号appid的类型")
    @Desc("微信公众号appid的类型")
    private WeixinAppidType appidType;
    /**
     * Merchant account this binding belongs to; while it is null, matchMarketAccountId never
     * matches the record.
     */
    private Integer marketAccountId;

    /**
     * Both this field and useSorter are nullable; use showUseStatus and showUseSorter when a
     * primitive is needed.
     */
    private Boolean useStatus;
    private Double useSorter;

    /**
     * The int argument is boxed for equals, so 7 stored and 7 passed gives true, and a null stored
     * id gives false.
     */
    public boolean matchMarketAccountId(int targetMarketAccountId) {
        return this.marketAccountId != null && this.marketAccountId.equals(targetMarketAccountId);
    }

    /**
     * The argument goes to AssertUtil.assertMethodRequire first, and equals is called on the
     * argument, so a record whose appid is null gives false.
     */
    public boolean matchAppid(String targetAppid) {
        AssertUtil.assertMethodRequire(targetAppid, "targetAppid");
        return targetAppid.equals(this.appid);
    }

    public boolean showUseStatus() {
        return countUseStatus(useStatus);
    }

    public double showUseSorter() {
        return countUseSorter(useSorter);
    }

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

    public WeixinAppidType getAppidType() {
        return appidType;
    }

    public void setAppidType(WeixinAppidType appidType) {
        this.appidType = appidType;
    }

    public Integer getMarketAccountId() {
        return marketAccountId;
    }

    public void setMarketAccountId(Integer marketAccountId) {
        this.marketAccountId = marketAccountId;
    }

    public Boolean getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(Boolean useStatus) {
        this.useStatus = useStatus;
    }

    public Double getUseSorter() {
        return useSorter;
    }

    public void setUseSorter(Double useSorter) {
        this.useSorter = useSorter;
    }

}
