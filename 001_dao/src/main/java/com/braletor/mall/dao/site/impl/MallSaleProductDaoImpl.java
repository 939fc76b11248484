/*
 * Spring component that binds MallSaleProductDbto to the mall's site base DAO implementation. It
 * overrides only getNamespace, which returns the interface's fully qualified name.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleProductDao;
import com.braletor.mall.model.dbto.site.MallSaleProductDbto;

import org.springframework.stereotype.Component;

@Component
public class MallSaleProductDaoImpl
        extends SiteDefaultBaseDaoImpl<MallSaleProductDbto>
        implements MallSaleProductDao {

    @Override
    public String getNamespace() {
        return MallSaleProductDao.class.getName();
    }

}
