/*
 * Spring component that gives the site base DAO the two type-specific pieces it asks for: a
 * namespace string and a blank PageMultiContentDbto.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.PageMultiContentDao;
import com.braletor.mall.model.dbto.site.PageMultiContentDbto;

import org.springframework.stereotype.Component;

@Component
public class PageMultiContentDaoImpl extends SiteDefaultBaseDaoImpl<PageMultiContentDbto> implements PageMultiContentDao {

    @Override
    public String getNamespace() {
        // The namespace is the interface's fully qualified name, so it follows the interface if it
        // is renamed or moved.
        return PageMultiContentDao.class.getName();
    }


    @Override
    public PageMultiContentDbto createEmptyInstance() {
        // Each call builds a new object, so callers never share one instance.
        return new PageMultiContentDbto();
    }

}
