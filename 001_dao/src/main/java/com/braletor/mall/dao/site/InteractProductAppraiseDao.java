/*
 * Looks up product appraisal records by passing parameter maps to the inherited selectByMap and
 * selectOnlyOneByMap, so each lookup is only a set of key-value filters.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.InteractProductAppraiseDbto;

import java.util.List;
import java.util.Optional;

/** 产品评价抽象表 */
public interface InteractProductAppraiseDao extends SiteDefaultBaseDao<InteractProductAppraiseDbto> {

    /** 按产品id查询列表，qualified为true时只查优秀评价 */
    default List<InteractProductAppraiseDbto> selectByProduct(int productId, boolean qualified){
        // When qualified is false, excellent is given null rather than false, so only qualified
        // adds a value to the map.
        return selectByMap(MapParams.build("productId", productId).paramIfAbsent("excellent", qualified?true:null));
    }
    /** 按订单详情项id查找 */
    default Optional<InteractProductAppraiseDbto> selectByOrderDetail(int detailId) {
        // Filters on the orderDetailId key alone, and the result comes back as an Optional.
        return selectOnlyOneByMap(MapParams.build("orderDetailId", detailId));
    }

}
