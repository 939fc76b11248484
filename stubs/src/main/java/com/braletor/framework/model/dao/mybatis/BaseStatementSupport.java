/*
 * Stand-in for the maker's framework: where the shared statement fragments live. The generated
 * mappers include them to render the reserved entries of MapParams.
 */
package com.braletor.framework.model.dao.mybatis;

public final class BaseStatementSupport {

    /** The namespace of the shared fragments. */
    public static final String NAMESPACE = "com.braletor.framework.model.dao.mybatis.BaseStatement";

    private BaseStatementSupport() {
    }

    public static String getStatementV1ResoucePath() {
        return "com/braletor/framework/model/dao/mybatis/BaseStatementV1.xml";
    }
}
