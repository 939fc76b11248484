/*
 * Spring component that binds MallSaleContentAccessLinkDbto to the mall's site base DAO
 * implementation. It overrides only getNamespace, which returns the fully qualified name of its
 * interface.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleContentAccessLinkDao;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkDbto;

import org.springframework.stereotype.Component;

@Component
public class MallSaleContentAccessLinkDaoImpl
        extends SiteDefaultBaseDaoImpl<MallSaleContentAccessLinkDbto>
        implements MallSaleContentAccessLinkDao {


    @Override
    public String getNamespace() {
        return MallSaleContentAccessLinkDao.class.getName();
    }
}
