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

    @Insertable(require = "用户id")
    @Updatable(forbid = "用户id")
    @Desc("用户id")
    private Integer userId;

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

    @Insertable("默认地址")
    @Updatable(suffice = "默认地址")
    @Desc("默认地址")
    private Boolean commonUse;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public Boolean getCommonUse() {
        return commonUse;
    }

    public void setCommonUse(Boolean commonUse) {
        this.commonUse = commonUse;
    }
}
