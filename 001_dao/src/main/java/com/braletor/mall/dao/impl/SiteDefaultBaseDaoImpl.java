package com.braletor.mall.dao.impl;

import com.braletor.framework.model.dao.style2.impl.DaoTypes;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.mall.dao.SiteDefaultBaseDao;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.support.SqlSessionDaoSupport;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * The base of the mall's site DAOs: a Spring SqlSessionTemplate on the siteSqlSessionFactory, so that
 * the DAOs join transactions and duplicate keys come as DuplicateKeyException. It overrides none of
 * the interface's default operations; the empty instance is made from the type argument.
 */
public abstract class SiteDefaultBaseDaoImpl<T extends AbstractDbtoEntity> extends SqlSessionDaoSupport implements SiteDefaultBaseDao<T> {

    @Autowired
    @Qualifier(SiteDefaultBaseDao.siteSqlSessionFactoryBean)
    private SqlSessionFactory sqlSessionFactory;

    @Override
    public SqlSessionFactory currentSqlSessionFactory() {
        return sqlSessionFactory;
    }

    @Override
    protected void initDao() {
        setSqlSessionFactory(currentSqlSessionFactory());
    }

    /**
     * Left empty because the session factory is only set afterwards, in initDao.
     */
    @Override
    protected void checkDaoConfig() {
    }

    @Override
    public T createEmptyInstance() {
        return DaoTypes.newEntity(getClass(), SiteDefaultBaseDaoImpl.class);
    }
}
