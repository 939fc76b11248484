/*
 * Declares the product category tree with its first and second ranks, and the marker records that
 * link a product to a second-rank category with a sort value. Some methods work on categories,
 * such as sort values, default second-rank categories and deletes. Others add, cover, move or
 * clear marker records by product or by category. Both default setters check the fields for their
 * rank and then share one plain setter.
 */
package com.braletor.mall.service;

import com.braletor.framework.util.generic.define.OptionalSetInteger;
import com.braletor.framework.util.generic.define.SetInt;
import com.braletor.mall.model.dbto.site.MallSaleProductCategoryDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductMarkerCategoryDbto;

import java.util.List;
import java.util.Optional;

/**
 * The two-rank product category tree and the products marked in each category.
 */
public interface ProductCategoryService {

    List<MallSaleProductCategoryDbto> getAllProductCategoryList();

    /**
     * statusOptional filters by category status.
     */
    List<MallSaleProductCategoryDbto> getAllFirstRankProductCategoryList(Optional<Boolean> statusOptional);

    List<MallSaleProductCategoryDbto> getAllSecondRankProductCategoryList(Optional<Boolean> statusOptional);

    List<MallSaleProductMarkerCategoryDbto> queryCategoriesMarkerByProductIds(SetInt productIds);

    List<MallSaleProductMarkerCategoryDbto> queryCategoriesMarkerByCategoryIds(SetInt categoryIds);

    /**
     * Takes an OptionalSetInteger, while the other marker queries take a SetInt.
     */
    List<MallSaleProductMarkerCategoryDbto> queryCategoryByIds(OptionalSetInteger categoryIdsOptional);

    MallSaleProductCategoryDbto getProductCategory(int categoryId);

    MallSaleProductCategoryDbto addProductCategory(MallSaleProductCategoryDbto category);

    MallSaleProductCategoryDbto setMallSaleProductCategoryById(int categoryId, MallSaleProductCategoryDbto category);

    void sureDelMallSaleProductCategory(int categoryId);

    MallSaleProductCategoryDbto getFirstRankDefaultSecondRankCategory(int firstRankCategoryId);

    List<MallSaleProductCategoryDbto> queryMallSaleProductCategoryListByFirstRankId(int firstRankCategoryId);

    List<MallSaleProductCategoryDbto> queryMallSaleProductCategoryNoDefaultListByFirstRankId(int firstRankCategoryId);

    /**
     * Adds a mark for one product; the cover variant that follows has the same arguments.
     */
    MallSaleProductMarkerCategoryDbto sureAddMallSaleProductMarkCategory(int productId, int secondRankCategoryId);

    MallSaleProductMarkerCategoryDbto coverMallSaleProductMarkCategory(int productId, int secondRankCategoryId);

    void delMallSaleProductMarkerCategory(int markerCategoryId);

    /**
     * useSorter is a double, like the defaultSorter of the category setters.
     */
    MallSaleProductMarkerCategoryDbto setMallSaleProductMarkerCategory(int markerCategoryId, double useSorter);

    List<MallSaleProductMarkerCategoryDbto> coverMallSaleProductCategoryByProductId(int productId,SetInt categoryIdSet);

    void clearCategoryRelevanceProduct(int categoryId);

    void clearProductRelevanceCategory(int productId);

    List<MallSaleProductMarkerCategoryDbto> moveProductForDefaultCategory(int categoryId);

    List<MallSaleProductMarkerCategoryDbto> moveAllProductForDefaultCategory(int categoryId);

    List<MallSaleProductMarkerCategoryDbto> queryCategoryByProductId(int productId);

    List<MallSaleProductMarkerCategoryDbto> queryProductByCategoryId(int categoryId);

    MallSaleProductCategoryDbto setFirstCategorySorter(int categoryId, double defaultSorter);

    MallSaleProductCategoryDbto setSecondCategorySorter(int categoryId, double defaultSorter);

    /**
     * Marks every product in the set into one second-rank category and returns the marker records.
     */
    List<MallSaleProductMarkerCategoryDbto> moreCoverAddMallSaleProductMarkerCategory(SetInt productIdSet, int secondRankCategoryId);

    /**
     * The first-rank check runs before the shared setter, and calling
     * setMallSaleProductCategoryById directly skips it.
     */
    default MallSaleProductCategoryDbto setFirstRankProductCategoryById(int categoryId, MallSaleProductCategoryDbto record) {
        record.vailUpdateFirstRankParams();
        return setMallSaleProductCategoryById(categoryId, record);
    }

    /**
     * Same as the first-rank setter, but runs the second-rank check before the shared setter.
     */
    default MallSaleProductCategoryDbto setSecondRankProductCategoryById(int categoryId, MallSaleProductCategoryDbto record) {
        record.vailUpdateSecondRankParams();
        return setMallSaleProductCategoryById(categoryId, record);
    }
}
