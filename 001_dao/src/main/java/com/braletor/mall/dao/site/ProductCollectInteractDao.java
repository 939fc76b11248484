/*
 * Finds product-collect records by user and product, turning the ids into parameter maps for the
 * map-based selects inherited from the site base DAO. The lookup by an exact user and product pair
 * yields an Optional, while the other lookup accepts either id and returns a list.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.InteractProductCollectDbto;

import java.util.List;
import java.util.Optional;

public interface ProductCollectInteractDao extends SiteDefaultBaseDao<InteractProductCollectDbto> {
    default Optional<InteractProductCollectDbto> selectByUserAndProduct(int userId, int productId) {
        return selectOnlyOneByMap(MapParams.build().param("userId", userId).param("productId", productId));
    }

    default List<InteractProductCollectDbto> selectByUserOrProduct(Optional<Integer> userIdOptional, Optional<Integer> productIdOptional) {
        AssertUtil.assertMethodRequire(productIdOptional, "productIdOptional");
        AssertUtil.assertMethodRequire(userIdOptional, "userIdOptional");
        // At least one id must be present: if both Optionals are empty, the call fails here and
        // selectByMap is never reached.
        AssertUtil.assertSupport(userIdOptional.isPresent() || productIdOptional.isPresent(), "userId和productId不能都为空");

        return selectByMap(MapParams.build().paramIfAbsent("userId", userIdOptional).paramIfAbsent("productId", productIdOptional));
    }
}
