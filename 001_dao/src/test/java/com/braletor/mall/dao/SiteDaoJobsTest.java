/*
 * Tests the query and update behaviour of single site DAOs and their row beans, one behaviour per
 * test. The tests cover unique numbers, cart increments, label filters, praise counts and
 * favourites, content chapters, index pages under the thread keyword filter, express lookups and
 * running a SQL view string. Each test empties the tables it writes first, except the SQL view
 * test, which reads no table.
 */
package com.braletor.mall.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.model.dao.mybatis.MybatisDuplicateKeyException;
import com.braletor.framework.third.express.model.ExpressTransportStage;
import com.braletor.framework.third.kuaidi100.model.Kuaidi100Organization;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.site.DynamicSqlViewPageDao;
import com.braletor.mall.dao.site.ExpressTransportStatusDao;
import com.braletor.mall.dao.site.InteractProductAppraiseStockOrderDao;
import com.braletor.mall.dao.site.InteractProductCollectDao;
import com.braletor.mall.dao.site.MallIndexPageDao;
import com.braletor.mall.dao.site.MallSaleContentChapterDao;
import com.braletor.mall.dao.site.MallSaleContentProductDao;
import com.braletor.mall.dao.site.MallSaleProductLabelPageDao;
import com.braletor.mall.dao.site.MultiJsonContentDao;
import com.braletor.mall.dao.site.TradeCartProductStockDao;
import com.braletor.mall.dao.site.TradeOrderUniqueDao;
import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;
import com.braletor.mall.model.dbto.site.InteractProductAppraiseStockOrderDbto;
import com.braletor.mall.model.dbto.site.InteractProductCollectDbto;
import com.braletor.mall.model.dbto.site.MallIndexPageDbto;
import com.braletor.mall.model.dbto.site.MallSaleContentChapterDbto;
import com.braletor.mall.model.dbto.site.MallSaleContentProductDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductLabelPageDbto;
import com.braletor.mall.model.dbto.site.MultiJsonContentDbto;
import com.braletor.mall.model.dbto.site.TradeCartProductStockDbto;
import com.braletor.mall.model.dbto.site.TradeOrderUniqueDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;
import com.braletor.mall.model.type.UniqueOrderType;

/** One test a job that lives in the site DAOs. */
class SiteDaoJobsTest extends DaoTestSupport {

    @Autowired
    private TradeOrderUniqueDao tradeOrderUniqueDao;
    @Autowired
    private TradeCartProductStockDao tradeCartProductStockDao;
    @Autowired
    private MallSaleProductLabelPageDao mallSaleProductLabelPageDao;
    @Autowired
    private InteractProductAppraiseStockOrderDao appraiseDao;
    @Autowired
    private InteractProductCollectDao interactProductCollectDao;
    @Autowired
    private MallSaleContentProductDao mallSaleContentProductDao;
    @Autowired
    private MallSaleContentChapterDao mallSaleContentChapterDao;
    @Autowired
    private MultiJsonContentDao multiJsonContentDao;
    @Autowired
    private MallIndexPageDao mallIndexPageDao;
    @Autowired
    private ThreadKeywordLikeFilter threadKeywordLikeFilter;
    @Autowired
    private ExpressTransportStatusDao expressTransportStatusDao;
    @Autowired
    private DynamicSqlViewPageDao dynamicSqlViewPageDao;

    @Test
    void uniqueNumberRefusesItsDuplicateWithKeyAndValue() {
        clearSite("t_trade_order_unique");
        // Both beans below are built from this same content, so they carry the same unique order
        // value and the second insert must clash.
        String content = TradeOrderUniqueDbto.microSecondsInDayOfDate(new Date());
        TradeOrderUniqueDbto stored = tradeOrderUniqueDao.insertSuccessThenResult(TradeOrderUniqueDbto.createOrderBean(UniqueOrderType.productRefundNormTotal, content));
        // The productRefundNormTotal type puts PRNT at the front of the number.
        assertTrue(stored.getUniqueOrder().startsWith("PRNT"));
        MybatisDuplicateKeyException duplicate = assertThrows(MybatisDuplicateKeyException.class,
                () -> tradeOrderUniqueDao.insertSuccessThenResult(TradeOrderUniqueDbto.createOrderBean(UniqueOrderType.productRefundNormTotal, content)));
        // The duplicate-key exception reports both the clashing column, f_unique_order, and the
        // value that clashed.
        assertEquals("f_unique_order", duplicate.getKey());
        assertEquals(stored.getUniqueOrder(), duplicate.getValue());
    }

    @Test
    void cartLineCountsUp() {
        clearSite("t_trade_cart_product_stock");
        // Built for user 7 with a buy count of 3, as the asserts below show; the other two ids are
        // not checked.
        TradeCartProductStockDbto line = tradeCartProductStockDao.insertSuccessThenResult(TradeCartProductStockDbto.createNewRecordByUserStock(7, 8, 9, 3));
        // The increment update adds 2 to the stored count, giving 3 + 2 = 5. The row is read back
        // whole, so the user id is still present.
        TradeCartProductStockDbto more = tradeCartProductStockDao.updateSuccessThenResultById(line.getId(), line.createIncrementUpdate(2), "购物车:[%s]不存在");
        assertEquals(5, more.getBuyNum());
        assertEquals(7, more.getUserId());
    }

    @Test
    void labelPagesFilterByFlagsAndAnEmptyIdSetReadsNothing() {
        clearSite("t_mall_sale_product_label_page");
        MallSaleProductLabelPageDbto shown = new MallSaleProductLabelPageDbto();
        shown.setName("shown");
        shown.setHide(false);
        shown.setDelete(false);
        mallSaleProductLabelPageDao.insert(shown);
        MallSaleProductLabelPageDbto hidden = new MallSaleProductLabelPageDbto();
        hidden.setName("hidden");
        hidden.setHide(true);
        hidden.setDelete(false);
        mallSaleProductLabelPageDao.insert(hidden);
        // Both flags are false, meaning not hidden and not deleted, so only the shown page passes.
        List<MallSaleProductLabelPageDbto> visible = mallSaleProductLabelPageDao.selectProductLabelsList(Optional.of(false), Optional.of(false));
        assertEquals(Collections.singletonList("shown"), visible.stream().map(MallSaleProductLabelPageDbto::getName).collect(Collectors.toList()));
        // Empty Optionals drop both filters, so both pages are returned.
        assertEquals(2, mallSaleProductLabelPageDao.selectProductLabelsList(Optional.empty(), Optional.empty()).size());
        // An empty id set yields an empty list instead of failing.
        assertTrue(mallSaleProductLabelPageDao.selectByIds(new HashSet<>(), Optional.empty(), Optional.empty()).isEmpty());
    }

    @Test
    void appraisalLikesAddUpAndFavouritesAreFound() {
        clearSite("t_interact_product_appraise_stock_order", "t_interact_product_collect");
        InteractProductAppraiseStockOrderDbto appraisal = new InteractProductAppraiseStockOrderDbto();
        appraisal.setProductId(3);
        appraisal.setOrderDetailId(30);
        appraiseDao.insert(appraisal);
        // Each call adds its delta to the stored praise count and returns the row. The count goes
        // from nothing to 2, then 2 + 3 = 5.
        assertEquals(2, appraiseDao.updateAtomPraiseNumById(appraisal.getId(), 2).getPraiseNum());
        assertEquals(5, appraiseDao.updateAtomPraiseNumById(appraisal.getId(), 3).getPraiseNum());
        // The appraisal is found again by its order detail id, 30.
        assertEquals(appraisal.getId(), appraiseDao.selectByOrderDetail(30).get().getId());

        InteractProductCollectDbto favourite = new InteractProductCollectDbto();
        favourite.setUserId(1);
        favourite.setProductId(3);
        interactProductCollectDao.insert(favourite);
        assertEquals(favourite.getId(), interactProductCollectDao.selectByUserAndProduct(1, 3).get().getId());
        // One filter is enough: product 3 alone finds the favourite.
        assertEquals(1, interactProductCollectDao.selectByUserOrProduct(Optional.empty(), Optional.of(3)).size());
        // With both filters empty the query is refused with a RuntimeException instead of reading
        // every row.
        assertThrows(RuntimeException.class, () -> interactProductCollectDao.selectByUserOrProduct(Optional.empty(), Optional.empty()));
    }

    @Test
    void contentProductCountsItsChapters() {
        clearSite("t_mall_sale_content_product", "t_mall_sale_content_chapter");
        MallSaleContentProductDbto content = new MallSaleContentProductDbto();
        content.setProductId(5);
        // beforeValiInsert fills the bean before insert, and the stored row then starts with a
        // chapter count of 0.
        content.beforeValiInsert();
        content = mallSaleContentProductDao.insertSuccessThenResult(content);
        assertEquals(0, content.getChapterNum());
        MallSaleContentChapterDbto chapter = new MallSaleContentChapterDbto();
        chapter.setContentId(content.getId());
        chapter.setProductId(5);
        chapter.setTitle("one");
        chapter.beforeValiInsert();
        mallSaleContentChapterDao.insert(chapter);
        List<MallSaleContentChapterDbto> chapters = mallSaleContentChapterDao.selectByContentId(content.getId());
        // The count is worked out from the chapter list passed in; with one chapter it gives 1.
        assertEquals(1, content.countChapterAndPriorityNum(chapters).getChapterNum());
        // The content is also found by its product id, 5.
        assertEquals(content.getId(), mallSaleContentProductDao.selectContentByProduct(5).get().getId());
    }

    @Test
    void indexPagesKeepTheirContentAndFollowTheKeywordFilter() {
        clearSite("t_multi_json_content", "t_mall_index_page");
        MultiJsonContentDbto content = multiJsonContentDao.insertSuccessThenResult(MultiJsonContentDbto.createEmpty());
        // A fresh empty content row reports itself as empty.
        assertTrue(content.ifContentEmpty());
        MallIndexPageDbto page = new MallIndexPageDbto();
        page.setName("spring sale");
        page.setMultiJsonKey(content.getKey());
        page.beforeValiInsert();
        page = mallIndexPageDao.insertSuccessThenResult(page);
        // The backup copies the page, including its content key, and is inserted as a second page.
        MallIndexPageDbto backup = page.createBackup();
        backup.beforeValiInsert();
        mallIndexPageDao.insert(backup);
        // Filtering only on the first flag as false finds both the page and its backup.
        assertEquals(2, mallIndexPageDao.selectPageList(Optional.of(false), Optional.empty()).size());
        // Sets the keyword for the index page list filter on this thread. The next list call, with
        // no other filters, narrows to one page.
        threadKeywordLikeFilter.set(DaoSmartFilterType.listIndexPageFilter.name(), "复本");
        try {
            List<MallIndexPageDbto> copies = mallIndexPageDao.selectPageList(Optional.empty(), Optional.empty());
            assertEquals(1, copies.size());
            // The page found points at the same content key that both pages share.
            assertEquals(content.getKey(), copies.get(0).getMultiJsonKey());
        } finally {
            // Cleared in finally, so the keyword does not stay set on this thread for later tests
            // even when an assertion fails.
            threadKeywordLikeFilter.clear();
        }
    }

    @Test
    void expressRecordIsFoundByCarrierAndNumber() {
        clearSite("t_express_transport_status");
        // The record takes its carrier from the organization whose code is yunda, which is the
        // code the lookup below matches.
        ExpressTransportStatusDbto record = new ExpressTransportStatusDbto().fillOperateMarket(new Kuaidi100Organization("韵达", "yunda", "logo"));
        record.setNumber("YD1");
        expressTransportStatusDao.insert(record);
        ExpressTransportStatusDbto found = expressTransportStatusDao.selectByCodeAndNumber("yunda", "YD1").get();
        // The trace organization reads 快递100, and the status of a new record is turnOther.
        assertEquals("快递100", found.getTraceOrganization());
        assertEquals(ExpressTransportStage.turnOther, found.returnExpressStatus());
        // The same number under another carrier code finds nothing, so both parts must match.
        assertFalse(expressTransportStatusDao.selectByCodeAndNumber("sf", "YD1").isPresent());
    }

    @Test
    void storedSqlViewRunsAsATablePage() {
        // The SQL string is run as given, and each row comes back as a column-to-value map. The
        // UNION takes its column name, two, from the first SELECT.
        List<Map<String, Object>> rows = dynamicSqlViewPageDao.selectByDynamicSqlView("SELECT 2 AS two UNION SELECT 3");
        // Values are read as Number and widened to long, so the test does not depend on which
        // integer type the driver returns.
        assertEquals(Arrays.asList(2L, 3L), rows.stream().map(row -> ((Number) row.get("two")).longValue()).collect(Collectors.toList()));
    }
}
