/*
 * Builds a description of every selectable enum option type. create scans the package holding
 * TypeHelper for enums implementing MultiSelectOption and maps each one into a MultiSelect. The
 * result sits next to a version string that defaults to "1.0.0".
 */
package com.braletor.mall.model.dto.multi.desc;

import cn.hutool.core.util.ClassUtil;

import com.braletor.mall.model.dto.multi.type.TypeHelper;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MultiDesc {

    private String version = "1.0.0";

    private List<MultiSelect> selects;

    public List<MultiSelect> getSelects() {
        return selects;
    }

    public void setSelects(List<MultiSelect> selects) {
        this.selects = selects;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static MultiDesc create() {
        MultiDesc desc = new MultiDesc();
        // Each create call rescans the classpath, and the order of selects follows the scan
        // result.
        desc.selects = types().stream().map(MultiSelect::mapperFromType).collect(Collectors.toList());
        return desc;
    }

    @SuppressWarnings("unchecked")
    private static List<Class<MultiSelectOption>> types() {
        String packageName = TypeHelper.class.getPackage().getName();
        // Non-enum implementations are dropped; the unchecked cast lets the classes feed
        // MultiSelect::mapperFromType.
        return ClassUtil.scanPackageBySuper(packageName, MultiSelectOption.class)
                .stream().filter(Class::isEnum).map(t -> (Class<MultiSelectOption>) t).collect(Collectors.toList());
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
