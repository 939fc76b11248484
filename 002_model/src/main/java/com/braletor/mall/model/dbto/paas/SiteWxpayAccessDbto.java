/*
 * Holds a site's WeChat Pay access settings as a database transform object and turns them into the
 * payment library's config objects. The appid, its type, secrets, merchant number and key, and
 * certificate data live in fields. mapperWxpayServerConfig and mapperWxpayConfig copy them into a
 * WxPublicPayConfig and a WxMappPayConfig, and take the certificate from the text form before the
 * raw bytes. hideSecret wipes those same credential fields in place, so any mapping on the same
 * instance has to happen before it. matchAppid and matchAppidType let callers pick a record by
 * appid and by appid type.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.third.weixin.WeixinAppidType;
import com.braletor.framework.third.weixin.pay.model.WxMappPayConfig;
import com.braletor.framework.third.weixin.pay.model.WxPublicPayConfig;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.string.StringUtil;
import com.braletor.mall.model.dbto.able.BelongSiteAble;

import java.util.Date;

/**
 * 
 * 微信接入设置dbto
 *
 */
@DatabaseTransformObject
public class SiteWxpayAccessDbto
    extends AbstractDbtoEntity
    implements BelongSiteAble {
    /**
     * Fixed serialization id; changing it stops instances written under the current value from
     * being deserialized.
     */
    private static final long serialVersionUID = -5093460620894339794L;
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
     * Both mappers read this field as the app secret, not appidSecret.
     */
    @Insertable("微信公众号密钥")
    @Updatable("微信公众号密钥")
    @Desc("微信公众号密钥，已有新字段代替")
    private String secret;
    /**
     * hideSecret clears this field, but neither mapper reads it.
     */
    @Insertable("微信公众号密钥")
    @Updatable("微信公众号密钥")
    @Desc("微信公众号密钥")
    private String appidSecret;
    @Insertable("商户key")
    @Updatable("商户key")
    @Desc("商户key")
    private String merchantKey;
    @Insertable("商户号")
    @Updatable("商户号")
    @Desc("商户号")
    private String merchantNo;
    @Updatable("验证用户openid")
    @Desc("验证用户openid")
    private String validateUserOpenid;
    @Updatable("最后一次验证通过时间")
    @Desc("最后一次验证通过时间")
    private Date validateMatchDate;
    @Updatable("最后一次验证完成时间")
    @Desc("最后一次验证完成时间")
    private Date validateTestDate;
    /**
     * Raw certificate bytes; the mappers use them only when certBytesString is null.
     */
    @Updatable("证书文件的字节编码")
    @Desc("证书文件的字节编码")
    private byte[] certFileBytes;
    /**
     * Certificate held as text; when it is non-null, the mappers convert it to UTF-8 bytes and
     * ignore certFileBytes.
     */
    @Updatable("证书的字节字符串")
    @Desc("证书的字节字符串")
    private String certBytesString;
    /**
     * Certificate password; only mapperWxpayServerConfig passes it on.
     */
    @Updatable("证书的密钥")
    @Desc("证书的密钥")
    private String certSecret;
    @Updatable("jsapi的路径")
    @Desc("jsapi的路径")
    private String jsapiPath;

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

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public String getJsapiPath() {
        return jsapiPath;
    }

    public void setJsapiPath(String jsapiPath) {
        this.jsapiPath = jsapiPath;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public WeixinAppidType getAppidType() {
        return appidType;
    }

    public void setAppidType(WeixinAppidType appidType) {
        this.appidType = appidType;
    }

    public String getValidateUserOpenid() {
        return validateUserOpenid;
    }

    public void setValidateUserOpenid(String validateUserOpenid) {
        this.validateUserOpenid = validateUserOpenid;
    }

    public Date getValidateMatchDate() {
        return validateMatchDate;
    }

    public void setValidateMatchDate(Date validateMatchDate) {
        this.validateMatchDate = validateMatchDate;
    }

    public Date getValidateTestDate() {
        return validateTestDate;
    }

    public void setValidateTestDate(Date validateTestDate) {
        this.validateTestDate = validateTestDate;
    }

    public byte[] getCertFileBytes() {
        return certFileBytes;
    }

    public void setCertFileBytes(byte[] certFileBytes) {
        this.certFileBytes = certFileBytes;
    }

    public String getCertSecret() {
        return certSecret;
    }

    public void setCertSecret(String certSecret) {
        this.certSecret = certSecret;
    }

    public String getAppidSecret() {
        return appidSecret;
    }

    public void setAppidSecret(String appidSecret) {
        this.appidSecret = appidSecret;
    }

    public String getCertBytesString() {
        return certBytesString;
    }

    public void setCertBytesString(String certBytesString) {
        this.certBytesString = certBytesString;
    }

    /**
     * Returns the same field as getSiteId.
     */
    @Override
    public Integer showSiteId() {
        return siteId;
    }

    /**
     * Clears these fields on this instance, so call it only on a copy that will not be mapped to a
     * pay config afterwards. appid and appidType keep their values.
     */
    public void hideSecret() {
        this.secret = null;
        this.appidSecret = null;
        this.certBytesString = null;
        this.merchantKey = null;
        this.merchantNo = null;
        this.certFileBytes = null;
        this.certSecret = null;
    }

    /**
     * Returns true for every instance and checks no field.
     */
    public boolean matchUseful() {
        return true;
    }

    /**
     * A record whose appid is null never matches; a null argument gives false, because
     * equals(null) is false.
     */
    public boolean matchAppid(String appid) {
        return this.appid != null && this.appid.equals(appid);
    }

    /**
     * Same rule for the type: a record whose appidType is null never matches, even when the
     * argument is null.
     */
    public boolean matchAppidType(WeixinAppidType appidType) {
        return this.appidType != null && this.appidType.equals(appidType);
    }

    /**
     * 映射微信服务商户的相关配置
     */
    public WxPublicPayConfig mapperWxpayServerConfig() {
        WxPublicPayConfig config = new WxPublicPayConfig();
        config.setAppId(appid);
        config.setAppSecret(secret);
        config.setMchId(merchantNo);
        config.setMchKey(merchantKey);
        // The text form wins: certBytesString "abc" yields its UTF-8 bytes; if certBytesString is
        // null, certFileBytes is passed as it is and may itself be null.
        if (certBytesString != null) {
            config.setMchCert(StringUtil.getUtf8Byte(certBytesString));
        } else {
            config.setMchCert(certFileBytes);
        }
        // Only this mapper sets the certificate secret; mapperWxpayConfig leaves it unset.
        config.setCertSecret(certSecret);
        return config;
    }

    /**
     * Builds the config from the same fields and with the same certificate choice as
     * mapperWxpayServerConfig, but without certSecret.
     */
    public WxMappPayConfig mapperWxpayConfig() {
        WxMappPayConfig config = new WxMappPayConfig();
        config.setAppId(appid);
        config.setAppSecret(secret);
        config.setMchId(merchantNo);
        config.setMchKey(merchantKey);
        if (certBytesString != null) {
            config.setMchCert(StringUtil.getUtf8Byte(certBytesString));
        } else {
            config.setMchCert(certFileBytes);
        }
        return config;
    }
}
