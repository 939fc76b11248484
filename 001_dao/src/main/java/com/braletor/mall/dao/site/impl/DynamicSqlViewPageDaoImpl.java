/*
 * Passes a string under the key sqlStatement to the MyBatis statement selectByDynamicSqlView and
 * returns each row as a map from column to value. It extends SqlSessionDaoSupport directly instead
 * of the base DAO. For that reason it wires the site SqlSessionFactory itself in initDao and skips
 * the support class's configuration check.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.DefaultBaseDao;
import com.braletor.mall.dao.site.DynamicSqlViewPageDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.support.SqlSessionDaoSupport;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository
public class DynamicSqlViewPageDaoImpl extends SqlSessionDaoSupport implements DynamicSqlViewPageDao {

    @Autowired
    @Qualifier(DefaultBaseDao.siteSqlSessionFactoryBean)
    private SqlSessionFactory sqlSessionFactory;


    public SqlSessionFactory currentSqlSessionFactory() {
        return sqlSessionFactory;
    }

    /**
     * Spring's DaoSupport calls this after field injection, so the qualified factory is already
     * available when it is set here.
     */
    @Override
    protected void initDao() throws Exception {
        setSqlSessionFactory(currentSqlSessionFactory());
    }

    /**
     * Left empty because the inherited check requires a session to be set already, and that only
     * happens afterwards in initDao.
     */
    @Override
    protected void checkDaoConfig() {
    }

    @Override
    public List<Map<String, Object>> selectByDynamicSqlView(String sqlStatement) {
        return getSqlSession().selectList(createStatement("selectByDynamicSqlView"), MapParams.build("sqlStatement", sqlStatement));
    }
}
