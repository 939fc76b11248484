package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallIndexPageDbto;

import java.util.List;
import java.util.Optional;

/**
 * @描述 MallIndexPageDao
 */
public interface MallIndexPageDao extends SiteDefaultBaseDao<MallIndexPageDbto> {

    /**
     * Supplies a fresh MallIndexPageDbto instance to the base DAO.
     */
    @Override
    default MallIndexPageDbto createEmptyInstance(){
        return new MallIndexPageDbto();
    }

    /**
     * Declared without a default body, so the implementation handles deprecated and use-status filtering.
     */
    List<MallIndexPageDbto> selectPageList(Optional<Boolean> deprecatedOptional,Optional<Boolean> useStatusOptional);
}
