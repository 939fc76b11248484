/*
 * Root of a stored multimedia document: a format version plus an ordered list of Content blocks.
 * It is serialized through MultiFactory, and it can check every block for completeness with an
 * exception type the caller chooses.
 */
package com.braletor.mall.model.dto.multi;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.content.Content;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * One stored multimedia document: its format version and its contents.
 */
public class MultiContent {

    @Desc("格式的版本号")
    private String version;

    /**
     * Starts as an empty list, but Gson can still set it to null from json such as "contents":
     * null. For that reason length and completeTest both check for null.
     */
    @Desc("所有的内容")
    private List<Content> contents = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A null list counts as length 0, so ifContentEmpty is true both for null and for an empty
     * list.
     */
    public int length() {
        return contents == null ? 0 : contents.size();
    }

    public boolean ifContentEmpty() {
        return length() == 0;
    }

    public String toJson() {
        return MultiFactory.toJson(this);
    }

    /**
     * Every content must be complete.
     */
    public <E extends CustomException> void completeTest(Function<String, E> exceptionSupplier) throws E {
        // A null list passes without error. A list that contains a null element fails at that
        // element, before any later content is checked.
        if (contents != null) {
            for (Content content : contents) {
                if (content == null) {
                    throw exceptionSupplier.apply("多媒体内容不能为空");
                }
                content.completeTest(exceptionSupplier);
            }
        }
    }
}
