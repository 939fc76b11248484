/*
 * Spring-managed implementation of the product-collect DAO that gives the base DAO a namespace and
 * a factory for blank records.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ProductCollectInteractDao;
import com.braletor.mall.model.dbto.site.InteractProductCollectDbto;

import org.springframework.stereotype.Component;

@Component
public class ProductCollectInteractDaoImpl extends SiteDefaultBaseDaoImpl<InteractProductCollectDbto> implements ProductCollectInteractDao {
    @Override
    public String getNamespace() {
        // The namespace is the interface's fully qualified name, so renaming or moving the
        // interface changes this value.
        return ProductCollectInteractDao.class.getName();
    }

    @Override
    public InteractProductCollectDbto createEmptyInstance() {
        return new InteractProductCollectDbto();
    }
}
