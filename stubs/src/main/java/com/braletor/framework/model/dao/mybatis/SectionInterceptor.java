/*
 * Stand-in for the maker's framework: gives the next selectByMap of a thread the page that
 * SectionUtil.threadSection bound to it, as the LIMIT of its MapParams.
 */
package com.braletor.framework.model.dao.mybatis;

import java.util.Map;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

import com.braletor.framework.util.page.SectionUtil;
import com.braletor.framework.util.params.MapParams;

@Intercepts({
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}),
        @Signature(type = Executor.class, method = "query",
                args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class, CacheKey.class, BoundSql.class})})
public class SectionInterceptor implements Interceptor {

    @Override
    @SuppressWarnings("unchecked")
    public Object intercept(Invocation invocation) throws Throwable {
        MappedStatement statement = (MappedStatement) invocation.getArgs()[0];
        Object parameter = invocation.getArgs()[1];
        if (statement.getId().endsWith(".selectByMap") && parameter instanceof Map && invocation.getArgs().length == 4) {
            SectionUtil.takeThreadSection().ifPresent(section -> ((Map<String, Object>) parameter)
                    .put(MapParams.LIMIT, new MapParams.Limit(section.getOffset(), section.getLimit())));
        }
        return invocation.proceed();
    }
}
