/*
 * Reads product appraisal rows by product, order or order detail, and raises an appraisal's praise
 * count through an atomic add followed by a reread. Set-based lookups send an IN filter on the
 * mapped column name that nameFromJava gives.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.InteractProductAppraiseStockOrderDbto;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * @描述 InteractProductAppraiseStockOrderDao
 */
public interface InteractProductAppraiseStockOrderDao extends SiteDefaultBaseDao<InteractProductAppraiseStockOrderDbto> {


    /**
     * The excellent optional goes through paramIfAbsent, and rows are ordered by f_create_date
     * descending, so the newest come first.
     */
    default List<InteractProductAppraiseStockOrderDbto> selectByProduct(int productId, Optional<Boolean> excellent) {
        return this.selectByMap(MapParams.build("productId", productId).paramIfAbsent("excellent", excellent).descBy("f_create_date"));
    }

    default Optional<InteractProductAppraiseStockOrderDbto> selectByOrderDetail(int orderDetailId) {
        return this.selectOnlyOneByMap(MapParams.build("orderDetailId", orderDetailId));
    }

    /**
     * A zero or negative increment fails the assertion before any SQL runs. With increment 3 on
     * appraise 7, one row is updated and then reread, so the returned praise count already
     * includes the 3. An update count of 0 means the id matched nothing and raises a get-have-data
     * failure.
     */
    default InteractProductAppraiseStockOrderDbto updateAtomPraiseNumById(int appraiseId, int increment) {
        AssertUtil.assertSupport(increment > 0, "increment必须大于0");
        int success = updateById(appraiseId, MapParams.build().atomAdd(nameFromJava("praiseNum"), increment, 1));
        AssertUtil.assertGetHaveData(success > 0, "在添加点赞数时找不到评价数据id:[%s],increment:[%s]个", appraiseId, increment);
        return selectHaveDataById(appraiseId, "找不评价数据:[%s]");
    }

	default List<InteractProductAppraiseStockOrderDbto> selectByOrderDetails(Set<Integer> orderDetailIds) {
		return selectByMap(MapParams.build().addInField(nameFromJava("orderDetailId"), orderDetailIds));
	}

    default List<InteractProductAppraiseStockOrderDbto> selectByOrder(int orderId) {
        return selectByMap(MapParams.build("orderId",orderId));
    }

    default List<InteractProductAppraiseStockOrderDbto> selectByOrders(Set<Integer> ids) {
        return selectByMap(MapParams.build().addInField(nameFromJava("orderId"),ids));
    }
}
