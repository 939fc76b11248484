/*
 * Link target that points at a single product by its id, with a createExample helper that builds a
 * sample target.
 */
package com.braletor.mall.model.dto.multi.target;

import com.braletor.framework.util.bean.desc.Desc;

public class ProductTarget extends LinkTarget {

    @Desc("链接到的产品id")
    private Integer productId;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Sets the field directly to the sample id 1.
     */
    public static ProductTarget createExample() {
        ProductTarget target = new ProductTarget();
        target.productId = 1;
        return target;
    }
}
