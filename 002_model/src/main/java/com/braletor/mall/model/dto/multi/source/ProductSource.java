package com.braletor.mall.model.dto.multi.source;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.type.ProductSourceWayType;

/**
 * Where a product block draws its products from, and how many it takes.
 */
public class ProductSource {

    @Desc("产品来源的类型")
    private ProductSourceWayType wayType;

    @Desc("最多取多少个产品")
    private Integer limit;

    public ProductSource() {
    }

    public ProductSource(ProductSourceWayType wayType, int limit) {
        this.wayType = wayType;
        this.limit = limit;
    }

    /**
     * A source can be loaded once it has a way and a positive limit.
     */
    public boolean complate() {
        return wayType != null && limit != null && limit > 0;
    }

    public ProductSourceWayType getWayType() {
        return wayType;
    }

    public void setWayType(ProductSourceWayType wayType) {
        this.wayType = wayType;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
