/*
 * Wraps a list of coupon template items, each a template id and initial amount, and serialises it
 * with the Gson from GsonUtil.buildMilliSecondDateGson. No empty factory exists, so
 * templateMappers stays null until set or parsed.
 */
package com.braletor.mall.model.dto.coupon;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.string.GsonUtil;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ConsumeCouponTemplateMapperGather {

    private List<ConsumeCouponTemplateItem> templateMappers;

    /**
     * The same Gson builder is used here and in fromJson, so JSON written here reads back with the
     * same settings.
     */
    public String toJson(){
        return GsonUtil.buildMilliSecondDateGson().toJson(this);
    }

    public static ConsumeCouponTemplateMapperGather fromJson(String json){
        AssertUtil.assertMethodRequire(json,"json");
        return GsonUtil.buildMilliSecondDateGson().fromJson(json,ConsumeCouponTemplateMapperGather.class);
    }


    public static class ConsumeCouponTemplateItem{
        /**
         * Integer wrappers: either value is null when its key is absent, so unboxing needs a null
         * check.
         */
        private Integer templateId;
        private Integer initAmount;

        public Integer getTemplateId() {
            return templateId;
        }

        public void setTemplateId(Integer templateId) {
            this.templateId = templateId;
        }

        public Integer getInitAmount() {
            return initAmount;
        }

        public void setInitAmount(Integer initAmount) {
            this.initAmount = initAmount;
        }

        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this);
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<ConsumeCouponTemplateItem> getTemplateMappers() {
        return templateMappers;
    }

    public void setTemplateMappers(List<ConsumeCouponTemplateItem> templateMappers) {
        this.templateMappers = templateMappers;
    }
}
