/*
 * A link target pointing at an in-app page, either by a preset page type or by a namespace. Per
 * the field descriptions, the namespace wins when both are set. Factories build a namespace-only,
 * a page-only and a combined sample.
 */
package com.braletor.mall.model.dto.multi.target;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.type.PageTargetType;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PageTarget extends LinkTarget {

    @Desc("对应的预设页面类型，优先使用namespace，没有就使用page对应的")
    private PageTargetType page;

    @Desc("转到某个页面对应的命名空间优先使用这个，没有就使用page对应的")
    private String namespace;

    public PageTargetType getPage() {
        return page;
    }

    public void setPage(PageTargetType page) {
        this.page = page;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    @SuppressWarnings("unused")
    public static List<PageTarget> createExampleAll() {
        // The namespace-only sample comes first, then the page-only one;
        // WordsContent.createExampleAll keeps this order.
        return Stream.of(PageTarget.createExampleNamespace(), PageTarget.createExamplePage()).collect(Collectors.toList());
    }

    public static PageTarget createExamplePage() {
        PageTarget page = new PageTarget();
        page.setPage(PageTargetType.user);
        return page;
    }

    public static PageTarget createExampleNamespace() {
        PageTarget page = new PageTarget();
        page.setNamespace("namespace");
        return page;
    }

    @SuppressWarnings("unused")
    public static PageTarget createExample() {
        PageTarget page = new PageTarget();
        page.setNamespace("namespace");
        page.setPage(PageTargetType.user);
        return page;
    }
}
