/*
 * Gives index page statistics rows the site DAO operations and supplies their blank instance.
 */
package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallIndexPageStatisticsDbto;

/**
 * @描述 MallIndexPageStatisticsDao
 */
public interface MallIndexPageStatisticsDao extends SiteDefaultBaseDao<MallIndexPageStatisticsDbto> {

    /**
     * Each call builds a new empty object, so callers never share one.
     */
    @Override
    default MallIndexPageStatisticsDbto createEmptyInstance(){
        return new MallIndexPageStatisticsDbto();
    }

}
