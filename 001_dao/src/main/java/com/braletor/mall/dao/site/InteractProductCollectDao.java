/*
 * Finds product collect rows for a user and product pair, or for either side alone.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.InteractProductCollectDbto;

import java.util.List;
import java.util.Optional;

/**
 * @描述 InteractProductCollectDao
 */
public interface InteractProductCollectDao extends SiteDefaultBaseDao<InteractProductCollectDbto> {
    default Optional<InteractProductCollectDbto> selectByUserAndProduct(int userId, int productId) {
        return selectOnlyOneByMap(MapParams.build().param("userId", userId).param("productId", productId));
    }

    /**
     * Both optionals must be non-null and at least one must be present. (empty, empty) fails
     * before any query, while (Optional.of(5), empty) asks only for user 5. Matches are ordered by
     * f_update_date descending.
     */
    default List<InteractProductCollectDbto> selectByUserOrProduct(Optional<Integer> userIdOptional, Optional<Integer> productIdOptional) {
        AssertUtil.assertMethodRequire(productIdOptional, "productIdOptional");
        AssertUtil.assertMethodRequire(userIdOptional, "userIdOptional");
        AssertUtil.assertSupport(userIdOptional.isPresent() ||
                productIdOptional.isPresent(), "userId和productId不能都为空");

        return selectByMap(MapParams.build().paramIfAbsent("userId",userIdOptional).paramIfAbsent("productId",productIdOptional).descBy("f_update_date"));
    }
}
