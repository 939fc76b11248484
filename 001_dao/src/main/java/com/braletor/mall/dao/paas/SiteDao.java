package com.braletor.mall.dao.paas;

import com.braletor.mall.dao.PaasDefaultBaseDao;
import com.braletor.mall.model.dbto.paas.SiteDbto;

/**
 * (SiteDao)表数据库访问层
 */
public interface SiteDao extends PaasDefaultBaseDao<SiteDbto> {
}
