/*
 * Site-database DAO for third-party goods use orders. It offers lookups by push-flow flag and
 * unique key, a multi-filter search, and a status switch that runs a named mapped statement
 * through the SQL session instead of the generic update.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseOrderDbto;
import com.braletor.mall.model.type.ThirdGoodsUseStatusType;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * (TradeGoodsThirdUseOrderDao)表数据库访问层
 */
public interface TradeGoodsThirdUseOrderDao extends SiteDefaultBaseDao<TradeGoodsThirdUseOrderDbto> {

    /**
     * Returns every row with the given flag, without paging.
     */
    default List<TradeGoodsThirdUseOrderDbto> selectByIfPushFlowEnd(boolean pushFlowEnd) {
        return selectByMap(MapParams.build("pushFlowEnd", pushFlowEnd));
    }

    /**
     * An empty Optional means no order carries that unique key.
     */
    default Optional<TradeGoodsThirdUseOrderDbto> selectByUniqueKey(String uniqueKey) {
        return selectOnlyOneByMap(MapParams.build("uniqueKey", uniqueKey));
    }

    /**
     * Switches the use status only while it still is originStatus; true when the row was switched.
     */
    default boolean updateAtomicSwitchUseStatusById(int id, ThirdGoodsUseStatusType originStatus, ThirdGoodsUseStatusType newStatus,
                                                    String statusCause) {
        // buildId puts the row id in the map, and the three named values are the keys the
        // updateAtomicSwitchUseStatusById statement reads.
        MapParams params = MapParams.buildId(id).param("originStatus", originStatus).param("newStatus", newStatus)
                .param("statusCause", statusCause);
        // The update row count is compared with 1, so a caller that loses the switch gets false.
        // For example, if two callers switch the same id from the same originStatus, the first
        // update counts 1 row and returns true, and the second counts 0 rows and returns false.
        return getSqlSession().update(createStatement("updateAtomicSwitchUseStatusById"), params) == 1;
    }

    /**
     * Each argument is a java.util.Optional, and an empty one adds no condition.
     */
    default List<TradeGoodsThirdUseOrderDbto> selectByOptional(Optional<Set<Integer>> productOrderIds, Optional<Set<Integer>> productMainOrderIds,
                                                               Optional<Set<Integer>> stockIds, Optional<Set<Integer>> productIds,
                                                               Optional<String> uniqueKey, Optional<ThirdGoodsUseStatusType> useStatus,
                                                               Optional<Date> actionFromDate, Optional<Date> actionToDate,
                                                               Optional<Set<Integer>> pusherIds, Optional<Boolean> pushFlowEnd) {
        // For example, with only useStatus present and pushFlowEnd false, the map holds just those
        // two equality filters plus the ordering by f_create_date, newest first.
        return selectByMap(MapParams.build()
                .addInFieldIfPresent(nameFromJava("productOrderId"), productOrderIds)
                .addInFieldIfPresent(nameFromJava("productMainOrderId"), productMainOrderIds)
                .addInFieldIfPresent(nameFromJava("stockId"), stockIds)
                .addInFieldIfPresent(nameFromJava("productId"), productIds)
                .paramIfPresent("uniqueKey", uniqueKey)
                .paramIfPresent("useStatus", useStatus)
                .dateRangeIfPresent(nameFromJava("actionDate"), actionFromDate, actionToDate)
                .addInFieldIfPresent(nameFromJava("pusherId"), pusherIds)
                .paramIfPresent("pushFlowEnd", pushFlowEnd)
                .descBy("f_create_date"));
    }
}
