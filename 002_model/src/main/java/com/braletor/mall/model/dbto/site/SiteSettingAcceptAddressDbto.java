/*
 * Carries one delivery address between callers and the database layer through plain getters and
 * setters: title, phone, recipient name, province, city, county, detail, area code, default flag
 * and postal code. Each field has the same Chinese label in its Insertable, Updatable and Desc
 * annotations. vailAddAddress checks that the fields are filled. ifSetCommonUse reports whether
 * the default flag was given at all.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;

@DatabaseTransformObject
public class SiteSettingAcceptAddressDbto extends AbstractDbtoEntity {
    private static final long serialVersionUID = -5100069992124399L;
    /**
     * The require and suffice values repeat the field's Desc label, so renaming a label means
     * changing all three annotations together.
     */
    @Insertable(require = "标题")
    @Updatable(suffice = "标题")
    @Desc("标题")
    private String title;
    @Insertable(require = "电话")
    @Updatable(suffice = "电话")
    @Desc("电话")
    private String phone;


    @Insertable(require = "收货人姓名")
    @Updatable(suffice = "收货人姓名")
    @Desc("收货人姓名")
    private String personName;

    @Insertable(require = "省")
    @Updatable(suffice = "省")
    @Desc("省")
    private String province;

    @Insertable(require = "市")
    @Updatable(suffice = "市")
    @Desc("市")
    private String city;

    @Insertable(require = "区")
    @Updatable(suffice = "区")
    @Desc("区")
    private String county;

    @Insertable(require = "详细地址")
    @Updatable(suffice = "详细地址")
    @Desc("详细地址")
    private String detail;

    @Insertable(require = "区号")
    @Updatable(suffice = "区号")
    @Desc("区号")
    private String areaCode;

    /**
     * This is a boxed Boolean so that null can mean the flag was not supplied, which is distinct
     * from an explicit false. ifSetCommonUse depends on that difference, so changing this to a
     * primitive would make it always return true.
     */
    @Insertable(require = "默认地址")
    @Updatable(suffice = "默认地址")
    @Desc("默认地址")
    private Boolean commonUse;

    @Insertable(require = "邮政编码")
    @Updatable(suffice = "邮政编码")
    @Desc("邮政编码")
    private String postalCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Boolean getCommonUse() {
        return commonUse;
    }

    public void setCommonUse(Boolean commonUse) {
        this.commonUse = commonUse;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Calls AssertUtil.assertNotEmpty on every field in turn and pairs each value with a message
     * that names the field. commonUse is passed as the boxed Boolean rather than a string, so its
     * emptiness check sees only the object.
     */
    public void vailAddAddress() {
        AssertUtil.assertNotEmpty(phone, "phone不能为空");
        AssertUtil.assertNotEmpty(title, "title不能为空");
        AssertUtil.assertNotEmpty(phone, "phone不能为空");
        AssertUtil.assertNotEmpty(personName, "personName不能为空");
        AssertUtil.assertNotEmpty(province, "province不能为空");
        AssertUtil.assertNotEmpty(city, "city不能为空");
        AssertUtil.assertNotEmpty(county, "county不能为空");
        AssertUtil.assertNotEmpty(detail, "detail不能为空");
        AssertUtil.assertNotEmpty(areaCode, "areaCode不能为空");
        AssertUtil.assertNotEmpty(commonUse, "commonUse不能为空");
        AssertUtil.assertNotEmpty(postalCode, "postalCode不能为空");
    }
    /**
     * Returns true whenever commonUse is non-null, including an explicit false. After
     * setCommonUse(false) it returns true, and on a fresh instance it returns false, so a caller
     * can tell an omitted flag from one set to false.
     */
    public boolean ifSetCommonUse(){
        return commonUse!=null;
    }
}
