/*
 * Spring component that binds MallSaleContentAccessUserDbto to the mall's site base DAO
 * implementation. It overrides only getNamespace, which returns the interface's fully qualified
 * name.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleContentAccessUserDao;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessUserDbto;

import org.springframework.stereotype.Component;

@Component
public class MallSaleContentAccessUserDaoImpl
        extends SiteDefaultBaseDaoImpl<MallSaleContentAccessUserDbto>
        implements MallSaleContentAccessUserDao {

    @Override
    public String getNamespace() {
        return MallSaleContentAccessUserDao.class.getName();
    }
}
