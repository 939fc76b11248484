/*
 * Binds the express status push record DAO interface to the shared site base implementation,
 * supplying its namespace and a blank row bean.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ExpressStatusThirdPushRecordDao;
import com.braletor.mall.model.dbto.site.ExpressStatusThirdPushRecordDbto;

import org.springframework.stereotype.Component;

/**
 * (ExpressStatusThirdPushRecordDao)表数据库访问层
 */
@Component
public class ExpressStatusThirdPushRecordDaoImpl extends SiteDefaultBaseDaoImpl<ExpressStatusThirdPushRecordDbto> implements ExpressStatusThirdPushRecordDao {

    @Override
    public String getNamespace() {
        // Uses the interface's fully qualified name, so the namespace follows the interface if it
        // is renamed or moved.
        return ExpressStatusThirdPushRecordDao.class.getName();
    }

    @Override
    public ExpressStatusThirdPushRecordDbto createEmptyInstance() {
        // Returns a new bean on each call, so callers never share one instance.
        return new ExpressStatusThirdPushRecordDbto();
    }
}
