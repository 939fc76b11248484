/*
 * Spring component that binds MallSaleContentAccessLinkLizhiImportDbto to the mall's site base DAO
 * implementation. Its only override is getNamespace, which returns the fully qualified name of
 * MallSaleContentAccessLinkLizhiImportDao.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleContentAccessLinkLizhiImportDao;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkLizhiImportDbto;

import org.springframework.stereotype.Component;

@Component
public class MallSaleContentAccessLinkLizhiImportDaoImpl
        extends SiteDefaultBaseDaoImpl<MallSaleContentAccessLinkLizhiImportDbto>
        implements MallSaleContentAccessLinkLizhiImportDao {

    @Override
    public String getNamespace() {
        return MallSaleContentAccessLinkLizhiImportDao.class.getName();
    }
}
