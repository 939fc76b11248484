/*
 * Tests ProductCategoryService on a two-rank category tree, rebuilt before each test from products
 * 1 and 2 inserted directly. Food is the first-rank category, with a default second-rank child
 * Other and a plain child Fruit. The tree test checks that the default child is found, sorted and
 * kept out of the no-default list. It cannot be re-sorted or deleted alone, and it goes when its
 * parent is deleted. The marking test marks products only in second-rank categories, moves them to
 * the default child, and clears and replaces their marks.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.generic.define.SetInt;
import com.braletor.mall.model.dbto.site.MallSaleProductCategoryDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductMarkerCategoryDbto;

/** The two-rank category tree (14) and the products marked in its categories (15). */
class ProductCategoryServiceTest extends ServiceTestSupport {

    @Autowired
    private ProductCategoryService categoryService;

    /**
     * These categories are recreated before each test, so their ids change from test to test.
     */
    private MallSaleProductCategoryDbto food;

    private MallSaleProductCategoryDbto other;

    private MallSaleProductCategoryDbto fruit;

    @BeforeEach
    void foodWithItsDefaultAndFruit() {
        clearSite("t_mall_sale_product_category", "t_mall_sale_product_marker_category", "t_mall_sale_product");
        site.update("INSERT INTO t_mall_sale_product (f_id, f_title) VALUES (1, 'Apple'), (2, 'Pear')");
        // Food has no parent, so it is first rank; Other is its default child at sorter 1.0 and
        // Fruit a plain child at 2.0, which gives the list order Other, Fruit.
        food = category(null, "Food", false, 1.0);
        other = category(food.getId(), "Other", true, 1.0);
        fruit = category(food.getId(), "Fruit", false, 2.0);
    }

    private MallSaleProductCategoryDbto category(Integer parentId, String title, boolean tacitlyApprove, double sorter) {
        MallSaleProductCategoryDbto category = new MallSaleProductCategoryDbto();
        category.setParentId(parentId);
        category.setTitle(title);
        category.setTacitlyApprove(tacitlyApprove);
        category.setUseSorter(sorter);
        category.setUseStatus(true);
        return categoryService.addProductCategory(category);
    }

    @Test
    void treeKeepsOneDefaultChildThatStays() {
        assertEquals(other.getId(), categoryService.getFirstRankDefaultSecondRankCategory(food.getId()).getId());
        assertEquals(Arrays.asList(other.getId(), fruit.getId()),
                categoryService.queryMallSaleProductCategoryListByFirstRankId(food.getId()).stream().map(AbstractDbtoEntity::getId).collect(Collectors.toList()));
        assertEquals(Collections.singletonList(fruit.getId()), categoryService.queryMallSaleProductCategoryNoDefaultListByFirstRankId(food.getId()).stream()
                .map(AbstractDbtoEntity::getId).collect(Collectors.toList()));
        // The default child's sorter cannot be changed (violateOp). Fruit, being second rank,
        // refuses the first-rank sorter setter, while its second-rank sorter can be set to 0.5.
        assertTrue(assertThrows(BadReqException.class, () -> categoryService.setSecondCategorySorter(other.getId(), 9.0)).matchStatus(Status.BadReq.violateOp));
        assertThrows(BadReqException.class, () -> categoryService.setFirstCategorySorter(fruit.getId(), 9.0));
        assertEquals(0.5, categoryService.setSecondCategorySorter(fruit.getId(), 0.5).getUseSorter());
        // The default child cannot be deleted on its own, but deleting Food removes it along with
        // Fruit, leaving no categories.
        assertTrue(assertThrows(BadReqException.class, () -> categoryService.sureDelMallSaleProductCategory(other.getId())).matchStatus(Status.BadReq.violateOp));
        categoryService.sureDelMallSaleProductCategory(food.getId());
        assertTrue(categoryService.getAllProductCategoryList().isEmpty());
    }

    @Test
    void productsAreMarkedMovedAndUnmarked() {
        // The mark copies the product title. Marking product 1 in Fruit again, or in the
        // first-rank Food, is refused, while cover returns the existing mark.
        MallSaleProductMarkerCategoryDbto apple = categoryService.sureAddMallSaleProductMarkCategory(1, fruit.getId());
        assertEquals("Apple", apple.getProductTitle());
        assertThrows(BadReqException.class, () -> categoryService.sureAddMallSaleProductMarkCategory(1, fruit.getId()));
        assertThrows(BadReqException.class, () -> categoryService.sureAddMallSaleProductMarkCategory(1, food.getId()));
        assertEquals(apple.getId(), categoryService.coverMallSaleProductMarkCategory(1, fruit.getId()).getId());
        MallSaleProductMarkerCategoryDbto pear = categoryService.sureAddMallSaleProductMarkCategory(2, fruit.getId());
        // A later mark in the same category gets a larger sorter, so Pear comes after Apple.
        assertTrue(pear.getUseSorter() > apple.getUseSorter());
        // A category that still holds marked products cannot be deleted, and querying Food counts
        // the products in its children.
        assertThrows(BadReqException.class, () -> categoryService.sureDelMallSaleProductCategory(fruit.getId()));
        assertEquals(2, categoryService.queryProductByCategoryId(food.getId()).size());

        // Moving Fruit's products to the default child moves both marks and titles them Other,
        // leaving Fruit empty.
        assertEquals(2, categoryService.moveProductForDefaultCategory(fruit.getId()).size());
        assertEquals(Arrays.asList(1, 2), categoryService.queryProductByCategoryId(other.getId()).stream()
                .map(MallSaleProductMarkerCategoryDbto::getProductId).sorted().collect(Collectors.toList()));
        assertTrue(categoryService.queryProductByCategoryId(other.getId()).stream().allMatch(link -> "Other".equals(link.getCategoryTitle())));
        assertTrue(categoryService.queryProductByCategoryId(fruit.getId()).isEmpty());
        // After product 1's marks are cleared only Pear remains under Food; cover then gives
        // product 1 the given category set and refuses the unknown id -5.
        categoryService.clearProductRelevanceCategory(1);
        assertEquals(1, categoryService.queryProductByCategoryId(food.getId()).size());
        assertEquals(1, categoryService.coverMallSaleProductCategoryByProductId(1, SetInt.of(Collections.singleton(fruit.getId()))).size());
        assertThrows(BadReqException.class, () -> categoryService.coverMallSaleProductCategoryByProductId(1, SetInt.of(Collections.singleton(-5))));
        assertEquals(Optional.of(2), categoryService.queryCategoryByProductId(2).stream().map(MallSaleProductMarkerCategoryDbto::getProductId).findFirst());
    }
}
