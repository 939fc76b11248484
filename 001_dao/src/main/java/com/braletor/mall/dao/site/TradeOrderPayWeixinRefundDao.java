/*
 * Reads refund records that point at payment records through payRecordId, either for one payment
 * record or for a set of them.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinRefundDbto;

import java.util.List;
import java.util.Set;

public interface TradeOrderPayWeixinRefundDao
        extends SiteDefaultBaseDao<TradeOrderPayWeixinRefundDbto> {

    @Override
    default TradeOrderPayWeixinRefundDbto createEmptyInstance() {
        return new TradeOrderPayWeixinRefundDbto();
    }

    /**
     * Returns the refunds of any of the given payment record ids.
     */
    default List<TradeOrderPayWeixinRefundDbto> selectByApplys(Set<Integer> applyIds) {
        // An empty set returns selectEmptyResult before any filter is built.
        if (applyIds.isEmpty()) {
            return selectEmptyResult();
        } else {
            return selectByMap(MapParams.build()
                    .addInFieldIfPresent(nameFromJava("payRecordId"), applyIds));
        }
    }

    /**
     * Single-id variant that uses a plain payRecordId parameter instead of an IN list.
     */
    default List<TradeOrderPayWeixinRefundDbto> selectByPayRecordId(int payRecordId) {
        MapParams mapParams = MapParams.build("payRecordId", payRecordId);
        return selectByMap(mapParams);
    }
}
