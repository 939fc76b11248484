/*
 * Spring component that binds HelpGuideIntroduceDbto to the mall's site base DAO implementation.
 * Its namespace is the fully qualified name of HelpGuideIntroduceDao, and it supplies blank
 * entities on request.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.HelpGuideIntroduceDao;
import com.braletor.mall.model.dbto.site.HelpGuideIntroduceDbto;

import org.springframework.stereotype.Component;

@Component
public class HelpGuideIntroduceDaoImpl
        extends SiteDefaultBaseDaoImpl<HelpGuideIntroduceDbto>
        implements HelpGuideIntroduceDao {

    @Override
    public String getNamespace() {
        return HelpGuideIntroduceDao.class.getName();
    }

    @Override
    public HelpGuideIntroduceDbto createEmptyInstance() {
        return new HelpGuideIntroduceDbto();
    }
}
