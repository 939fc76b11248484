/*
 * Registers, as a Spring component, the MyBatis mapper XML locations for the paas and site
 * sessions. Each list pairs its own mapper folder with the shared statement resource path from
 * BaseStatementSupport.
 */
package com.braletor.mall.dao;

import com.braletor.framework.model.dao.mybatis.BaseStatementSupport;
import com.braletor.framework.model.dao.mybatis.SqlMapperSupport;

import org.springframework.stereotype.Component;

@Component
public class MallSqlMapperSupport implements SqlMapperSupport {

    public static final String[] paasMapperPatterns = {"classpath:com/braletor/mall/dao/paas/mapper/*.xml", "classpath:" + BaseStatementSupport.getStatementV1ResoucePath()};

    public static final String[] siteMapperPatterns = {"classpath:com/braletor/mall/dao/site/mapper/*.xml", "classpath:" + BaseStatementSupport.getStatementV1ResoucePath()};

    @Override
    public String[] showPaasMapperPatterns() {
        // Returns the static array itself, so changing an entry changes it for every caller.
        return paasMapperPatterns;
    }

    @Override
    public String[] showSiteMapperPatterns() {
        return siteMapperPatterns;
    }
}
