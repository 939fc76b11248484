/*
 * Looks up express transport-status rows by tracking number, either alone or together with an
 * operate market code.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;

import java.util.List;
import java.util.Optional;

/**
 * @描述 ExpressTransportStatusDao
 */
public interface ExpressTransportStatusDao extends SiteDefaultBaseDao<ExpressTransportStatusDbto> {

    /**
     * Returns a list, since the number alone may match several rows; the lookup below adds
     * operateMarketCode to narrow the match to one.
     */
    default List<ExpressTransportStatusDbto> selectByNumber(String number) {
        return selectByMap(MapParams.build("number", number));
    }

    default Optional<ExpressTransportStatusDbto> selectByCodeAndNumber(String operateMarketCode, String number) {
        return selectOnlyOneByMap(MapParams.build().param("operateMarketCode", operateMarketCode).param("number", number));
    }
}
