/*
 * Paas-database DAO for phone page auth strategies, with a lookup by site and page position.
 */
package com.braletor.mall.dao.paas;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.PaasDefaultBaseDao;
import com.braletor.mall.model.dbto.paas.SitePhonePageAuthStrategyDbto;
import com.braletor.tdt.model.type.PhonePagePostionType;

import java.util.Optional;

/**
 * (SitePhonePageAuthStrategyDao)表数据库访问层
 */
public interface SitePhonePageAuthStrategyDao extends PaasDefaultBaseDao<SitePhonePageAuthStrategyDbto> {

    /**
     * An empty Optional means the site has no strategy for that position.
     */
    default Optional<SitePhonePageAuthStrategyDbto> selectBySiteIdAndPostion(int siteId, PhonePagePostionType pagePostion) {
        // Both keys go into one parameter map, named after the Java fields siteId and pagePostion.
        return selectOnlyOneByMap(MapParams.build("siteId", siteId).param("pagePostion", pagePostion));
    }
}
