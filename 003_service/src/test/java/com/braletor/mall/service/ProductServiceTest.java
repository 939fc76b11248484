/*
 * Runs ProductService against the site database to test product creation and soft delete, search,
 * norms and stocks, sorting, sales statistics, platform sync and content products. Before each
 * test the product, norm, stock, statistics, priority and content tables are emptied, and resource
 * 1 is written, because the product builders use it as their cover, main photo and stock resource.
 * The product() helper builds an online material-style product priced 1000. single() adds one with
 * one stock. twoByTwo() builds a two-by-two norm bean whose four stocks have known prices and
 * surpluses, so derived minimum, maximum and total values can be checked by hand. course() adds a
 * product together with its content row.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.page.Section;
import com.braletor.mall.model.dbto.site.MallSaleContentProductDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductNormDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;
import com.braletor.mall.model.dbto.site.SpecialPriorityProductDbto;
import com.braletor.mall.model.dto.norm.ProductNormBeanDto;
import com.braletor.mall.model.dto.norm.ProductStockDto;
import com.braletor.mall.model.type.ProductContentType;
import com.braletor.tdt.open.api.v2.PaasServerSupplier;

/** The product jobs: create, edit, delete, online (8), lookups and search (9), norms and stocks (10), priority and order (11), statistics (12), tdt sync (13), content products (20). */
class ProductServiceTest extends ServiceTestSupport {

    /**
     * The service under test; every product call in these tests goes through it.
     */
    @Autowired
    private ProductService productService;
    /**
     * Platform client used only to check that a deleted product's goods are also gone on the
     * platform side.
     */
    @Autowired
    private PaasServerSupplier paasServerSupplier;

    @BeforeEach
    void clearProducts() {
        // Statistics and priority rows are cleared as well, so the list sizes and orders checked
        // below count only products made in that test.
        clearSite("t_mall_sale_product", "t_mall_sale_product_norm", "t_mall_sale_product_stock", "t_mall_sale_product_statistics",
                "t_special_priority_product", "t_mall_sale_content_product");
        // REPLACE INTO writes row 1 whether or not it already exists, so the resource id that
        // product() and twoByTwo() refer to is present in every test.
        site.update("REPLACE INTO t_resourse (f_id, f_res_url) VALUES (1, 'http://res.example/cover.png')");
    }

    /**
     * Builds an unsaved product; the subtitle is "sub " plus the title, which feeds the match text
     * checked in the first test.
     */
    private static MallSaleProductDbto product(String title) {
        MallSaleProductDbto product = new MallSaleProductDbto();
        product.setTitle(title);
        product.setSubTitle("sub " + title);
        product.setDetailMultiJsonKey("detail");
        product.setNormDescMultiJsonKey("norm");
        product.setMainPhotoResourseIds("1");
        product.setCoverResourseId(1);
        product.setMainPhotoWidthRatio(1.0);
        product.setExpressPrice(500);
        product.setAttachIgnoreExpressNum(0);
        product.setOnline(true);
        product.setSalePrice(1000);
        product.setShowStandard(false);
        return product;
    }

    /** Two groups of two options; stock i costs 100 * (i + 1) and holds i + 1. */
    private static ProductNormBeanDto twoByTwo() {
        // Stock i gets price 100 * (i + 1) and surplus i + 1, so the four stocks cost 100, 200,
        // 300 and 400, hold 1, 2, 3 and 4, and total 10 pieces.
        ProductNormBeanDto bean = ProductNormBeanDto.exampleNormBean(new int[] {2, 2});
        for (int i = 0; i < bean.getStocks().size(); i++) {
            ProductStockDto stock = bean.getStocks().get(i);
            stock.setPrice(100 * (i + 1));
            stock.setSurplus(i + 1);
            stock.setResourseId(1);
        }
        return bean;
    }

    private MallSaleProductDbto single(String title) {
        // Adds a product with a single stock built by createEmptyNormsStocks, which is the
        // simplest valid norm setup these tests use.
        return productService.addMallSaleWithNorms(product(title), ProductNormBeanDto.createEmptyNormsStocks(1, 5, 1000, "n1"));
    }

    @Test
    void productIsCreatedSwitchedAndSoftDeleted() {
        MallSaleProductDbto cup = single("Cup");
        assertEquals(ProductContentType.material, cup.getContentType());
        // Match text is joined as subtitle---title---product-id, for example "sub
        // Cup---Cup---product-" followed by the new id.
        assertEquals("sub Cup---Cup---product-" + cup.getId(), cup.getTextForMatch());
        // setProductOnline returns the updated product. Setting offline again on an already
        // offline product is refused with hadSet.
        assertFalse(productService.setProductOnline(cup.getId(), false).ifOnline());
        assertTrue(assertThrows(BadReqException.class, () -> productService.setProductOnline(cup.getId(), false)).matchStatus(Status.BadReq.hadSet));
        // Deletion is soft: getOneProduct still returns the row with its delete flag set, while a
        // second delete reports dataDeleted and getOneProductValidateDelete throws.
        productService.delMallSale(cup.getId());
        assertTrue(productService.getOneProduct(cup.getId()).ifDelete());
        assertTrue(assertThrows(BadReqException.class, () -> productService.delMallSale(cup.getId())).matchStatus(Status.BadReq.dataDeleted));
        assertThrows(BadReqException.class, () -> productService.getOneProductValidateDelete(cup.getId()));
        MallSaleProductDbto unknownRobot = product("Soap");
        // A product pointing at robot id -1 cannot be added and reports noData.
        unknownRobot.setThirdUseRobotId(-1);
        assertTrue(assertThrows(BadReqException.class, () -> productService.addMallSale(unknownRobot)).matchStatus(Status.BadReq.noData));
    }

    @Test
    void productsAreLookedUpAndSearched() {
        MallSaleProductDbto cup = single("Red Cup");
        MallSaleProductDbto pen = single("Blue Pen");
        // Two of the three ids do not exist; the error message is expected to name both -1 and -2.
        BadReqException missing = assertThrows(BadReqException.class,
                () -> productService.queryProductsValidateExist(new HashSet<>(Arrays.asList(cup.getId(), -1, -2))));
        assertTrue(missing.getMessage().contains("-1") && missing.getMessage().contains("-2"));
        // Searching for "Cup" in the first page of 10 returns only the red cup and not the blue
        // pen.
        List<MallSaleProductDbto> found = productService.hybirdSearchProduct(new String[] {"Cup"}, Optional.empty(), Optional.empty(), Optional.of(true),
                Optional.of(false), Optional.empty(), Optional.empty(), new Section(0, 10));
        assertEquals(Collections.singletonList(cup.getId()), found.stream().map(AbstractDbtoEntity::getId).collect(Collectors.toList()));
        // A partial product with only a title is enough to rename the pen; the next search for
        // "Green" finds it, so the searchable text follows the edit.
        MallSaleProductDbto rename = new MallSaleProductDbto();
        rename.setTitle("Green Pen");
        productService.setMallSale(pen.getId(), rename);
        assertEquals(pen.getId(), productService.hybirdSearchProduct(new String[] {"Green"}, Optional.empty(), Optional.empty(), Optional.of(true),
                Optional.of(false), Optional.empty(), Optional.empty(), new Section(0, 10)).get(0).getId());
        assertEquals(2, productService.getOnlineProductList().size());
        // The online list keeps the pen, which was created second, in second place.
        assertEquals(pen.getId(), productService.getOnlineProductList().get(1).getId());
    }

    @Test
    void normsMakeMatchingStocksAndThePriceAndStockFollowThem() {
        MallSaleProductDbto cup = productService.addMallSaleWithNorms(product("Cup"), twoByTwo());
        // Two groups of two options give four norm rows and four stocks, one per combination.
        assertEquals(4, productService.getProductNorms(cup.getId()).size());
        List<MallSaleProductStockDbto> stocks = productService.getProductStocks(cup.getId());
        assertEquals(4, stocks.size());
        // Minimum 100, maximum 400 and total 10 come straight from twoByTwo's prices and
        // surpluses.
        assertEquals(100, cup.getStockMinPrice());
        assertEquals(400, cup.getStockMaxPrice());
        assertEquals(10, cup.getTotalSurplusStockNum());

        List<MallSaleProductNormDbto> norms = productService.getProductNorms(cup.getId());
        Map<String, String> selected = new HashMap<>();
        selected.put("group0", "group0option0");
        // Result is keyed by norm id; for each option it gives how many pieces are still open
        // given the current selection.
        Map<Integer, Integer> open = productService.countNormsOptionalStockNum(norms, stocks, selected);
        // with group0 on option0, group1's options count that option's stocks; group0's options count all of theirs
        Map<String, Integer> expected = new HashMap<>();
        expected.put("group1option0", 1);
        expected.put("group1option1", 3);
        // These expected values follow from twoByTwo's surpluses: stocks 0 and 2 (surplus 1 and 3)
        // carry group0option0, and stocks 1 and 3 (surplus 2 and 4) carry group0option1.
        expected.put("group0option0", 1 + 3);
        expected.put("group0option1", 2 + 4);
        norms.forEach(norm -> assertEquals(expected.get(norm.getOptionKey()), open.get(norm.getId()), norm.getOptionKey()));

        ProductNormBeanDto fewer = ProductNormBeanDto.createEmptyNormsStocks(1, 7, 300, "n");
        // Resetting replaces all four stocks with the one new stock, and the product's total
        // surplus becomes that stock's 7.
        productService.resetMallSaleNorms(cup.getId(), fewer);
        assertEquals(1, productService.getProductStocks(cup.getId()).size());
        assertEquals(7, productService.getOneProduct(cup.getId()).getTotalSurplusStockNum());

        ProductNormBeanDto broken = twoByTwo();
        // With the fourth stock removed, one norm combination has no stock, so adding the product
        // is refused with uncomplete.
        broken.getStocks().remove(3);
        assertTrue(assertThrows(BadReqException.class, () -> productService.addMallSaleWithNorms(product("Pen"), broken)).matchStatus(Status.BadReq.uncomplete));
        // The failed call leaves the caller's bean with its three stocks.
        assertEquals(3, broken.getStocks().size());
        ProductNormBeanDto repeated = twoByTwo();
        // Stock 3 takes stock 0's norms, so one combination appears twice and another is missing;
        // this too is refused.
        repeated.getStocks().get(3).setNorms(repeated.getStocks().get(0).getNorms());
        assertThrows(BadReqException.class, () -> productService.addMallSaleWithNorms(product("Pen"), repeated));
        ProductNormBeanDto soldOut = twoByTwo();
        // Stock 0, priced 100, is set to zero pieces, and the expected minimum price becomes 200,
        // the cheapest stock still holding pieces.
        soldOut.getStocks().get(0).setSurplus(0);
        assertEquals(200, productService.addMallSaleWithNorms(product("Mug"), soldOut).getStockMinPrice());
        // The match check on its own throws BadDataException, not BadReqException, when only three
        // of the four stocks are given.
        assertThrows(BadDataException.class, () -> productService.validateComplateMatch(norms, stocks.subList(0, 3)));
    }

    @Test
    void priorityAndDefaultOrderMoveOnePlace() {
        MallSaleProductDbto a = single("Aa");
        MallSaleProductDbto b = single("Bb");
        MallSaleProductDbto c = single("Cc");
        // Each product gets an active priority entry, so the priority list holds a, b and c.
        for (MallSaleProductDbto product : Arrays.asList(a, b, c)) {
            SpecialPriorityProductDbto priority = new SpecialPriorityProductDbto();
            priority.setTargetId(product.getId());
            priority.setUseStatus(true);
            productService.addSpecialPriority(priority);
        }
        SpecialPriorityProductDbto first = productService.priorityList(Optional.empty()).get(0);
        // true moves the entry one place down: a, b, c becomes b, a, c.
        productService.moveDownPriorityProductSorter(first.getId(), true, Optional.empty());
        assertEquals(Arrays.asList(b.getId(), a.getId(), c.getId()),
                productService.priorityProductList().stream().map(AbstractDbtoEntity::getId).collect(Collectors.toList()));

        // false moves c one place up among material products: the default order a, b, c becomes a,
        // c, b.
        productService.moveDownProductSorter(c.getId(), false, Optional.of(ProductContentType.material));
        assertEquals(Arrays.asList(a.getId(), c.getId(), b.getId()),
                productService.getOnlineProductList().stream().map(AbstractDbtoEntity::getId).collect(Collectors.toList()));
        // c is a material product, so a move limited to content products is refused.
        assertThrows(BadReqException.class, () -> productService.moveDownProductSorter(c.getId(), true, Optional.of(ProductContentType.content)));

        // a repeated sorter makes the move resort the material entries first; the course between them must not count
        MallSaleProductDbto course = course("Kk");
        SpecialPriorityProductDbto coursePriority = new SpecialPriorityProductDbto();
        coursePriority.setTargetId(course.getId());
        coursePriority.setUseStatus(true);
        productService.addSpecialPriority(coursePriority);
        // Maps each product id to its priority entry id, so the same sorter values can be written
        // to both lists.
        Map<Integer, Integer> priorityIds = productService.priorityList(Optional.empty()).stream()
                .collect(Collectors.toMap(SpecialPriorityProductDbto::getTargetId, AbstractDbtoEntity::getId));
        // Sorters a = 1, c = 1, b = 3 and course = 2.5 put a and c in a tie, with the course
        // between c and b by value.
        double[] sorters = {1, 1, 3, 2.5};
        List<MallSaleProductDbto> all = Arrays.asList(a, c, b, course);
        for (int i = 0; i < sorters.length; i++) {
            // Product and priority sorters get the same values, so the default list and the
            // priority list start the same and should end the same after the move.
            productService.setProductSorter(all.get(i).getId(), sorters[i]);
            productService.setPriorityProductSorter(priorityIds.get(all.get(i).getId()), sorters[i]);
        }
        // Moving b up one place among material products is expected to give a, b, c, with the
        // course listed after them in both lists.
        productService.moveDownProductSorter(b.getId(), false, Optional.of(ProductContentType.material));
        assertEquals(Arrays.asList(a.getId(), b.getId(), c.getId(), course.getId()),
                productService.getOnlineProductList().stream().map(AbstractDbtoEntity::getId).collect(Collectors.toList()));
        productService.moveDownPriorityProductSorter(priorityIds.get(b.getId()), false, Optional.of(ProductContentType.material));
        assertEquals(Arrays.asList(a.getId(), b.getId(), c.getId(), course.getId()),
                productService.priorityProductList().stream().map(AbstractDbtoEntity::getId).collect(Collectors.toList()));
    }

    @Test
    void salesAddUpWithTheirMagicPadding() throws Exception {
        MallSaleProductDbto cup = single("Cup");
        // Increment min and max are both 2, so the random padding has no spread and the expected
        // magic total of 6 is the same on every run.
        site.update("INSERT INTO t_mall_sale_product_statistics (f_product_id, f_saled_num, f_magic_saled_num, f_magic_random_increment_min,"
                + " f_magic_random_increment_max) VALUES (?, 0, 0, 2, 2)", cup.getId());
        // Sales of +3 then -1 leave a real count of 2.
        productService.handleStatisticsIncrement(cup.getId(), 3);
        productService.handleStatisticsIncrement(cup.getId(), -1);
        // Polls at most 50 times with 100 ms sleeps, about five seconds, until both counts reach
        // their expected values; the test does not assume the increments can be read at once.
        for (int i = 0; i < 50 && (productService.getStatisticsOfProduct(cup.getId()).getMagicSaledNum() < 6
                || productService.getStatisticsOfProduct(cup.getId()).getSaledNum() != 2); i++) {
            Thread.sleep(100);
        }
        assertEquals(2, productService.getStatisticsOfProduct(cup.getId()).getSaledNum());
        // getProductStatistics reports real plus padded sales, 2 + 6 = 8, while
        // getStatisticsOfProduct above keeps the real count of 2.
        assertEquals(2 + 6, productService.getProductStatistics(cup.getId()).getSaledNum());
        // The pen gets no statistics row inserted by hand, yet a statistics entry comes back for
        // both ids.
        assertEquals(2, productService.queryStatisticsesOfProductsValidateExist(new HashSet<>(Arrays.asList(cup.getId(), single("Pen").getId()))).size());
    }

    @Test
    void productsAreSyncedToTheTdtPlatform() {
        MallSaleProductDbto cup = single("Cup");
        // A new product has no platform mapper id until the scan runs.
        assertEquals(1, productService.queryProductsNoTdtMapperId().size());
        // The scan gives each listed product a mapper id, leaving the query empty; that id then
        // finds the product again.
        productService.scanSureSyncTdtMapperId();
        assertTrue(productService.queryProductsNoTdtMapperId().isEmpty());
        Integer mapperId = productService.getOneProduct(cup.getId()).getTdtMapperId();
        assertNotNull(mapperId);
        assertEquals(cup.getId(), productService.queryByTdtMapperId(mapperId).get().getId());
        productService.delMallSale(cup.getId());
        // After delMallSale, deleting the same goods through the platform client is expected to
        // fail.
        assertThrows(BadReqException.class, () -> paasServerSupplier.showGoodsServer().delGoods(mapperId));
    }

    private MallSaleProductDbto course(String title) {
        MallSaleContentProductDbto content = new MallSaleContentProductDbto();
        content.setPrefixMultiJsonKey("prefix");
        content.setSuffixMultiJsonKey("suffix");
        content.setRequireBuy(true);
        // Adds a product with its content row and one stock; the prefix and suffix keys and the
        // buy flag go into that row.
        return productService.addMallSaleWithContent(product(title), content, ProductNormBeanDto.createEmptyNormsStocks(1, 50, 990, "c"));
    }

    @Test
    void contentProductCarriesItsContentRow() {
        MallSaleProductDbto course = course("Course");
        assertTrue(course.matchContentType(ProductContentType.content));
        // A content product does not require express delivery.
        assertFalse(course.requireExpress());
        // The content row is read with plain SQL, and a new course starts with a chapter count of
        // 0.
        Integer chapters = site.queryForObject("SELECT f_chapter_num FROM t_mall_sale_content_product WHERE f_product_id = ?", Integer.class, course.getId());
        assertEquals(0, chapters);
    }
}
