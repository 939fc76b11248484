/*
 * A bundle of coupon templates with its own title, usage note and merchant remark. The member
 * templates are stored twice, as a JSON parameter string and as a comma-separated list of template
 * ids kept alongside it. Only accessors follow, so nothing here parses either string or keeps the
 * two in step.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * 券模板套餐
 */
@DatabaseTransformObject
public class TradeConsumeCouponTemplateGatherDbto extends AbstractDbtoEntity {

    /**
     * 券模板的名字
     */
    @Insertable(require = "券模板的名字")
    @Updatable(suffice = "券模板的名字")
    @Desc("券模板的名字")
    private String title;
    /**
     * 使用说明
     */
    @Insertable(require = "使用技巧使用说明")
    @Updatable(suffice = "使用技巧使用说明")
    @Desc("使用技巧使用说明")
    private String useSkill;
    /**
     * 商家端做的备注
     */
    @Insertable(require = "商家端做的备注")
    @Updatable(suffice = "商家端做的备注")
    @Desc("商家端做的备注")
    private String siteMarker;
    /**
     * 模板json参数
     */
    @Insertable(require = "模板json参数")
    @Updatable(suffice = "模板json参数")
    @Desc("模板json参数")
    private String mapperTemplateJson;

    /**
     * 冗余套餐对应的模板id，使用逗号隔开
     */
    @Insertable(require = "冗余套餐对应的模板id，使用逗号隔开")
    @Updatable(suffice = "冗余套餐对应的模板id，使用逗号隔开")
    @Desc("冗余套餐对应的模板id，使用逗号隔开")
    private String mapperTemplateItems;

    //========================generated=================================

    public String getMapperTemplateJson() {
        // Returned as the stored string; no parsing or validation of the JSON happens in this
        // class.
        return mapperTemplateJson;
    }

    public void setMapperTemplateJson(String mapperTemplateJson) {
        this.mapperTemplateJson = mapperTemplateJson;
    }

    public String getMapperTemplateItems() {
        // The comma-separated template ids, such as "3,7,12". The field description says they
        // duplicate the templates in mapperTemplateJson, but no check here makes the two agree.
        return mapperTemplateItems;
    }

    public void setMapperTemplateItems(String mapperTemplateItems) {
        // Stored as given, so the format of the id list depends entirely on what the caller passes
        // in.
        this.mapperTemplateItems = mapperTemplateItems;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUseSkill() {
        return useSkill;
    }

    public void setUseSkill(String useSkill) {
        this.useSkill = useSkill;
    }

    public String getSiteMarker() {
        return siteMarker;
    }

    public void setSiteMarker(String siteMarker) {
        this.siteMarker = siteMarker;
    }
}
