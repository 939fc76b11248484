/*
 * Names the page scopes where components are used, plus an option key.
 */
package com.braletor.mall.model.type;

/**
 * 使用的组件类型
 */
public enum UseScopeSubjectType {
    userIndexPage,//用户首页
    ;

    public static final String floorsOption = "floorsOption";
}
