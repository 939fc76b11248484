/*
 * Spring component that gives the framework's generic site DAO implementation its entity type. It
 * adds a factory for blank instances and a namespace equal to the fully qualified name of
 * CodePartitionGenerateDao.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.CodePartitionGenerateDao;
import com.braletor.mall.model.dbto.site.CodePartitionGenerateDbto;

import org.springframework.stereotype.Component;

@Component
public class CodePartitionGenerateDaoImpl
        extends SiteDefaultBaseDaoImpl<CodePartitionGenerateDbto>
        implements CodePartitionGenerateDao {

    @Override
    public CodePartitionGenerateDbto createEmptyInstance() {
        return new CodePartitionGenerateDbto();
    }

    public String getNamespace() {
        return CodePartitionGenerateDao.class.getName();
    }
}
