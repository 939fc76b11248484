/*
 * Describes a content block of titled tabs, where each tab is a LabelProduct that selects its own
 * products by explicit ids, a ProductSource, or both. The block implements
 * MultiDelayRequireProduct and hands out its labels through showDelayRequireProducts. Each label
 * then reports on its own what to load and receives its own loaded products. Labels are kept in a
 * lazily created list that addLabel appends to. completeContentTest adds no checks, so a block
 * with no labels passes.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.require.DelayRequireProduct;
import com.braletor.mall.model.dto.multi.require.MultiDelayRequireProduct;
import com.braletor.mall.model.dto.multi.source.ProductSource;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.ProductLabelGroupLayoutType;
import com.braletor.mall.model.dto.multi.type.ProductSourceWayType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ProductLabelGroupContent extends Content implements MultiDelayRequireProduct {
    private ProductLabelGroupLayoutType layout;
    private List<LabelProduct> labels;

    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

    }
    @Override
    public List<? extends DelayRequireProduct> showDelayRequireProducts() {
        // Returns the labels list itself, which is null when no label was ever added or set. Each
        // element is a DelayRequireProduct that is filled on its own.
        return labels;
    }


    /**
     * One tab of the group. Its setters return this, so a label can be built in one chained
     * expression.
     */
    public static class LabelProduct implements DelayRequireProduct {
        @Desc("明确指定分组中对应的产品id")
        private List<Integer> productIds;

        @Desc("产品的来源")
        private ProductSource source;

        @Desc("综合source和productIds得到产品，这是计算出来的")
        private List<Object> hitProducts;

        @Desc("标签的名字")
        private String title;



        @Override
        public void fillRequireProducts(List<?> hitProducts) {
            // Follows the same rule as the group content: the list is created on the first fill
            // and later fills append to it. Two fills of 4 and then 6 products leave 10.
            if (this.hitProducts == null){
                this.hitProducts = new ArrayList<>();
            }
            this.hitProducts.addAll(hitProducts);
        }

        @Override
        public List<ProductSource> showLoadProductSourceParams() {
            return Stream.of(source).filter(Objects::nonNull).collect(Collectors.toList());
        }

        @Override
        public List<Integer> showLoadProductIds() {
            // Null ids become a new empty list, while non-null ids come back as the same list
            // instance.
            return Optional.ofNullable(productIds).orElseGet(() -> new ArrayList<>());
        }

        public List<Integer> getProductIds() {
            return productIds;
        }

        public LabelProduct setProductIds(List<Integer> productIds) {
            this.productIds = productIds;
            return this;
        }

        public ProductSource getSource() {
            return source;
        }

        public LabelProduct setSource(ProductSource source) {
            this.source = source;
            return this;
        }

        public List<Object> getHitProducts() {
            return hitProducts;
        }

        public LabelProduct setHitProducts(List<Object> hitProducts) {
            this.hitProducts = hitProducts;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public LabelProduct setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Makes sure the list exists, then appends each label in argument order. addLabel(a, b) on a
     * content that holds [x] gives [x, a, b].
     */
    public ProductLabelGroupContent addLabel(LabelProduct... labels){
        sureLabelsNotNull();
        Stream.of(labels).forEach(this.labels::add);
        return this;
    }
    public ProductLabelGroupContent sureLabelsNotNull(){
        if (this.labels == null) {
            this.labels = new ArrayList<>();
        }
        return this;
    }

    /**
     * Sample with two labels, each with a source limited to 10 and no explicit ids. Each label
     * therefore reports one source and no ids.
     */
    public static ProductLabelGroupContent createExample() {
        ProductLabelGroupContent content = new ProductLabelGroupContent();
        content.setLayout(ProductLabelGroupLayoutType.prlgl1);
        content.layout = ProductLabelGroupLayoutType.prlgl1;
        content.setOrder(1.45);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注----");
        LabelProduct label1 = new LabelProduct();
        label1.setSource(new ProductSource(ProductSourceWayType.allOnline,10));
        LabelProduct label2 = new LabelProduct();
        label2.setSource(new ProductSource(ProductSourceWayType.priority,10));
        label2.setTitle("label2");
        label1.setTitle("label1");
        content.addLabel(label1,label2);
        return content;
    }

    public List<LabelProduct> getLabels() {
        return labels;
    }

    public ProductLabelGroupContent setLabels(List<LabelProduct> labels) {
        this.labels = labels;
        return this;
    }



    public ProductLabelGroupLayoutType getLayout() {
        return layout;
    }

    public ProductLabelGroupContent setLayout(ProductLabelGroupLayoutType layout) {
        this.layout = layout;
        return this;
    }
}
