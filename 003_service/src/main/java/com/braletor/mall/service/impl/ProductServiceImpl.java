/*
 * Products are created, edited and refreshed here. Creation inserts the product, then its norms
 * and stocks, then recomputes the derived price range and stock total, all written back through
 * setMallSale. setMallSale and the reflash methods call each other: a reflash builds a partial
 * update, writes it through setMallSale and gets the stored row back. Products are also mirrored
 * to the PaaS goods server, whose goods id is kept as the product's tdt mapper id. Sales
 * increments go through two executors so that the request thread only makes sure the statistics
 * row exists. Searches and source queries load the product list and filter it in memory.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.generic.define.SetInt;
import com.braletor.framework.util.page.Section;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.site.MallSaleContentProductDao;
import com.braletor.mall.dao.site.MallSaleProductDao;
import com.braletor.mall.dao.site.MallSaleProductLabelPageDao;
import com.braletor.mall.dao.site.MallSaleProductMarkerCategoryDao;
import com.braletor.mall.dao.site.MallSaleProductNormDao;
import com.braletor.mall.dao.site.MallSaleProductStatisticsDao;
import com.braletor.mall.dao.site.MallSaleProductStockDao;
import com.braletor.mall.dao.site.MultiPageModuleDao;
import com.braletor.mall.dao.site.ResourseDao;
import com.braletor.mall.dao.site.SpecialPriorityProductDao;
import com.braletor.mall.dao.site.TradeGoodsThirdUseRobotDao;
import com.braletor.mall.model.dbto.site.MallSaleContentProductDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductLabelPageDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductMarkerCategoryDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductNormDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductStatisticsDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;
import com.braletor.mall.model.dbto.site.MultiPageModuleDbto;
import com.braletor.mall.model.dbto.site.SpecialPriorityProductDbto;
import com.braletor.mall.model.dto.multi.source.ProductSource;
import com.braletor.mall.model.dto.norm.ProductNormBeanDto;
import com.braletor.mall.model.dto.norm.ProductNormGroupOptionMapperDto;
import com.braletor.mall.model.dto.norm.ProductStockDto;
import com.braletor.mall.model.type.ProductContentType;
import com.braletor.mall.service.ProductService;
import com.braletor.tdt.open.api.v2.PaasServerSupplier;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Products over the product, norm, stock, statistics, priority and category-link DAOs. A product's
 * norms and stocks come from a ProductNormBeanDto and must match each other; its min/max price, total
 * stock and search text are derived from them and stored on the product. Sales statistics are added
 * one at a time on the statistics executors, the shown count padded with the "magic" count.
 */
@Service
public class ProductServiceImpl implements ProductService {

    /**
     * Reached for the product rows themselves and for every write made through setMallSale.
     */
    @Autowired
    private MallSaleProductDao mallSaleProductDao;
    @Autowired
    private MallSaleProductNormDao mallSaleProductNormDao;
    @Autowired
    private MallSaleProductStockDao mallSaleProductStockDao;
    @Autowired
    private MallSaleProductStatisticsDao mallSaleProductStatisticsDao;
    @Autowired
    private SpecialPriorityProductDao specialPriorityProductDao;
    @Autowired
    private MultiPageModuleDao multiPageModuleDao;
    @Autowired
    private MallSaleProductLabelPageDao mallSaleProductLabelPageDao;
    @Autowired
    private MallSaleContentProductDao mallSaleContentProductDao;
    @Autowired
    private MallSaleProductMarkerCategoryDao mallSaleProductMarkerCategoryDao;
    @Autowired
    private ResourseDao resourseDao;
    @Autowired
    private TradeGoodsThirdUseRobotDao tradeGoodsThirdUseRobotDao;
    @Autowired
    private PaasServerSupplier paasServerSupplier;
    /**
     * Runs the tasks that add to the real sales count.
     */
    @Autowired
    @Qualifier(statisticsSaleAsyncExecutorBeanName)
    private Executor statisticsSaleAsyncExecutor;
    /**
     * Runs the tasks that add to the magic sales count, kept apart from the real count's executor.
     */
    @Autowired
    @Qualifier(statisticsMagicSaleAsyncExecutorBeanName)
    private Executor statisticsMagicSaleAsyncExecutor;

    @Override
    public MallSaleProductDbto getOneProduct(int productId) {
        return mallSaleProductDao.selectHaveDataById(productId, "商品id:[%s]不存在");
    }

    @Override
    public Optional<MallSaleProductDbto> queryByTdtMapperId(int tdtMapperId) {
        return mallSaleProductDao.selectByTdtMapperId(tdtMapperId);
    }

    @Override
    public List<MallSaleProductDbto> queryProductByIds(SetInt productIds) {
        return mallSaleProductDao.selectByIds(productIds.out());
    }

    @Override
    public List<MallSaleProductNormDbto> getProductNorms(int productId) {
        return mallSaleProductNormDao.selectUsefulByProductId(productId);
    }

    @Override
    public Map<Integer, List<MallSaleProductNormDbto>> getProductsNorms(Set<Integer> productIds) {
        // Norms are grouped by product id, so a product with no useful norms gets no key in the
        // map, not an empty list.
        return mallSaleProductNormDao.selectUsefulByProductIds(productIds).stream().collect(Collectors.groupingBy(MallSaleProductNormDbto::getProductId));
    }

    @Override
    public List<MallSaleProductStockDbto> getProductStocks(int productId) {
        return mallSaleProductStockDao.selectUsefulByProductId(productId);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public MallSaleProductDbto addMallSaleWithNorms(MallSaleProductDbto product, ProductNormBeanDto normBean) {
        // The bean is checked before anything is inserted, so a bad bean leaves no product row
        // behind.
        normBean.validateCompleteNoBadReq(false);
        MallSaleProductDbto record = addMallSale(product.fillAsMaterial());
        // Norms need the new product id, so they are saved only after the insert.
        saveNorms(record, normBean);
        // The stocks now exist, so the price range and the stock total can be derived from them.
        return reflashProductFromStocks(record.getId());
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public MallSaleProductDbto addMallSaleWithContent(MallSaleProductDbto product, MallSaleContentProductDbto content, ProductNormBeanDto normBean) {
        normBean.validateCompleteNoBadReq(false);
        MallSaleProductDbto record = addMallSale(product.fillAsContent());
        saveNorms(record, normBean);
        // The content row is linked only once the product id is known, and it is validated after
        // that link is set.
        content.setProductId(record.getId());
        content.valiInsert();
        mallSaleContentProductDao.insert(content);
        return reflashProductFromStocks(record.getId());
    }

    /**
     * The old norms and stocks are marked deleted and the new ones take their place.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void resetMallSaleNorms(int productId, ProductNormBeanDto normBean) {
        normBean.validateCompleteNoBadReq(false);
        // The product is loaded first so that a missing id fails before any norm is touched, and
        // so that saveNorms gets the stored product.
        MallSaleProductDbto product = getOneProduct(productId);
        mallSaleProductNormDao.updateNormDeleteByIds(getProductNorms(productId).stream().map(AbstractDbtoEntity::getId).collect(Collectors.toList()));
        MallSaleProductStockDbto deleted = new MallSaleProductStockDbto();
        deleted.setNormDelete(true);
        // Stocks are marked one at a time with the same update object, which carries only the
        // normDelete flag.
        getProductStocks(productId).forEach(stock -> mallSaleProductStockDao.updateHaveDataById(stock.getId(), deleted, "库存id:[%s]不存在"));
        saveNorms(product, normBean);
        reflashProductFromStocks(productId);
    }

    /**
     * A new product is not deleted and goes after every product in the default order; its missing shape photos are made
     * first.
     */
    @Override
    public MallSaleProductDbto addMallSale(MallSaleProductDbto product) {
        // ifDelete turns the flag into an explicit value before validation, so the insert never
        // carries an unset delete flag.
        product.setDelete(product.ifDelete());
        // Photos are filled before valiInsert, so the insert is validated with the filled photos.
        fillCreateShowPhoto(product);
        // Only a lambda is passed here. When it runs, it loads every product, deleted or not, and
        // finds the next sorter past the current extreme.
        product.surePresentDefaultSorter(() -> UseStatusOptional.findNextExtremeSorter(getProductList(Optional.empty(), Optional.empty()),
                MallSaleProductDbto::getDefaultSorter));
        product.valiInsert();
        validateThirdUseRobot(product);
        // The search text is built from the stored row after the insert, and the refreshed row is
        // what is returned.
        return reflashTextForSearch(mallSaleProductDao.insertSuccessThenResult(product).getId());
    }

    /**
     * An edit of the title or subtitle refreshes the search text.
     */
    @Override
    public MallSaleProductDbto setMallSale(int productId, MallSaleProductDbto product) {
        product.valiUpdate();
        validateThirdUseRobot(product);
        MallSaleProductDbto record = mallSaleProductDao.updateSuccessThenResultById(productId, product, "商品id:[%s]不存在");
        // reflashTextForSearch re-reads the merged row, so the text reflects both new and stored
        // fields. Its own update has no title or subtitle, so the call back into this method
        // returns directly instead of looping.
        return product.getTitle() == null && product.getSubTitle() == null ? record : reflashTextForSearch(productId);
    }

    private void validateThirdUseRobot(MallSaleProductDbto product) {
        // Any error message from the robot check becomes a BadReqException with the noData status.
        product.validateThirdUseRobotIfPresent(tradeGoodsThirdUseRobotDao::selectById, error -> new BadReqException(Status.BadReq.noData, "%s", error));
    }

    @Override
    public void syncDelTdtGoods(MallSaleProductDbto product) {
        // A product never synced has no mapper id, and then nothing is sent to the goods server.
        if (product.getTdtMapperId() != null) {
            paasServerSupplier.showGoodsServer().delGoods(product.getTdtMapperId());
        }
    }

    /**
     * The page module the label links to.
     */
    @Override
    public List<MultiPageModuleDbto> getLabelPages(int labelId) {
        MallSaleProductLabelPageDbto label = mallSaleProductLabelPageDao.selectHaveDataById(labelId, "商品标签id:[%s]不存在");
        // A label with no linked page gives the DAO's empty result instead of a query with a null
        // id.
        return Optional.ofNullable(label.getLinkPageId()).map(pageId -> multiPageModuleDao.selectByIds(Collections.singleton(pageId)))
                .orElseGet(multiPageModuleDao::selectEmptyResult);
    }

    @Override
    public List<MallSaleProductDbto> getProductList(Optional<Boolean> onlineOptional, Optional<Boolean> deleteOptional) {
        return mallSaleProductDao.selectProductList(onlineOptional, deleteOptional);
    }

    /**
     * Every keyword must match the product's search text; the page is taken from the matches. Products carry no brand.
     */
    @Override
    public List<MallSaleProductDbto> hybirdSearchProduct(String[] keywords, Optional<Integer> categoryIdOptional, Optional<Integer> brandIdOptional,
                                                         Optional<Boolean> onlineOptional, Optional<Boolean> deleteOptional, Optional<Boolean> recommendOptional,
                                                         Optional<ProductContentType> contentTypeOptional, Section section) {
        // A brand filter is rejected up front rather than ignored.
        AssertUtil.assertSupport(!brandIdOptional.isPresent(), "商品没有品牌,不支持按品牌:[%s]检索", brandIdOptional.orElse(null));
        // When a category is given, its linked product ids are collected. An empty set then lets
        // no product through, while an absent category applies no filter at all.
        Optional<Set<Integer>> categoryProductIds = categoryIdOptional.map(categoryId -> mallSaleProductMarkerCategoryDao
                .selectMallSaleProductMarkerCategoryByCategoryId(categoryId).stream().map(MallSaleProductMarkerCategoryDbto::getProductId).collect(Collectors.toSet()));
        // Only priority entries whose use status is shown count as recommended.
        Set<Integer> priorityIds = specialPriorityProductDao.selectSortedList().stream().filter(SpecialPriorityProductDbto::showUseStatus)
                .map(SpecialPriorityProductDbto::getTargetId).collect(Collectors.toSet());
        return getProductList(onlineOptional, deleteOptional).stream()
                .filter(product -> !contentTypeOptional.isPresent() || product.matchContentType(contentTypeOptional.get()))
                .filter(product -> !categoryProductIds.isPresent() || categoryProductIds.get().contains(product.getId()))
                .filter(product -> !recommendOptional.isPresent() || recommendOptional.get() == priorityIds.contains(product.getId()))
                .filter(product -> product.smartMatchKeywords(keywords))
                .skip(section.getOffset()).limit(section.getLimit()).collect(Collectors.toList());
    }

    @Override
    public MallSaleProductNormDbto setMallSaleNorm(int normId, MallSaleProductNormDbto norm) {
        norm.valiUpdate();
        return mallSaleProductNormDao.updateSuccessThenResultById(normId, norm, "商品规格id:[%s]不存在");
    }

    @Override
    public MallSaleProductNormDbto getMallSaleNorm(int normId) {
        return mallSaleProductNormDao.selectHaveDataById(normId, "商品规格id:[%s]不存在");
    }

    /**
     * The products of the priority entries in use, in the entries' order.
     */
    @Override
    public List<MallSaleProductDbto> priorityProductList() {
        List<SpecialPriorityProductDbto> priorities = priorityList(Optional.empty()).stream().filter(SpecialPriorityProductDbto::showUseStatus)
                .collect(Collectors.toList());
        // The product lookup is driven by the target ids of the filtered entries.
        return queryProductsFollowSort(priorities, SpecialPriorityProductDbto::getTargetId);
    }

    /**
     * The entries carry no magic mark, so only the whole list can be asked for.
     */
    @Override
    public List<SpecialPriorityProductDbto> priorityList(Optional<Boolean> isMagicOptional) {
        AssertUtil.assertSupport(!isMagicOptional.isPresent(), "优先商品没有magic标记,不支持按:[%s]查询", isMagicOptional.orElse(null));
        return specialPriorityProductDao.selectSortedList();
    }

    @Override
    public SpecialPriorityProductDbto addSpecialPriority(SpecialPriorityProductDbto priority) {
        // The target product is checked before the entry gets a sorter or is validated.
        getOneProductValidateDelete(priority.getTargetId());
        // When the entry has no sorter, it gets the next one past the extreme of the whole
        // priority list.
        priority.surePresentDefaultSorter(() -> UseStatusOptional.findNextExtremeSorter(priorityList(Optional.empty()), SpecialPriorityProductDbto::getUseSorter));
        priority.valiInsert();
        return specialPriorityProductDao.insertSuccessThenResult(priority);
    }

    @Override
    public SpecialPriorityProductDbto setSpecialPriority(int priorityId, SpecialPriorityProductDbto priority) {
        priority.valiUpdate();
        return specialPriorityProductDao.updateSuccessThenResultById(priorityId, priority, "优先商品id:[%s]不存在");
    }

    @Override
    public SpecialPriorityProductDbto getSpecialPriority(int priorityId) {
        return specialPriorityProductDao.selectHaveDataById(priorityId, "优先商品id:[%s]不存在");
    }

    @Override
    public void delSpecialPriority(int priorityId) {
        specialPriorityProductDao.deleteHaveDataById(priorityId, "优先商品id:[%s]不存在");
    }

    @Override
    public MallSaleProductDbto createThenSaveShowPhoto(int productId) {
        MallSaleProductDbto product = getOneProduct(productId);
        // fillCreateShowPhoto changes the loaded product in place. Only when it filled something
        // is the photo update built from that product and written; otherwise the product comes
        // back with no write.
        return fillCreateShowPhoto(product) ? setMallSale(productId, product.createRetainShowPhotoRecord()) : product;
    }

    /**
     * Each absent shape photo is the cover resource's photo; nothing is filled without a cover.
     */
    @Override
    public boolean fillCreateShowPhoto(MallSaleProductDbto product) {
        // A single cover lookup serves every missing form, and it runs only when at least one form
        // is missing.
        if (product.haveAllBodilyFormShowPhoto() || product.getCoverResourseId() == null) {
            return false;
        }
        String url = resourseDao.selectHaveDataById(product.getCoverResourseId(), "资源id:[%s]不存在").getResUrl();
        product.showAbsentBodilyForms().forEach(form -> {
            switch (form) {
                case flat:
                    product.setShowPhotoFlatBodilyFormUrl(url);
                    break;
                case width:
                    product.setShowPhotoWidthBodilyFormUrl(url);
                    break;
                case height:
                    product.setShowPhotoHeightBodilyFormUrl(url);
                    break;
                // The default branch also covers the square form and any other form value.
                default:
                    product.setShowPhotoSquareBodilyFormUrl(url);
                    break;
            }
        });
        return true;
    }

    @Override
    public MallSaleProductDbto reflashTextForSearch(int productId) {
        MallSaleProductDbto update = new MallSaleProductDbto();
        // The text is built from the stored product, not from a caller's partial update.
        update.setTextForMatch(getOneProduct(productId).createTextForMatch());
        return setMallSale(productId, update);
    }

    /**
     * The lowest and highest sale price of the stocks that have stock.
     */
    @Override
    public MallSaleProductDbto reflashStockMaxMinPrice(int productId) {
        List<MallSaleProductStockDbto> stocks = getProductStocks(productId);
        // Min and max come from the same stocks with the same empty map.
        Optional<Integer> minPrice = MallSaleProductStockDbto.usefulStockMinPrice(stocks, Collections.emptyMap());
        Optional<Integer> maxPrice = MallSaleProductStockDbto.usefulStockMaxPrice(stocks, Collections.emptyMap());
        if (!minPrice.isPresent()) {
            // With no useful price, both columns are cleared by name and the product is read
            // again.
            mallSaleProductDao.updateFieldNullById(productId, "stockMinPrice", "stockMaxPrice");
            return getOneProduct(productId);
        }
        MallSaleProductDbto update = new MallSaleProductDbto();
        update.setStockMinPrice(minPrice.get());
        update.setStockMaxPrice(maxPrice.get());
        return setMallSale(productId, update);
    }

    @Override
    public MallSaleProductDbto reflashTotalSurplusStockNum(int productId) {
        MallSaleProductDbto update = new MallSaleProductDbto();
        // Null surpluses are skipped. For example, stocks with 3, null and 5 give 8, and no stocks
        // give 0.
        update.setTotalSurplusStockNum(getProductStocks(productId).stream().map(MallSaleProductStockDbto::getSurplusStockNum)
                .filter(surplus -> surplus != null).mapToInt(Integer::intValue).sum());
        return setMallSale(productId, update);
    }

    /**
     * priority: the priority products; allOnline: the online products; categoryMarker: the online products marked in a
     * category; at most the source's limit.
     */
    @Override
    public List<MallSaleProductDbto> queryBySourseWay(ProductSource source) {
        // An incomplete source is refused before any query runs.
        AssertUtil.assertNoBadReq(source.complate(), Status.BadReq.uncomplete, "商品来源:[%s]不完整", source);
        Stream<MallSaleProductDbto> products;
        switch (source.getWayType()) {
            case priority:
                // The priority list carries offline and deleted products too, so they are filtered
                // out here.
                products = priorityProductList().stream().filter(MallSaleProductDbto::ifOnline).filter(MallSaleProductDbto::ifNotDelete);
                break;
            case allOnline:
                products = getOnlineProductList().stream();
                break;
            // Every way other than priority and allOnline takes this branch. It matches products
            // linked to any category, not to a single one.
            default:
                Set<Integer> markedIds = mallSaleProductMarkerCategoryDao.selectAll().stream().map(MallSaleProductMarkerCategoryDbto::getProductId)
                        .collect(Collectors.toSet());
                products = getOnlineProductList().stream().filter(product -> markedIds.contains(product.getId()));
                break;
        }
        // The limit is taken after filtering, in list order.
        return products.limit(source.getLimit()).collect(Collectors.toList());
    }

    @Override
    public MallSaleProductDbto delProductStandardPrice(int productId) {
        // The column is cleared by name and the product is re-read for the result.
        mallSaleProductDao.updateFieldNullById(productId, "standardPrice");
        return getOneProduct(productId);
    }

    /**
     * The product's statistics row, made empty when it has none.
     */
    @Override
    public MallSaleProductStatisticsDbto getStatisticsOfProduct(int productId) {
        // The missing row is validated and inserted, so later reads and updates find it.
        return mallSaleProductStatisticsDao.selectByProductId(productId).orElseGet(() -> {
            MallSaleProductStatisticsDbto statistics = MallSaleProductStatisticsDbto.createEmpty(productId);
            statistics.valiInsert();
            return mallSaleProductStatisticsDao.insertSuccessThenResult(statistics);
        });
    }

    /**
     * The statistics as shown: the magic count is folded into the sales.
     */
    @Override
    public MallSaleProductStatisticsDbto getProductStatistics(int productId) {
        return getStatisticsOfProduct(productId).hideMagicHandle();
    }

    @Override
    public List<MallSaleProductStatisticsDbto> queryStatisticsesOfProducts(Set<Integer> productIds) {
        return mallSaleProductStatisticsDao.selectByProductIds(productIds);
    }

    @Override
    public MallSaleProductStatisticsDbto setProductStatistics(int productId, MallSaleProductStatisticsDbto statistics) {
        statistics.valiUpdate();
        // The target row id comes from getStatisticsOfProduct, so a product with no row gets one
        // before the update.
        return mallSaleProductStatisticsDao.updateSuccessThenResultById(getStatisticsOfProduct(productId).getId(), statistics, "商品统计id:[%s]不存在");
    }

    /**
     * Products already on the platform are synced again, and take the goods id it gives.
     */
    @Override
    public void scanSureSyncTdtMapper() {
        // Deleted products are left out because the delete filter is false.
        getProductList(Optional.empty(), Optional.of(false)).stream().filter(product -> product.getTdtMapperId() != null).forEach(this::syncTdtGoods);
    }

    /**
     * A sale adds to the sales count on one executor and, drawn from the product's magic bounds, to the magic count on the
     * other; a cancelled sale (negative increment) takes back only the sales count. The row is made, when missing, before
     * the changes are handed on; each executor adds one change at a time.
     */
    @Override
    public void handleStatisticsIncrement(int productId, int increment) {
        // A zero increment is refused, so every accepted call hands on at least one task.
        AssertUtil.assertSupport(increment != 0, "商品:[%s]的销售增量不能为0", productId);
        // The row is made here, on the calling thread, so both tasks have an id to update.
        MallSaleProductStatisticsDbto statistics = getStatisticsOfProduct(productId);
        statisticsSaleAsyncExecutor.execute(() -> addStatistics(statistics.getId(), "saledNum", increment));
        if (increment > 0) {
            // The magic amount is drawn inside the task from the statistics read before the
            // hand-off. A draw of zero is dropped by addStatistics.
            statisticsMagicSaleAsyncExecutor.execute(() -> addStatistics(statistics.getId(), "magicSaledNum",
                    statistics.createSaledUpdate(increment).getMagicSaledNum()));
        }
    }

    /**
     * Products not yet on the platform are put there, and take the goods id it gives.
     */
    @Override
    public void scanSureSyncTdtMapperId() {
        // Deleted products are filtered out after the DAO query.
        queryProductsNoTdtMapperId().stream().filter(MallSaleProductDbto::ifNotDelete).forEach(this::syncTdtGoods);
    }

    @Override
    public List<MallSaleProductDbto> queryProductsNoTdtMapperId() {
        return mallSaleProductDao.selectProductsNoTdtMapperId();
    }

    @Override
    public List<MallSaleProductDbto> queryProjectsByCategoryIds(SetInt categoryIds) {
        // The category links are turned into a set of product ids, which are then loaded in one
        // query.
        return queryProductByIds(SetInt.of(MallSaleProductMarkerCategoryDbto::getProductId,
                mallSaleProductMarkerCategoryDao.selectMallSaleProductMarkerCategoryByCategoryIds(categoryIds)));
    }

    private void syncTdtGoods(MallSaleProductDbto product) {
        // The goods server is given the product id and title and answers with its goods id.
        int goodsId = paasServerSupplier.showGoodsServer().syncGoods(product.getId(), product.getTitle());
        // The product is written only when the returned goods id differs from the stored one.
        if (!product.matchTdtMapperId(goodsId)) {
            MallSaleProductDbto update = new MallSaleProductDbto();
            update.setTdtMapperId(goodsId);
            setMallSale(product.getId(), update);
        }
    }

    private void addStatistics(int statisticsId, String field, int delta) {
        // A zero delta writes nothing.
        if (delta != 0) {
            // The Java field name goes through the DAO's nameFromJava, and the value is added to
            // the column inside the update itself rather than read and written back.
            mallSaleProductStatisticsDao.updateById(statisticsId, MapParams.build().atomAdd(mallSaleProductStatisticsDao.nameFromJava(field), delta, 0));
        }
    }

    /**
     * The norms of the bean and one stock per stock of the bean, for the product; they must match each other.
     */
    private void saveNorms(MallSaleProductDbto product, ProductNormBeanDto normBean) {
        // Each norm is inserted before the stocks are built, so fromNormParamsMap can resolve
        // group and option keys against norms that already have ids.
        List<MallSaleProductNormDbto> norms = MallSaleProductNormDbto.createNormByBean(normBean, MallSaleProductNormDbto.normStockLimit).stream().map(norm -> {
            norm.setProductId(product.getId());
            return mallSaleProductNormDao.insertSuccessThenResult(norm);
        }).collect(Collectors.toList());
        List<MallSaleProductStockDbto> stocks = normBean.getStocks().stream().map(stockDto -> {
            // The stock's norms are matched by group key to option key.
            MallSaleProductStockDbto stock = MallSaleProductStockDbto.fromNormParamsMap(norms, normsOf(stockDto));
            stock.setSalePrice(stockDto.getPrice());
            stock.setSurplusStockNum(stockDto.getSurplus());
            stock.setPhotoResourseId(stockDto.getResourseId());
            stock.setNumberMarker(stockDto.getNumberMarker());
            stock.setNormDelete(false);
            // followProductValues copies values from the product into the stock before the match
            // check.
            return stock.followProductValues(product);
        }).collect(Collectors.toList());
        // The match is checked before any stock is inserted, so a mismatch stops the save with
        // only the norms written.
        validateComplateMatch(norms, stocks);
        stocks.forEach(stock -> {
            stock.valiInsert();
            mallSaleProductStockDao.insert(stock);
        });
    }

    private static Map<String, String> normsOf(ProductStockDto stock) {
        Map<String, String> norms = new LinkedHashMap<>();
        // Insertion order follows the stock's norm list. If a group key repeats, its last option
        // wins.
        stock.getNorms().forEach(norm -> norms.put(norm.getGroupKey(), norm.getOptionKey()));
        return norms;
    }

    private MallSaleProductDbto reflashProductFromStocks(int productId) {
        // The price range is written first, and then the stock total. The second call's result is
        // returned, which re-reads the product and so carries both.
        reflashStockMaxMinPrice(productId);
        return reflashTotalSurplusStockNum(productId);
    }
}
