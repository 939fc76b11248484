/*
 * Marks a product category frame block that carries only the shared Content fields. It adds no
 * fields and no validation, and its example is a bare instance.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;

import java.util.function.Function;

public class ProductCategoryFrameContent extends Content {
    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

    }

    public static ProductCategoryFrameContent createExample() {
        return new ProductCategoryFrameContent();
    }
}
