package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MultiPageModuleDbto;

import java.util.List;
import java.util.Optional;

/**
 * (MultiPageModuleDao)表数据库访问层
 */
public interface MultiPageModuleDao extends SiteDefaultBaseDao<MultiPageModuleDbto> {

    /**
     * Modules filtered by the delete flag when present and by the thread's keyword filter.
     */
    List<MultiPageModuleDbto> selectMultiModuleList(Optional<Boolean> deleteOptional);
}
