/*
 * Spring component that binds MallSaleContentChapterDbto to the mall's site base DAO
 * implementation. It supplies a namespace equal to the fully qualified name of
 * MallSaleContentChapterDao and a factory for blank entities.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleContentChapterDao;
import com.braletor.mall.model.dbto.site.MallSaleContentChapterDbto;

import org.springframework.stereotype.Component;

@Component
public class MallSaleContentChapterDaoImpl
        extends SiteDefaultBaseDaoImpl<MallSaleContentChapterDbto>
        implements MallSaleContentChapterDao {


    @Override
    public String getNamespace() {
        return MallSaleContentChapterDao.class.getName();
    }

    @Override
    public MallSaleContentChapterDbto createEmptyInstance() {
        return new MallSaleContentChapterDbto();
    }
}
