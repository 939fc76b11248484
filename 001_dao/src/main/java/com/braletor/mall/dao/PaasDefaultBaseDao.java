/*
 * Adds siteId lookups to the Integer-keyed base DAO. It also adds a one-argument insert that reads
 * the stored row back through the entity's getId.
 */
package com.braletor.mall.dao;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.ArrayUtils;

/**
 * 在默认基础操作上增加站点属性
 */
public interface PaasDefaultBaseDao<T extends AbstractDbtoEntity> extends DefaultBaseDao<Integer, T>, DaoSqlHelper<Integer ,T> {

    default Optional<T> selectBySiteId(int siteId) {
        // Goes through selectOnlyOneByMap, so a site with several rows fails the assertion and a
        // site with none gives an empty Optional.
        return selectOnlyOneByMap(MapParams.build("siteId", siteId));
    }

    default List<T> selectListBySiteId(int siteId) {
        return selectByMap(MapParams.build("siteId", siteId));
    }

    default T selectHaveDataBySiteId(int siteId,StatusCode statusCode, String notDataTipMsg, Object... tipParams ) {
        Optional<T> entityOptional = selectBySiteId(siteId);
        // siteId is put first in the message arguments, so the first placeholder of notDataTipMsg
        // receives it.
        AssertUtil.assertNoBadReq(entityOptional.isPresent(),statusCode, notDataTipMsg, ArrayUtils.add(tipParams, 0, siteId)
        );
        return entityOptional.get();
    }

    default T selectHaveDataBySiteId(int siteId, String notDataTipMsg, Object... tipParams ) {
        // Uses Status.BadReq.noData as the status when the caller gives none.
        return selectHaveDataBySiteId(siteId,Status.BadReq.noData, notDataTipMsg, tipParams );
    }

    default T insertSuccessThenResult(T entity) {
        // getId is read after the insert, so the id must be on the entity by then for the
        // read-back to find it.
        return insertSuccessThenResult(entity, AbstractDbtoEntity::getId);
    }
}
