package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ProductCollectInteractDao;
import com.braletor.mall.model.dbto.site.ProductCollectInteractDbto;

import org.springframework.stereotype.Component;

@Component
public class ProductCollectInteractDaoImpl extends SiteDefaultBaseDaoImpl<ProductCollectInteractDbto> implements ProductCollectInteractDao {
    @Override
    public String getNamespace() {
        // The namespace is the DAO interface's fully qualified class name.
        return ProductCollectInteractDao.class.getName();
    }

    @Override
    public ProductCollectInteractDbto createEmptyInstance() {
        // Each call returns a new instance, never a shared one.
        return new ProductCollectInteractDbto();
    }
}
