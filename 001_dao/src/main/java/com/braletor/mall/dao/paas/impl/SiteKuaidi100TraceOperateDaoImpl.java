/*
 * Spring component for the trace operate DAO, using the paas session factory wired by its base
 * class.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteKuaidi100TraceOperateDao;
import com.braletor.mall.model.dbto.paas.SiteKuaidi100TraceOperateDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteKuaidi100TraceOperateDao)表数据库访问层
 */
@Component
public class SiteKuaidi100TraceOperateDaoImpl extends PaasDefaultBaseDaoImpl<SiteKuaidi100TraceOperateDbto> implements SiteKuaidi100TraceOperateDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace for its statements.
     */
    @Override
    public String getNamespace() {
        return SiteKuaidi100TraceOperateDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteKuaidi100TraceOperateDbto createEmptyInstance() {
        return new SiteKuaidi100TraceOperateDbto();
    }
}
