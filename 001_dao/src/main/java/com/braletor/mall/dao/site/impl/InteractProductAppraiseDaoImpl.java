/*
 * Registers the appraisal DAO as a Spring component, giving its base class a namespace and a way
 * to make blank records.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.InteractProductAppraiseDao;
import com.braletor.mall.model.dbto.site.InteractProductAppraiseDbto;

import org.springframework.stereotype.Component;

@Component
public class InteractProductAppraiseDaoImpl extends SiteDefaultBaseDaoImpl<InteractProductAppraiseDbto> implements InteractProductAppraiseDao {

    @Override
    public String getNamespace() {
        // Uses the interface's fully qualified name, so the namespace changes if that interface is
        // renamed or moved.
        return InteractProductAppraiseDao.class.getName();
    }

    @Override
    public InteractProductAppraiseDbto createEmptyInstance() {
        return new InteractProductAppraiseDbto();
    }
}
