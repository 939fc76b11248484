package com.braletor.mall.dao.paas;

import com.braletor.mall.dao.PaasDefaultBaseDao;
import com.braletor.mall.model.dbto.paas.SiteKuaidi100TraceOperateDbto;

/**
 * (SiteKuaidi100TraceOperateDao)表数据库访问层
 */
public interface SiteKuaidi100TraceOperateDao extends PaasDefaultBaseDao<SiteKuaidi100TraceOperateDbto> {
}
