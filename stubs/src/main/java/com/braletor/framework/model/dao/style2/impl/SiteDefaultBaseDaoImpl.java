/*
 * Stand-in for the maker's framework: the base of a site DAO (style2) on the bean
 * siteSqlSessionFactory. The namespace is the implemented *Dao interface and the empty instance is
 * made from the type argument, unless a subclass gives its own.
 */
package com.braletor.framework.model.dao.style2.impl;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.support.SqlSessionDaoSupport;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

public abstract class SiteDefaultBaseDaoImpl<T extends AbstractDbtoEntity> extends SqlSessionDaoSupport implements SiteDefaultBaseDao<T> {

    @Autowired
    @Qualifier("siteSqlSessionFactory")
    private SqlSessionFactory sqlSessionFactory;

    @Override
    public SqlSessionFactory currentSqlSessionFactory() {
        return sqlSessionFactory;
    }

    @Override
    protected void initDao() {
        setSqlSessionFactory(currentSqlSessionFactory());
    }

    @Override
    protected void checkDaoConfig() {
    }

    @Override
    public String getNamespace() {
        return DaoTypes.daoInterface(getClass(), SiteDefaultBaseDao.class).getName();
    }

    @Override
    public T createEmptyInstance() {
        return DaoTypes.newEntity(getClass(), SiteDefaultBaseDaoImpl.class);
    }
}
