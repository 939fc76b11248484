/*
 * Defines the mall product service: product lookup, creation, partial update, soft deletion,
 * online switching, norm and stock validation, per-option stock counting, statistics, and the
 * sorter values that order products and priority entries. Multi-product lookups in the default
 * methods pass through queryProducts(Set) and so through queryProductByIds. The helpers then
 * reshape that one result: keyed per item, aligned to input positions, sorted in input order, or
 * checked for missing ids. Writes build a fresh product or priority object with only the changed
 * field set and hand it, with the id, to setMallSale or setSpecialPriority. Move operations first
 * make the sorters healthy, re-read the list when any were rewritten, and only then compute the
 * new sorter.
 */
package com.braletor.mall.service;

import com.braletor.framework.core.code.standard.style01.flag.define.CodeStandardDefineFindList;
import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.ArrayUtil;
import com.braletor.framework.util.function.HoldSupplier;
import com.braletor.framework.util.function.PredicateSpread;
import com.braletor.framework.util.generic.define.SetInt;
import com.braletor.framework.util.page.Section;
import com.braletor.mall.model.dbto.able.item.MultiProductItemReaderProvider;
import com.braletor.mall.model.dbto.site.MallSaleContentProductDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductNormDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductStatisticsDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;
import com.braletor.mall.model.dbto.site.MultiPageModuleDbto;
import com.braletor.mall.model.dbto.site.SpecialPriorityProductDbto;
import com.braletor.mall.model.dbto.site.TradeCartProductStockDbto;
import com.braletor.mall.model.dto.multi.source.ProductSource;
import com.braletor.mall.model.dto.norm.ProductNormBeanDto;
import com.braletor.mall.model.type.ProductContentType;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.transaction.annotation.Transactional;

/**
 * The default methods are built on the abstract ones, chiefly getOneProduct, queryProductByIds,
 * setMallSale, getProductList, priorityList and setSpecialPriority, so changing what those return
 * changes the helpers below.
 */
public interface ProductService {

    /**
     * Interface fields are implicitly public static final, so this one logger is shared by every
     * implementation and by the default methods that log lookup misses and online changes.
     */
    static final Logger logger = LogManager.getLogger(ProductSource.class);

    /**
     * Bean names kept as constants on the interface; as interface fields they are public static
     * final and visible to any implementer without qualification.
     */
    static final String statisticsSaleAsyncExecutorBeanName = "statisticsSaleAsyncExecutor";
    static final String statisticsMagicSaleAsyncExecutorBeanName = "statisticsMagicSaleAsyncExecutor";
    static final String statisticsSaleIncrementCacheAsyncMergeBeanName = "statisticsSaleIncrementCacheAsyncMerge";
    static final String statisticsMagicSaleIncrementCacheAsyncMergeBeanName = "statisticsMagicSaleIncrementCacheAsyncMerge";

    MallSaleProductDbto getOneProduct(int productId);

    Optional<MallSaleProductDbto> queryByTdtMapperId(int tdtMapperId);

    /**
     * 查询多条多product
     *
     * @param multiColl
     * @return
     */
    default <M extends MultiProductItemReaderProvider> Map<String, List<MallSaleProductDbto>> queryProductsMapper(Collection<M> multiColl) {
        // Gathers every product id from all items into one set, so an id shared by several items
        // is queried once and the whole batch costs a single queryProducts call.
        Set<Integer> productIds = multiColl.stream().map(MultiProductItemReaderProvider::showProductIdListStream)
                .flatMap(Function.identity())
                .collect(Collectors.toSet());
        List<MallSaleProductDbto> products = queryProducts(productIds);
        // Looks each id up in the fetched list; an id with no product gets whatever findElement
        // yields for a miss, the null that queryProductsValidateExist tests for, rather than an
        // exception.
        Function<Integer, MallSaleProductDbto> productFinder = id -> ArrayUtil.findElement(id,
                products, AbstractDbtoEntity::getId);
        Function<List<Integer>, List<MallSaleProductDbto>> productsFinder = ids -> ids.stream().map(productFinder)
                .collect(Collectors.toList());
        Map<String, List<MallSaleProductDbto>> mapper = new HashMap<>();
        // Each item is keyed by its showProductIds string and gets its products in
        // showProductIdList order; two items with the same key leave only the later one's list in
        // the map. For example, ids [3, 7] for one item and [7] for another trigger one query for
        // {3, 7}.
        for (M m : multiColl) {
            mapper.put(m.showProductIds(), productsFinder.apply(m.showProductIdList()));
        }
        return mapper;
    }

    /**
     * Loads the product, then returns what its validateDeleteStatus check returns, so callers get
     * the fetch and the delete check in one step.
     */
    default MallSaleProductDbto getOneProductValidateDelete(int productId) {
        return getOneProduct(productId).validateDeleteStatus();
    }

    @Deprecated
    default List<MallSaleProductDbto> queryProducts(Set<Integer> productIds) {
        // Wraps the set into SetInt for queryProductByIds; the Set-based helpers below
        // (queryProductsMapper, queryProductsValidateExist and queryProducts with a key getter)
        // all reach the data source through this method.
        return queryProductByIds(SetInt.of(productIds));
    }

    List<MallSaleProductDbto> queryProductByIds(SetInt productIds);

    /**
     * 查询商品并验证商品id都存在数据库存在
     *
     * @param productIds
     * @return
     */
    default List<MallSaleProductDbto> queryProductsValidateExist(Set<Integer> productIds) {
        List<MallSaleProductDbto> products = queryProducts(productIds);
        // Collects each requested id that has no match in the result, so the error names every
        // missing id, not just the first.
        List<Integer> unfoundIds = productIds.stream().filter(productId -> ArrayUtil.findElement(productId, products,
                AbstractDbtoEntity::getId) == null).collect(Collectors.toList());
        // Throws a bad request with status noData when anything is missing; for ids {1, 2, 3} with
        // only 1 and 3 stored, the message lists [2]. The existence check itself passes for empty
        // input.
        AssertUtil.assertNoBadReq(unfoundIds.isEmpty(), Status.BadReq.noData, "不存地商品ids:%s", unfoundIds);
        return products;
    }

    /**
     * 缓存产品，由于key值存在
     *
     * @param stocks
     * @return
     */
    default Function<MallSaleProductStockDbto, MallSaleProductDbto> cacheProductsOfStocks(Collection<MallSaleProductStockDbto> stocks) {
        // Builds a stock-to-product lookup over the given stocks; a stock whose product id is not
        // among the fetched products makes the returned function throw a BadDataException with
        // status DataIncomplete naming the stock id and the product id.
        return cacheProductsOfQueryer(stocks, MallSaleProductStockDbto::getProductId, stock ->
                new BadDataException(Status.BadData.DataIncomplete, "库存id:[%s]对应的产品id:[%s]没有找到",
                        stock.getId(), stock.getProductId()));
    }

    /**
     * 把单个查询进行缓存,并提供对应函数
     *
     * @param products
     * @param keyGetter
     * @param exceptionSupplier
     * @param <P>
     * @return
     */
    default <P, E extends CustomException> Function<P, MallSaleProductDbto> cacheProductsOfQueryer(Collection<P> products,
                                                                                                   Function<P, Integer> keyGetter,
                                                                                                   Function<P, E> exceptionSupplier) throws E {
        // The batch query over all keys of the collection is wrapped in a HoldSupplier instead of
        // being run here; the returned function reads the products through productsHold on each
        // call.
        HoldSupplier<List<MallSaleProductDbto>> productsHold = HoldSupplier.create(() ->
                queryProducts(products, keyGetter));
        // Picks the first product whose id equals the argument's key and, if there is none, throws
        // the exception that exceptionSupplier builds from that same argument.
        return p -> productsHold.get().stream().filter(PredicateSpread.isEqual(AbstractDbtoEntity::getId,
                keyGetter.apply(p))).findFirst().orElseThrow(() -> exceptionSupplier.apply(p));
    }

    /**
     * Null product ids are dropped and duplicates collapsed by queryProducts with a key getter, so
     * the result is not aligned with the input; queryProductsFollowPostion keeps positions when
     * they matter.
     */
    default <P> List<MallSaleProductDbto> queryProductsByStocks(Collection<MallSaleProductStockDbto> stocks) {
        return queryProducts(stocks, MallSaleProductStockDbto::getProductId);
    }

    default <P> List<MallSaleProductDbto> queryProductsByCarts(Collection<TradeCartProductStockDbto> carts) {
        return queryProducts(carts, TradeCartProductStockDbto::getProductId);
    }

    /**
     * 查询products保证位置一致
     *
     * @param products
     * @param keyGetter
     * @param onUnfound 找不到商品时的处理
     * @param <P>
     * @return
     */
    default <P> List<MallSaleProductDbto> queryProductsFollowPostion(List<P> products, Function<P, Integer> keyGetter,
                                                                     Function<Integer, MallSaleProductDbto> onUnfound) {
        // One batch query for all distinct non-null keys; the mapping below then walks the input
        // list so the output has exactly one entry per input element, in input order.
        List<MallSaleProductDbto> results = queryProducts(products, keyGetter);
        return products.stream().map(keyGetter).map(id -> {
            // A null key never reaches the lookup: it is logged together with the full key list
            // for context and handed to onUnfound as null, so onUnfound must accept null.
            if (id == null) {
                logger.debug("queryProductsFollowPostion过程中出现productId为空,参数是productIds:{}", products.stream()
                        .map(keyGetter).collect(Collectors.toList()));
                return onUnfound.apply(id);
            }
            // Duplicate keys resolve to the same product object in each position. For keys [5,
            // null, 5, 9] with 9 missing, the result is [p5, onUnfound(null), p5, onUnfound(9)].
            MallSaleProductDbto product = ArrayUtil.findElement(id, results, AbstractDbtoEntity::getId);
            if (product != null)
                return product;
            logger.debug("queryProductsFollowPostion过程中出现productId:{}找不到数据的情况", id);
            return onUnfound.apply(id);
        }).collect(Collectors.toList());
    }

    /**
     * 查询products保证顺序一致
     *
     * @param products
     * @param keyGetter
     * @param <P>
     * @return
     */
    default <P> List<MallSaleProductDbto> queryProductsFollowSort(List<P> products, Function<P, Integer> keyGetter) {
        // Unlike queryProductsFollowPostion, the result holds only what the batch query returns,
        // so null or unfound keys leave no slot and duplicate keys are queried once.
        List<MallSaleProductDbto> results = queryProducts(products, keyGetter);
        Comparator<MallSaleProductDbto> sorter = ArrayUtil.asListComparator(products,
                AbstractDbtoEntity::getId, keyGetter);
        // Sorts the fetched list in place with the comparator ArrayUtil builds from the input
        // list, its keys and the product ids, and returns that same list.
        results.sort(sorter);
        return results;
    }


    /**
     * 通过一堆具有productId的属性类查询
     *
     * @param keyGetter
     * @param <P>
     * @return
     */
    default <P> List<MallSaleProductDbto> queryProducts(Collection<P> products, Function<P, Integer> keyGetter) {
        // Null keys are filtered out before the set is built, so elements whose key getter yields
        // null are silently ignored by every caller of this method.
        return queryProducts(products.stream().map(keyGetter).filter(Objects::nonNull).distinct()
                .collect(Collectors.toSet()));
    }

    List<MallSaleProductNormDbto> getProductNorms(int productId);

    Map<Integer, List<MallSaleProductNormDbto>> getProductsNorms(Set<Integer> productIds);

    List<MallSaleProductStockDbto> getProductStocks(int productId);

    /**
     * 通过已经选择的参数组计算该参数组的所有子参数可用库存
     *
     * @param norms
     * @param stocks
     * @param selecteds
     * @return
     */
    default Map<Integer, Integer> countNormsOptionalStockNum(List<MallSaleProductNormDbto> norms,
                                                             List<MallSaleProductStockDbto> stocks,
                                                             Map<String, String> selecteds) {
        // All three arguments are required; the recursion below always passes the same norms and
        // stocks together with a smaller selecteds map.
        AssertUtil.assertMethodRequire(norms, "norms");
        AssertUtil.assertMethodRequire(stocks, "stocks");
        AssertUtil.assertMethodRequire(selecteds, "selecteds");
        // Stocks consistent with every current selection, computed once and reused for every
        // norm's count.
        List<MallSaleProductStockDbto> matchStocks = MallSaleProductStockDbto.filterGroupOption(stocks, selecteds);
        // A norm's count is the stock summed over the matching stocks that also carry that norm's
        // own group option.
        Function<MallSaleProductNormDbto, Integer> normStockNumCounter = norm -> MallSaleProductStockDbto.filterGroupOptionSumStock(matchStocks, norm.toGroupOptionMap());
        // Norms in groups that have no selection are counted here; norms of the selected groups
        // are filled in by the loop. Collectors.toMap throws IllegalStateException if two norms
        // share an id.
        Map<Integer, Integer> normOptionalStockNums = norms.stream().filter(PredicateSpread.matchTest(MallSaleProductNormDbto::matchInGroups, selecteds.keySet()).negate())
                .collect(Collectors.toMap(
                        MallSaleProductNormDbto::getId,
                        normStockNumCounter));
        // Each selected group's options are counted as if that group were unselected, so switching
        // to another option in it shows the stock reachable with the other selections. Example:
        // with {color=red, size=M}, color norms take counts from a call with {size=M} and size
        // norms from a call with {color=red}.
        for (Map.Entry<String, String> selected : selecteds.entrySet()) {
            String groupKey = selected.getKey();
            // A copy is made so neither the caller's map nor the entry set being iterated is
            // modified; each recursive call has one selection fewer, and an empty map skips the
            // loop, which ends the recursion.
            Map<String, String> otherSelecteds = new HashMap<>(selecteds);
            otherSelecteds.remove(groupKey);
            Map<Integer, Integer> otherNormOptionalStockNums = countNormsOptionalStockNum(norms, stocks, otherSelecteds);
            // Overwrites the counts of this group's norms with the values from the
            // reduced-selection call; the other groups' counts from that call are not used.
            norms.stream().filter(PredicateSpread.isEqual(MallSaleProductNormDbto::getGroupKey, groupKey))
                    .map(MallSaleProductNormDbto::getId)
                    .forEach(normId -> normOptionalStockNums.put(normId, otherNormOptionalStockNums.get(normId)));
        }
        return normOptionalStockNums;
    }

    /**
     * 验证组合库存参数和对于keys
     *
     * @param norms
     * @param stocks
     */
    default void validateComplateMatch(List<MallSaleProductNormDbto> norms, List<MallSaleProductStockDbto> stocks) throws BadDataException {
        // Each list is first checked on its own by the static validators before the two are
        // compared.
        MallSaleProductNormDbto.validateComplateBySameDistinct(norms);
        MallSaleProductStockDbto.validateComplateByDistinct(stocks);
        // Expands the norm groups into every option combination, shaped as stock objects so they
        // share showNormKey with the real stocks.
        List<MallSaleProductStockDbto> normsMatrix = MallSaleProductNormDbto.createMultiMatrixByGroupOptions(norms);
        //首先验证stock的key完全包含object，且完全小于object
        Set<String> groupKeys = norms.stream().map(MallSaleProductNormDbto::getGroupKey).distinct().collect(Collectors.toSet());
        // Every stock must use only known group keys and must cover all of them; either failure
        // throws through assertDataComplete with the stock's key and the expected groups.
        stocks.forEach(stock -> {
            AssertUtil.assertDataComplete(stock.allInGroupKeys(groupKeys), "stock的参数:[%s]有部分是多余的正确的参数是:%s", stock.showNormKey(), groupKeys);
            AssertUtil.assertDataComplete(stock.haveAllGroupKeys(groupKeys), "stock的参数:[%s]存在没有的参数完整的参数是:%s", stock.showNormKey(), groupKeys);
        });
        // Combinations are compared by their showNormKey string; grouping keeps only distinct
        // keys, so a repeated combination counts once here.
        Set<String> normsMatrixUnions = normsMatrix.stream().collect(Collectors.groupingBy(MallSaleProductStockDbto::showNormKey)).keySet();
        Set<String> stockUnions = stocks.stream().collect(Collectors.groupingBy(MallSaleProductStockDbto::showNormKey)).keySet();
        // CollectionUtils.removeAll returns a new collection and leaves both sets untouched,
        // giving the combinations missing from stocks and the stock combinations not in the
        // matrix. For groups color {red, blue} and size {M} with only a red-M stock, onlyNormHaves
        // holds the blue-M key and the first assertion fails.
        Collection<String> onlyNormHaves = CollectionUtils.removeAll(normsMatrixUnions, stockUnions);
        Collection<String> onlyStockHaves = CollectionUtils.removeAll(stockUnions, normsMatrixUnions);
        AssertUtil.assertDataComplete(onlyNormHaves.size() == 0, "参数表展开后的组合有%s个在库存列表中找不到具体如下:%s",
                onlyNormHaves.size(), onlyNormHaves);
        AssertUtil.assertDataComplete(onlyStockHaves.size() == 0, "库存列表有%s个在参数表展开后的组合中找不到具体如下:%s",
                onlyStockHaves.size(), onlyStockHaves);
    }

    MallSaleProductDbto addMallSaleWithNorms(MallSaleProductDbto product, ProductNormBeanDto normBean);

    MallSaleProductDbto addMallSaleWithContent(MallSaleProductDbto product, MallSaleContentProductDbto content, ProductNormBeanDto normBean);

    void resetMallSaleNorms(int productId,  ProductNormBeanDto normBean);

    /**
     * Reads the stored norms and stocks and converts them into a ProductNormBeanDto, the same type
     * addMallSaleWithNorms and resetMallSaleNorms take, so the result mirrors the product's
     * current norm setup.
     */
    default ProductNormBeanDto getNormsResetBean(int productId){
        List<MallSaleProductNormDbto> norms = getProductNorms(productId);
        List<MallSaleProductStockDbto> stocks = getProductStocks(productId);
        ProductNormBeanDto normBean = new ProductNormBeanDto();
        normBean.setGroups(MallSaleProductNormDbto.mapperProductNormGroupDtos(norms));
        normBean.setStocks(stocks.stream().map(MallSaleProductStockDbto::mapperStockDto).collect(Collectors.toList()));
        return normBean;
    }

    MallSaleProductDbto addMallSale(MallSaleProductDbto product);

    /**
     * 更新商品信息
     *
     * @param productId 商品id
     * @param product   要更新的字段
     * @return 更新后的商品
     */
    MallSaleProductDbto setMallSale(int productId, MallSaleProductDbto product);

    @Transactional
    default void delMallSale(int productId) {
        // Loads the product, and the assertion rejects a product already marked deleted with
        // status dataDeleted.
        MallSaleProductDbto oldProduct = getOneProduct(productId);
        AssertUtil.assertNoBadReq(oldProduct.ifNotDelete(), Status.BadReq.dataDeleted, "商品:[%s]已被删除", productId);
        // Only the delete flag is set on a fresh object, so setMallSale receives just that change.
        MallSaleProductDbto product = new MallSaleProductDbto();
        product.setDelete(true);
        MallSaleProductDbto newProduct = setMallSale(productId, product);
        // The sync receives the product returned by setMallSale, so it sees the state after the
        // flag is written.
        syncDelTdtGoods(newProduct);
    }

    void syncDelTdtGoods(MallSaleProductDbto product);

    /**
     * Rejects a request that would change nothing: going online when already online, or offline
     * when already offline, both with status hadSet; the change is logged before the write.
     */
    default MallSaleProductDbto setProductOnline(int productId, boolean online) {
        MallSaleProductDbto oldProduct = getOneProduct(productId);
        if (online) {
            AssertUtil.assertNoBadReq(!oldProduct.ifOnline(), Status.BadReq.hadSet, "商品id:[%s]已经是上架状态不能上架", productId);
        } else {
            AssertUtil.assertNoBadReq(oldProduct.ifOnline(), Status.BadReq.hadSet, "商品id:[%s]已经是下架状态不能下架", productId);
        }
        MallSaleProductDbto product = new MallSaleProductDbto();
        product.setOnline(online);
        logger.info("商品:[{}]被设置成上下架?:{}", productId, online);
        return setMallSale(productId, product);
    }

    /**
     * 删除多条商品,并获取删除成功数量
     *
     * @param productIds
     */
    @Transactional
    default int delMallSaleMany(Set<Integer> productIds) {
        // Each id goes through delMallSale, so an id that is already deleted throws and stops the
        // loop; when the method returns, every id was processed, which is why the set size is
        // returned as the count.
        productIds.forEach(this::delMallSale);
        return productIds.size();
    }

    /**
     * 获取商品目录列表页
     *
     * @param labelId 目录id
     * @return
     */
    List<MultiPageModuleDbto> getLabelPages(int labelId);

    /**
     * 查询商品列表
     *
     * @return
     */
    default List<MallSaleProductDbto> getProductList(Optional<Boolean> deleteOptional) {
        // Leaves the online state unfiltered and filters only by the delete flag when one is
        // given.
        return getProductList(Optional.empty(), deleteOptional);
    }


    List<MallSaleProductDbto> getProductList(Optional<Boolean> onlineOptional, Optional<Boolean> deleteOptional);

    default List<MallSaleProductDbto> getOnlineProductList() {
        // Online and not deleted.
        return getProductList(Optional.of(true), Optional.of(false));
    }

    /**
     * 分类检索商品
     *
     * @param keywords
     * @param categoryIdOptional
     * @param brandIdOptional
     * @param labelIdOptional
     * @param onlineOptional
     * @param deleteOptional
     * @param section
     * @return
     */
    List<MallSaleProductDbto> hybirdSearchProduct(String[] keywords,
                                                  Optional<Integer> categoryIdOptional,
                                                  Optional<Integer> brandIdOptional,
                                                  Optional<Boolean> onlineOptional,
                                                  Optional<Boolean> deleteOptional,
                                                  Optional<Boolean> recommendOptional,
                                                  Optional<ProductContentType> contentTypeOptional,
                                                  Section section);

    /**
     * 设置商品参数
     *
     * @param normId
     * @param norm
     * @return
     */
    MallSaleProductNormDbto setMallSaleNorm(int normId, MallSaleProductNormDbto norm);

    MallSaleProductNormDbto getMallSaleNorm(int normId);

    //***************************************special***********************************************************************

    /**
     * 优先商品列表查询
     *
     * @return
     */
    List<MallSaleProductDbto> priorityProductList();

    /**
     * 优先商品列表查询
     *
     * @return
     */
    List<SpecialPriorityProductDbto> priorityList(Optional<Boolean> isMagicOptional);

    SpecialPriorityProductDbto addSpecialPriority(SpecialPriorityProductDbto priority);

    SpecialPriorityProductDbto setSpecialPriority(int priorityId, SpecialPriorityProductDbto priority);

    SpecialPriorityProductDbto getSpecialPriority(int priorityId);

    void delSpecialPriority(int priorityId);

    /**
     * 更新商品展示图片
     *
     * @param productId
     */
    MallSaleProductDbto createThenSaveShowPhoto(int productId);

    boolean fillCreateShowPhoto(MallSaleProductDbto product);

    /**
     * 刷新商品在搜索匹配字段上的数据简化排序
     *
     * @param productId
     */
    MallSaleProductDbto reflashTextForSearch(int productId);

    default int reflashAllSearchText() {
        // Passes no delete filter, so deleted products are refreshed too; ids are gathered first
        // and refreshed one by one, and the count is the number of ids read.
        List<Integer> productIds = getProductList(Optional.empty()).stream()
                .map(AbstractDbtoEntity::getId)
                .collect(Collectors.toList());
        productIds.forEach(this::reflashTextForSearch);
        return productIds.size();
    }

    /**
     * 底层刷新最大最小价格
     *
     * @param productId
     * @return
     */
    MallSaleProductDbto reflashStockMaxMinPrice(int productId);

    /**
     * 底层刷新总库存
     *
     * @param productId
     * @return
     */
    MallSaleProductDbto reflashTotalSurplusStockNum(int productId);

    /**
     * 通过商品来源方式，查询商品集合
     *
     * @param source
     * @return
     */
    List<MallSaleProductDbto> queryBySourseWay(ProductSource source);

    default MallSaleProductDbto setProductDefaultSorter(int productId, Double defaultSorter) {
        MallSaleProductDbto product = new MallSaleProductDbto();
        product.setDefaultSorter(defaultSorter);
        // Unlike setProductSorter, this path runs valiUpdate on the partial object before
        // setMallSale and accepts a boxed Double.
        product.valiUpdate();
        return setMallSale(productId, product);
    }

    MallSaleProductDbto delProductStandardPrice(int productId);

    /**
     * 获取商品数据统计情况
     *
     * @param productId
     * @return
     */
    MallSaleProductStatisticsDbto getStatisticsOfProduct(int productId);

    MallSaleProductStatisticsDbto getProductStatistics(int productId);

    /**
     * 查询商品统计数据
     *
     * @param productIds
     * @return
     */
    default List<MallSaleProductStatisticsDbto> queryStatisticsesOfProducts(Set<Integer> productIds,
                                                                            Consumer<MallSaleProductStatisticsDbto> action) {
        // Runs the action on each loaded row, then returns the same list, so changes the action
        // makes are visible to the caller.
        List<MallSaleProductStatisticsDbto> statisticses = queryStatisticsesOfProducts(productIds);
        statisticses.forEach(action);
        return statisticses;
    }

    /**
     * 查询商品统计数据
     *
     * @param productIds
     * @return
     */
    List<MallSaleProductStatisticsDbto> queryStatisticsesOfProducts(Set<Integer> productIds);

    //  数据统计相关

    default List<MallSaleProductStatisticsDbto> queryStatisticByProductIds(Set<Integer> productIds) {
        // Requires productIds, then delegates to the variant that creates missing rows.
        AssertUtil.assertMethodRequire(productIds, "需要提供参数productIds");
        return queryStatisticsesOfProductsValidateExist(productIds);
    }

    /**
     * 查询商品统计数据,如果找不到数据增加新数据
     *
     * @param productIds
     * @param action
     * @return
     */
    default List<MallSaleProductStatisticsDbto> queryStatisticsesOfProductsValidateExist(Set<Integer> productIds,
                                                                                         Consumer<MallSaleProductStatisticsDbto> action) {
        List<MallSaleProductStatisticsDbto> statisticses = queryStatisticsesOfProductsValidateExist(productIds);
        statisticses.forEach(action);
        return statisticses;
    }

    /**
     * 查询商品统计数据,如果找不到数据增加新数据
     *
     * @param productIds
     * @return
     */
    default List<MallSaleProductStatisticsDbto> queryStatisticsesOfProductsValidateExist(Set<Integer> productIds) {
        List<MallSaleProductStatisticsDbto> statisticses = queryStatisticsesOfProducts(productIds);
        // Ids with no statistics row are passed one by one to getStatisticsOfProduct, which per
        // the doc above creates the missing data; the created rows are returned too.
        List<MallSaleProductStatisticsDbto> created = productIds.stream()
                .filter(productId -> !statisticses.stream()
                        .anyMatch(statistics -> statistics.matchProductId(productId)))
                .map(this::getStatisticsOfProduct).collect(Collectors.toList());
        // Loaded rows come first, followed by created ones in set iteration order, so the result
        // order does not follow the input ids.
        return Stream.concat(statisticses.stream(), created.stream()).collect(Collectors.toList());
    }

    MallSaleProductStatisticsDbto setProductStatistics(int productId, MallSaleProductStatisticsDbto statistics);

    /**
     * 扫描商品是否存在flag为未确认同步的数据并启动同步
     */
    void scanSureSyncTdtMapper();

    default boolean surePriorityProductSorterHealthy(boolean force, Optional<ProductContentType> contentTypeOptional) {
        List<SpecialPriorityProductDbto> priorityProducts = null;
        // With a content type, each priority entry's target product is loaded to test its type,
        // one getOneProduct call per entry.
        if (contentTypeOptional.isPresent()) {
            priorityProducts = priorityList(Optional.empty()).stream().filter(priorityProduct ->
                    getOneProduct(priorityProduct.getTargetId()).matchContentType(contentTypeOptional.get()))
                    .collect(Collectors.toList());
        } else {
            priorityProducts = priorityList(Optional.empty());
        }
        // Writes only the new useSorter through a partial priority object.
        BiConsumer<Integer, Double> sorterSetter = (id, sorter) -> {
            SpecialPriorityProductDbto priorityProduct = new SpecialPriorityProductDbto();
            priorityProduct.setUseSorter(sorter);
            setSpecialPriority(id, priorityProduct);
        };
        // With force, reflashSorter is called and true is returned whatever it did; otherwise the
        // result is what sureSorterHealthy reports.
        if (force) {
            UseStatusOptional.reflashSorter(priorityProducts,
                    SpecialPriorityProductDbto::getUseSorter,
                    AbstractDbtoEntity::getId,
                    sorterSetter);
            return true;
        }
        return UseStatusOptional.sureSorterHealthy(priorityProducts,
                SpecialPriorityProductDbto::getUseSorter,
                AbstractDbtoEntity::getId,
                sorterSetter);
    }

    default boolean sureProductSorterHealthy(boolean force, Optional<ProductContentType> contentTypeOptional) {
        List<MallSaleProductDbto> products = null;
        if (contentTypeOptional.isPresent()) {
            // Considers all products, online or not and deleted or not, filtered by content type
            // when one is given; writes go through setMallSale with only defaultSorter set.
            products = getProductList(Optional.empty(), Optional.empty()).stream().filter(product ->
                    product.matchContentType(contentTypeOptional.get()))
                    .collect(Collectors.toList());
        } else {
            products = getProductList(Optional.empty(), Optional.empty());
        }
        BiConsumer<Integer, Double> sorterSetter = (id, sorter) -> {
            MallSaleProductDbto product = new MallSaleProductDbto();
            product.setDefaultSorter(sorter);
            setMallSale(id, product);
        };
        if (force) {
            UseStatusOptional.reflashSorter(products,
                    MallSaleProductDbto::getDefaultSorter,
                    AbstractDbtoEntity::getId,
                    sorterSetter);
            return true;
        }
        return UseStatusOptional.sureSorterHealthy(products,
                MallSaleProductDbto::getDefaultSorter,
                AbstractDbtoEntity::getId,
                sorterSetter);
    }

    /**
     * Partial update of useSorter only; setProductSorter below does the same for a product's
     * defaultSorter, without the valiUpdate that setProductDefaultSorter runs.
     */
    default SpecialPriorityProductDbto setPriorityProductSorter(Integer priorityId,
                                                                double useSorter) {
        SpecialPriorityProductDbto priorityProduct = new SpecialPriorityProductDbto();
        priorityProduct.setUseSorter(useSorter);
        return setSpecialPriority(priorityId, priorityProduct);
    }

    default MallSaleProductDbto setProductSorter(Integer productId,
                                                 double useSorter) {
        MallSaleProductDbto product = new MallSaleProductDbto();
        product.setDefaultSorter(useSorter);
        return setMallSale(productId, product);
    }

    default SpecialPriorityProductDbto moveDownPriorityProductSorter(Integer priorityId,
                                                                     boolean down,
                                                                     Optional<ProductContentType> productContentTypeOptional) {
        // The entry is loaded, then its target product, so a content type given by the caller can
        // be checked against it.
        SpecialPriorityProductDbto priorityProduct = getSpecialPriority(priorityId);
        //校验contentType一致
        MallSaleProductDbto product = getOneProduct(priorityProduct.getTargetId());
        List<SpecialPriorityProductDbto> list = null;
        if (productContentTypeOptional.isPresent()) {
            // A content type that does not match the entry's product is rejected as illParam
            // before any sorter is touched.
            AssertUtil.assertNoBadReq(product.matchContentType(productContentTypeOptional.get()), Status.BadReq.illParam,
                    "contentType:[%s]与商品id:[%s]的contentType:[%s]不一致",
                    productContentTypeOptional.get(), product.getId(), product.getContentType());
            // The move is computed only among entries whose products have the same content type,
            // loading each target product to check it.
            list = priorityList(Optional.empty()).stream()
                    .filter(u -> getOneProduct(u.getTargetId()).matchContentType(productContentTypeOptional.get())).collect(Collectors.toList());
        } else {
            list = priorityList(Optional.empty());
        }
        // Makes the sorters of the chosen entries healthy first, since the next sorter is computed
        // from the current values in the list.
        boolean change = resortAllPriorityIfRequire(list);
        if (change) {
            // The resort wrote new sorters, so the entry and the same entries are read again
            // before the move is computed; their products need not be loaded a second time.
            priorityProduct = getSpecialPriority(priorityId);
            // Limits the re-read to the ids already chosen, so the content type filter does not
            // have to be applied again.
            Set<Integer> listIds = list.stream().map(AbstractDbtoEntity::getId).collect(Collectors.toSet());
            list = priorityList(Optional.empty()).stream().filter(u -> listIds.contains(u.getId())).collect(Collectors.toList());
        }
        // The new sorter comes from nextSorterOfMove over the list, the entry and the direction
        // given by down, and is written with setPriorityProductSorter.
        double sorter = UseStatusOptional.nextSorterOfMove(list, priorityProduct, down);
        return setPriorityProductSorter(priorityId, sorter);
    }

    default boolean resortAllPriorityIfRequire(List<SpecialPriorityProductDbto> list) {
        // Writes each corrected sorter through setPriorityProductSorter and returns what
        // sureSorterHealthy reports; unlike resortAllProductIfRequire, this call passes no sorter
        // getter.
        return UseStatusOptional.sureSorterHealthy(list,
                AbstractDbtoEntity::getId,
                (priorityId, sorter) -> setPriorityProductSorter(priorityId, sorter));
    }

    default MallSaleProductDbto moveDownProductSorter(Integer productId,
                                                      boolean down,
                                                      Optional<ProductContentType> productContentTypeOptional) {
        // The product must exist before the list is built; with a content type it must match that
        // type or the move is rejected as illParam.
        MallSaleProductDbto product = getOneProduct(productId);
        List<MallSaleProductDbto> list = null;
        if (productContentTypeOptional.isPresent()) {
            AssertUtil.assertNoBadReq(product.matchContentType(productContentTypeOptional.get()), Status.BadReq.illParam,
                    "contentType:[%s]与商品id:[%s]的contentType:[%s]不一致",
                    productContentTypeOptional.get(), productId, product.getContentType());
            list = getProductList(Optional.empty(), Optional.empty()).stream()
                    .filter(u -> u.matchContentType(productContentTypeOptional.get())).collect(Collectors.toList());
        } else {
            list = getProductList(Optional.empty(), Optional.empty());
        }
        // The sorters are made healthy before the move, and the product and list are re-read,
        // with the same content type filter, if any were rewritten.
        boolean change = resortAllProductIfRequire(list);
        if (change) {
            product = getOneProduct(productId);
            list = getProductList(Optional.empty(), Optional.empty()).stream()
                    .filter(u -> productContentTypeOptional.map(u::matchContentType).orElse(true)).collect(Collectors.toList());
        }
        // Computes the new position from the defaultSorter values of the list and writes it with
        // setProductDefaultSorter, which also runs valiUpdate.
        double sorter = UseStatusOptional.nextSorterOfMove(list, MallSaleProductDbto::getDefaultSorter,
                product, down);
        return setProductDefaultSorter(productId, sorter);
    }

    default boolean resortAllProductIfRequire(List<MallSaleProductDbto> list) {
        // Returns what sureSorterHealthy reports, which tells moveDownProductSorter whether to
        // re-read; corrections are written through setProductSorter.
        return UseStatusOptional.sureSorterHealthy(list,
                MallSaleProductDbto::getDefaultSorter,
                AbstractDbtoEntity::getId,
                (id, sorter) -> setProductSorter(id, sorter));
    }

    void handleStatisticsIncrement(int productId, int increment);

    void scanSureSyncTdtMapperId();

    List<MallSaleProductDbto> queryProductsNoTdtMapperId();

    @CodeStandardDefineFindList
    List<MallSaleProductDbto> queryProjectsByCategoryIds(SetInt categoryIds);
}
