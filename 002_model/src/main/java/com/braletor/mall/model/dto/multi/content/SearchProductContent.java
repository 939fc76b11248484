/*
 * Describes a search content block that holds only prepareKeyword.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;

import java.util.function.Function;

public class SearchProductContent extends Content {
    private String prepareKeyword;
    /**
     * Empty override, so a null or empty prepareKeyword still passes.
     */
    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

    }

    public String getPrepareKeyword() {
        return prepareKeyword;
    }

    public void setPrepareKeyword(String prepareKeyword) {
        this.prepareKeyword = prepareKeyword;
    }
}
