/*
 * Paas-database DAO for product content support rows, with a lookup by site and content type.
 */
package com.braletor.mall.dao.paas;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.PaasDefaultBaseDao;
import com.braletor.mall.model.dbto.paas.SiteProductContentSupportDbto;
import com.braletor.mall.model.type.ProductContentType;

import java.util.Optional;

/**
 * (SiteProductContentSupportDao)表数据库访问层
 */
public interface SiteProductContentSupportDao extends PaasDefaultBaseDao<SiteProductContentSupportDbto> {

    /**
     * An empty Optional means the site has no row for that content type.
     */
    default Optional<SiteProductContentSupportDbto> selectBySiteIdAndType(int siteId, ProductContentType type) {
        // Both keys go into one parameter map, named after the Java fields siteId and type.
        return selectOnlyOneByMap(MapParams.build("siteId", siteId).param("type", type));
    }
}
