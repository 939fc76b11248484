/*
 * Stores one certificate of a site's merchant account: the merchant number, serial number, private
 * key text and the apply and expiry dates, plus an optional use flag and sort weight. ifNowExpire
 * compares the current clock with expireDate, and ifNotNowExpire is its negation, so callers can
 * keep only live certificates. matchMarketAccountId picks the certificates of one account. Each
 * expiry check reads the clock anew, so two calls made around the expiry instant can disagree.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.BelongSiteAble;

import java.util.Date;

@DatabaseTransformObject
public class SiteWxpayMarketAccountCertificateDbto
    extends AbstractDbtoEntity
    implements BelongSiteAble, UseStatusOptional {
    @Insertable("商家id")
    @Updatable(forbid = "商家id")
    @Desc("商家id")
    private Integer siteId;
    /**
     * Links the certificate to a merchant account; matchMarketAccountId compares against this
     * field.
     */
    private Integer marketAccountId;
    @Insertable("商户号/id")
    @Updatable("商户号/id")
    @Desc("商户号")
    private String marketNumber;
    /**
     * serialNumber, privateKeyContent and the two dates carry no framework annotations, unlike
     * siteId and marketNumber.
     */
    private String serialNumber;
    private String privateKeyContent;
    private Date applyDate;
    private Date expireDate;
    
    private Boolean useStatus;
    private Double useSorter;
    
    public boolean ifNotNowExpire(){
        return !ifNowExpire();
    }
    
    /**
     * A certificate counts as expired only strictly after expireDate: when now equals expireDate
     * to the millisecond, after returns false and the certificate still counts as valid.
     */
    public boolean ifNowExpire(){
        Date now = new Date();
        return now.after(expireDate);
    }
    
    /**
     * Null check first, then an int comparison, so a record without marketAccountId never matches,
     * and 3 stored with 3 passed gives true.
     */
    public boolean matchMarketAccountId(int targetMarketAccountId){
        return marketAccountId!=null && targetMarketAccountId == marketAccountId.intValue();
    }
    
    /**
     * Primitive view of the nullable useStatus, computed by countUseStatus; showUseSorter does the
     * same for useSorter.
     */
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMarketNumber() {
        return marketNumber;
    }

    public void setMarketNumber(String marketNumber) {
        this.marketNumber = marketNumber;
    }

    public String getPrivateKeyContent() {
        return privateKeyContent;
    }

    public void setPrivateKeyContent(String privateKeyContent) {
        this.privateKeyContent = privateKeyContent;
    }

    public Date getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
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
