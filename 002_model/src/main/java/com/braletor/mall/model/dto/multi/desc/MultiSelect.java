/*
 * Describes a select built from an enum that implements MultiSelectOption. The header name, title
 * and description come from the first constant's showSelectItem, and the options come from mapping
 * every constant in declaration order.
 */
package com.braletor.mall.model.dto.multi.desc;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A select made from an enum: its header comes from showSelectItem, its options from every constant.
 */
public class MultiSelect {

    private String name;

    private String title;

    private String desc;

    private List<MultiOption> options = new ArrayList<>();

    public MultiSelect(String name, String title, String desc) {
        this.name = name;
        this.title = title;
        this.desc = desc;
    }

    /**
     * The header is taken from constants[0] alone, so an enum with no constants throws
     * ArrayIndexOutOfBoundsException. A class that is not an enum returns null from
     * getEnumConstants and throws NullPointerException.
     */
    public static MultiSelect mapperFromType(Class<MultiSelectOption> type) {
        MultiSelectOption[] constants = type.getEnumConstants();
        MultiSelect select = constants[0].showSelectItem();
        // This replaces the options list made in the constructor with one option per constant, in
        // declaration order.
        select.options = Stream.of(constants).map(MultiSelectOption::mapperDescBean).collect(Collectors.toList());
        return select;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<MultiOption> getOptions() {
        return options;
    }
}
