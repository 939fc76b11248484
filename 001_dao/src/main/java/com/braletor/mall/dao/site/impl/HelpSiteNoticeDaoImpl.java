/*
 * Spring component that binds HelpSiteNoticeDbto to the mall's site base DAO implementation. It
 * overrides only the namespace, which is the interface's fully qualified name, and the
 * blank-entity factory.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.HelpSiteNoticeDao;
import com.braletor.mall.model.dbto.site.HelpSiteNoticeDbto;

import org.springframework.stereotype.Component;

@Component
public class HelpSiteNoticeDaoImpl
        extends SiteDefaultBaseDaoImpl<HelpSiteNoticeDbto>
        implements HelpSiteNoticeDao {


    @Override
    public String getNamespace() {
        return HelpSiteNoticeDao.class.getName();
    }

    @Override
    public HelpSiteNoticeDbto createEmptyInstance() {
        return new HelpSiteNoticeDbto();
    }
}
