/*
 * Deprecated Integer-keyed DAO without siteId lookups; it only adds the insert-then-read-back
 * shortcut keyed by getId.
 */
package com.braletor.mall.dao;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

@Deprecated
public interface SiteDefaultBaseDao<T extends AbstractDbtoEntity> extends DefaultBaseDao<Integer ,T> , DaoSqlHelper<Integer ,T>{

    default T insertSuccessThenResult(T entity) {
        return insertSuccessThenResult(entity, AbstractDbtoEntity::getId);
    }
}
