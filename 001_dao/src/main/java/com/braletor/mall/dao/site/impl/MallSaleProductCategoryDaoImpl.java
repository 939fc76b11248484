/*
 * Reads product categories through the framework's site base DAO, with each method building
 * MapParams and applying it to selectByMap. The first-rank and second-rank lists fetch every row
 * matching the optional useStatus and then split the rows in memory with
 * ifFirstRankProductCategory. As a result, each fetched row lands in exactly one of the two lists.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.site.MallSaleProductCategoryDao;
import com.braletor.mall.model.dbto.site.MallSaleProductCategoryDbto;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class MallSaleProductCategoryDaoImpl
        extends SiteDefaultBaseDaoImpl<MallSaleProductCategoryDbto>
        implements MallSaleProductCategoryDao {

    @Override
    public MallSaleProductCategoryDbto createEmptyInstance() {
        return new MallSaleProductCategoryDbto();
    }

    public String getNamespace() {
        return MallSaleProductCategoryDao.class.getName();
    }

    /**
     * Returns only categories in use, with the highest f_use_sorter first.
     */
    @Override
    public List<MallSaleProductCategoryDbto> selectAllUseProductCategoryList() {
        return MapParams.build()
                .param(nameFromJava("useStatus"), true)
                .descBy("f_use_sorter")
                .apply(this::selectByMap);
    }

    @Override
    public List<MallSaleProductCategoryDbto> selectAllFirstRankProductCategoryList(Optional<Boolean> statusOptional) {
        // With an empty statusOptional, all categories are loaded before filtering.
        List<MallSaleProductCategoryDbto> list = MapParams.build()
                .paramIfPresent("useStatus", statusOptional)
                .apply(this::selectByMap);
        // Filtering happens after the query, so each call loads every category for the given
        // status, even though only the first-rank ones are kept.
        return list.stream()
                .filter(category -> category.ifFirstRankProductCategory())
                .collect(Collectors.toList());
    }

    @Override
    public List<MallSaleProductCategoryDbto> selectAllSecondRankProductCategoryList(Optional<Boolean> statusOptional) {
        List<MallSaleProductCategoryDbto> list = MapParams.build()
                .paramIfPresent("useStatus", statusOptional)
                .apply(this::selectByMap);
        // Second rank here means any category for which ifFirstRankProductCategory is false, so
        // the two lists never overlap.
        return list.stream()
                .filter(category -> !category.ifFirstRankProductCategory())
                .collect(Collectors.toList());
    }

    /**
     * Returns the in-use children whose parentId equals the given first-rank id, with no explicit
     * ordering.
     */
    @Override
    public List<MallSaleProductCategoryDbto> selectMallSaleProductCategoryUsedListByFirstRankId(int firstRankCategoryId) {
        return MapParams.build()
                .param("parentId", firstRankCategoryId)
                .param(nameFromJava("useStatus"), true)
                .apply(this::selectByMap);
    }
}
