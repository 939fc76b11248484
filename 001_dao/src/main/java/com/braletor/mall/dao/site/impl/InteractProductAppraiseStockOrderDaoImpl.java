/*
 * Spring component that binds InteractProductAppraiseStockOrderDbto to the mall's site base DAO
 * implementation. It contributes only a namespace equal to the fully qualified name of
 * InteractProductAppraiseStockOrderDao and a factory for blank entities.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.InteractProductAppraiseStockOrderDao;
import com.braletor.mall.model.dbto.site.InteractProductAppraiseStockOrderDbto;

import org.springframework.stereotype.Component;

@Component
public class InteractProductAppraiseStockOrderDaoImpl
        extends SiteDefaultBaseDaoImpl<InteractProductAppraiseStockOrderDbto>
        implements InteractProductAppraiseStockOrderDao {

    @Override
    public String getNamespace() {
        return InteractProductAppraiseStockOrderDao.class.getName();
    }

    @Override
    public InteractProductAppraiseStockOrderDbto createEmptyInstance() {
        return new InteractProductAppraiseStockOrderDbto();
    }
}
