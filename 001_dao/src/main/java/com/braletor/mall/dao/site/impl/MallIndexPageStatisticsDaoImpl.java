/*
 * Spring component that binds MallIndexPageStatisticsDbto to the mall's site base DAO
 * implementation. It overrides only getNamespace, which returns the interface's fully qualified
 * name.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallIndexPageStatisticsDao;
import com.braletor.mall.model.dbto.site.MallIndexPageStatisticsDbto;

import org.springframework.stereotype.Component;

@Component
public class MallIndexPageStatisticsDaoImpl
        extends SiteDefaultBaseDaoImpl<MallIndexPageStatisticsDbto>
        implements MallIndexPageStatisticsDao {

    @Override
    public String getNamespace() {
        return MallIndexPageStatisticsDao.class.getName();
    }
}
