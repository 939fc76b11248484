/*
 * Spring component that binds MallSaleContentProductDbto to the mall's site base DAO
 * implementation. It supplies a namespace equal to the fully qualified name of
 * MallSaleContentProductDao and a factory for blank entities.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleContentProductDao;
import com.braletor.mall.model.dbto.site.MallSaleContentProductDbto;

import org.springframework.stereotype.Component;

@Component
public class MallSaleContentProductDaoImpl
        extends SiteDefaultBaseDaoImpl<MallSaleContentProductDbto>
        implements MallSaleContentProductDao {


    @Override
    public String getNamespace() {
        return MallSaleContentProductDao.class.getName();
    }

    @Override
    public MallSaleContentProductDbto createEmptyInstance() {
        return new MallSaleContentProductDbto();
    }
}
