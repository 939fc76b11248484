/*
 * Paas-database DAO for domain alias rows, adding a lookup by alias domain.
 */
package com.braletor.mall.dao.paas;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.PaasDefaultBaseDao;
import com.braletor.mall.model.dbto.paas.SiteDomainAliasDbto;

import java.util.Optional;

/**
 * (SiteDomainAliasDao)表数据库访问层
 */
public interface SiteDomainAliasDao extends PaasDefaultBaseDao<SiteDomainAliasDbto> {

    /**
     * An alias is unique across all sites.
     */
    default Optional<SiteDomainAliasDbto> selectByAlias(String aliasDomain) {
        // Filters on the single aliasDomain key; an empty Optional means no site uses that alias.
        return selectOnlyOneByMap(MapParams.build("aliasDomain", aliasDomain));
    }
}
