/*
 * Paas-database DAO for wxpay access rows, with a lookup by site and appid.
 */
package com.braletor.mall.dao.paas;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.PaasDefaultBaseDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayAccessDbto;

import java.util.Optional;

/**
 * (SiteWxpayAccessDao)表数据库访问层
 */
public interface SiteWxpayAccessDao extends PaasDefaultBaseDao<SiteWxpayAccessDbto> {

    /**
     * An empty Optional means no row matches both the site and the appid.
     */
    default Optional<SiteWxpayAccessDbto> selectBySiteIdAndAppid(int siteId, String appid) {
        return selectOnlyOneByMap(MapParams.build("siteId", siteId).param("appid", appid));
    }
}
