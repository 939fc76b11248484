/*
 * Manages two ranks of product categories and the marker rows that link products to categories,
 * working through two DAOs and the product service. Reads by a first-rank id expand to the enabled
 * second-rank children of that category. Each first-rank category is expected to have exactly one
 * default second-rank child, and that child is where moved products end up. Most writes first call
 * getProductCategory or productService.getOneProduct to check that the row exists, then assert the
 * rank and default rules before changing anything. Several multi-step rewrites (cover, clear,
 * move) are marked transactional and roll back on runtime exceptions.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.generic.define.OptionalSetInteger;
import com.braletor.framework.util.generic.define.SetInt;
import com.braletor.mall.dao.site.MallSaleProductCategoryDao;
import com.braletor.mall.dao.site.MallSaleProductMarkerCategoryDao;
import com.braletor.mall.model.dbto.site.MallSaleProductCategoryDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductMarkerCategoryDbto;
import com.braletor.mall.service.ProductCategoryService;
import com.braletor.mall.service.ProductService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductCategoryServiceImpl implements ProductCategoryService {

    /**
     * DAO for category rows of both ranks. A row's rank is read through
     * ifFirstRankProductCategory.
     */
    @Autowired
    private MallSaleProductCategoryDao mallSaleProductCategoryDao;
    /**
     * DAO for the marker rows that link a product id to a category id. Each row also stores copies
     * of the product and category titles.
     */
    @Autowired
    private MallSaleProductMarkerCategoryDao mallSaleProductMarkerCategoryDao;
    /**
     * Used to check that a product exists, and to load the product that a new marker is built
     * from.
     */
    @Autowired
    private ProductService productService;

    @Override
    public List<MallSaleProductCategoryDbto> getAllProductCategoryList() {

        // The DAO returns the category rows. UseStatusOptional.showUseThenSort then shapes the
        // list before it is returned. The two rank-specific getters below do the same with their
        // own queries.
        List<MallSaleProductCategoryDbto> list = mallSaleProductCategoryDao.selectAllUseProductCategoryList();

        return UseStatusOptional.showUseThenSort(list);
    }

    @Override
    public List<MallSaleProductCategoryDbto> getAllFirstRankProductCategoryList(Optional<Boolean> statusOptional) {

        // The optional status is passed straight to the DAO, so the filter by status happens in
        // the query and not here.
        List<MallSaleProductCategoryDbto> list = mallSaleProductCategoryDao.selectAllFirstRankProductCategoryList(statusOptional);

        return UseStatusOptional.showUseThenSort(list);
    }

    @Override
    public List<MallSaleProductCategoryDbto> getAllSecondRankProductCategoryList(Optional<Boolean> statusOptional) {

        List<MallSaleProductCategoryDbto> list = mallSaleProductCategoryDao.selectAllSecondRankProductCategoryList(statusOptional);

        return UseStatusOptional.showUseThenSort(list);
    }


    @Override
    public List<MallSaleProductMarkerCategoryDbto> queryCategoriesMarkerByProductIds(SetInt productIds){

        // Looks up markers for many products in one query. The result goes through the same
        // showUseThenSort step as the category lists.
        List<MallSaleProductMarkerCategoryDbto> list = mallSaleProductMarkerCategoryDao.selectMallSaleProductMarkerCategoryByProductIds(productIds);

        return UseStatusOptional.showUseThenSort(list);
    }

    @Override
    public List<MallSaleProductMarkerCategoryDbto> queryCategoriesMarkerByCategoryIds(SetInt categoryIds) {

        // This is the batch path that sureDelMallSaleProductCategory and
        // moveAllProductForDefaultCategory use to collect the markers under several second-rank
        // ids.
        List<MallSaleProductMarkerCategoryDbto> list = mallSaleProductMarkerCategoryDao.selectMallSaleProductMarkerCategoryByCategoryIds(categoryIds);

        return UseStatusOptional.showUseThenSort(list);
    }

    @Override
    public List<MallSaleProductMarkerCategoryDbto> queryCategoryByIds(OptionalSetInteger categoryIdsOptional) {

        // When the optional is present, its boxed Integers are unboxed into a SetInt and the
        // marker query runs. When it is absent, the DAO's empty result is returned and no query
        // runs.
        if (categoryIdsOptional.out().isPresent())
            return queryCategoriesMarkerByCategoryIds(SetInt.of(Integer::intValue, categoryIdsOptional.out().get()));

        return mallSaleProductMarkerCategoryDao.selectEmptyResult();
    }

    @Override
    public MallSaleProductCategoryDbto getProductCategory(int categoryId) {

        // This is the existence check used throughout the class. The id is filled into the %s of
        // the message.
        MallSaleProductCategoryDbto record = mallSaleProductCategoryDao.selectHaveDataById(categoryId, "不存在分类Id:[%s]的数据");

        return record;
    }

    @Override
    public MallSaleProductCategoryDbto addProductCategory(MallSaleProductCategoryDbto category) {
        // Insert validation runs before the DAO call, so an invalid category is rejected before
        // the database is touched.
        category.valiInsert();
        return mallSaleProductCategoryDao.insertSuccessThenResult(category);
    }

    @Override
    public MallSaleProductCategoryDbto setMallSaleProductCategoryById(int categoryId, MallSaleProductCategoryDbto category) {

        // Update validation runs first. The id comes from the parameter, not from the category
        // object.
        category.valiUpdate();

        return mallSaleProductCategoryDao.updateSuccessThenResultById(categoryId, category, "修改数据失败不存在数据Id:[%S]");
    }

    @Override
    public void sureDelMallSaleProductCategory(int categoryId) {

        // Loads the row to check that it exists and to decide which branch applies.
        MallSaleProductCategoryDbto productCategory = getProductCategory(categoryId);

        Set<Integer> categoryIds = new HashSet<>();
        // 如果是一级分类
        if (productCategory.ifFirstRankProductCategory()) {

            // 查找到所有一级分类下的二级分类Id
            Set<Integer> secondCategoryIds = queryMallSaleProductCategoryListByFirstRankId(categoryId).stream()
                    .map(MallSaleProductCategoryDbto::getId).collect(Collectors.toSet());

            // A first-rank category with no enabled children is treated as corrupt data and fails
            // with BadDataException, not with a bad-request error.
            if (secondCategoryIds.size() <= 0)
                throw new BadDataException("数据存在错误，该一级分类没有默认的二级分类，一级分类Id:[%s]"
                        , categoryId);

            // 查询二级分类与商品的关联
            List<MallSaleProductMarkerCategoryDbto> markerCategoryList = queryCategoriesMarkerByCategoryIds(SetInt.of(secondCategoryIds));

            // 如果关联了商品，那么不允许删除
            AssertUtil.assertNoBadReq(markerCategoryList.size() <= 0, Status.BadReq.violateOp
                    , "还存在商品关联，不允许删除类目Id:[%s]", categoryId);

            // 一级分类和其下的二级分类一起删除
            categoryIds.add(productCategory.getId());
            // The parent is deleted together with the enabled children collected above. Any child
            // outside that query's results stays in place.
            categoryIds.addAll(secondCategoryIds);

        } else {

            // 不允许的删除默认二级分类
            AssertUtil.assertNoBadReq(!productCategory.getTacitlyApprove(), Status.BadReq.violateOp, "默认的二级分类不能删除");


            // For a second-rank id this returns only the markers linked directly to that category.
            List<MallSaleProductMarkerCategoryDbto> markerCategoryList = queryProductByCategoryId(categoryId);

            // 如果关联了商品，那么不允许删除
            AssertUtil.assertNoBadReq(markerCategoryList.size() <= 0, Status.BadReq.violateOp
                    , "还存在商品关联，不允许删除类目Id:[%s]", categoryId);

            categoryIds.add(productCategory.getId());
        }

        // 遍历Id进行删除
        categoryIds.stream().forEach(this::delMallSaleProductCategoryById);
    }

    // 该方法只能传入一级分类
    @Override
    public MallSaleProductCategoryDbto getFirstRankDefaultSecondRankCategory(int firstRankCategoryId){
        // 先查询该Id在数据库中的真实情况
        MallSaleProductCategoryDbto firstRankCategory = getProductCategory(firstRankCategoryId);

        // 判断这个的一级分类是否是一级分类
        AssertUtil.assertNoBadReq(firstRankCategory.ifFirstRankProductCategory(),Status.BadReq.violateOp
                ,"这个不是一级类别Id:[%s]",firstRankCategoryId);

        // 查询一级分类下的二级分类
        List<MallSaleProductCategoryDbto> secondRankCategoryList = queryMallSaleProductCategoryListByFirstRankId(firstRankCategoryId);

        // 过滤到默认的二级分类
        List<MallSaleProductCategoryDbto> filterSecondRankCategoryList = secondRankCategoryList.stream()
                .filter(MallSaleProductCategoryDbto::getTacitlyApprove).collect(Collectors.toList());

        // 默认的二级分类必须恰好有一个
        if (filterSecondRankCategoryList.size() != 1)
            throw new BadDataException("出现数据错误，一级类目Id:[%s],默认的二级类目数量出现错误，不是一个默认二级类目"
                    , firstRankCategoryId);

        // The size check above leaves exactly one element, so this orElseThrow serves only as a
        // guard.
        return filterSecondRankCategoryList.stream().findFirst().orElseThrow(
                ()->new BadDataException("获取已经类目Id:[%s]的默认二级类目出现错误",firstRankCategoryId)
        );
    }

    // 该方法查询一级分类下的二级分类
    // *** 只能查询已经开启的
    @Override
    public List<MallSaleProductCategoryDbto> queryMallSaleProductCategoryListByFirstRankId(int firstRankCategoryId) {

        // 先查询该Id在数据库中的真实情况
        MallSaleProductCategoryDbto firstRankCategory = getProductCategory(firstRankCategoryId);

        // 判断这个的一级分类是否是一级分类
        AssertUtil.assertNoBadReq(firstRankCategory.ifFirstRankProductCategory(),Status.BadReq.violateOp
                ,"这个不是一级类别Id:[%s]",firstRankCategoryId);

        // Only the id check above is done here. Callers that need just the default child, or just
        // the non-default children, filter this list further.
        List<MallSaleProductCategoryDbto> secondRankCategoryList = mallSaleProductCategoryDao.selectMallSaleProductCategoryUsedListByFirstRankId(firstRankCategoryId);

        return secondRankCategoryList;
    }

    @Override
    public List<MallSaleProductCategoryDbto> queryMallSaleProductCategoryNoDefaultListByFirstRankId(int firstRankCategoryId) {

        // 先查询该Id在数据库中的真实情况
        MallSaleProductCategoryDbto firstRankCategory = getProductCategory(firstRankCategoryId);

        // 判断这个的一级分类是否是一级分类
        AssertUtil.assertNoBadReq(firstRankCategory.ifFirstRankProductCategory(),Status.BadReq.violateOp
                ,"这个不是一级类别Id:[%s]",firstRankCategoryId);

        // 查询一级分类下的二级分类
        List<MallSaleProductCategoryDbto> secondRankCategoryList = queryMallSaleProductCategoryListByFirstRankId(firstRankCategoryId);

        // 过滤到非默认的二级分类
        List<MallSaleProductCategoryDbto> filterSecondRankCategoryList = secondRankCategoryList.stream()
                .filter(category -> !category.getTacitlyApprove()).collect(Collectors.toList());

        // Contains every enabled child except the default one. Moves use this list as their source
        // set.
        return filterSecondRankCategoryList;
    }

    /**
     * Deletes one category row. The DAO receives a message with the id for a missing row. Both
     * branches of sureDelMallSaleProductCategory route through this helper.
     */
    private void delMallSaleProductCategoryById(int categoryId){
        // The delete is by id only. Checks for linked markers have to be done before this is
        // called.
        mallSaleProductCategoryDao.deleteHaveDataById(categoryId, "删除不存在的数据Id:[%s]");
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public MallSaleProductMarkerCategoryDbto sureAddMallSaleProductMarkCategory(int productId, int secondRankCategoryId) {

        // 关联同一个分类，只能关联一次。不允许关联两次
        List<MallSaleProductMarkerCategoryDbto> oldCategoryList = queryCategoryByProductId(productId)
                .stream().filter(category -> category.getCategoryId() == secondRankCategoryId).collect(Collectors.toList());


        // 如果存在相同的分类，那么不允许操作
        AssertUtil.assertNoBadReq(oldCategoryList.size() <= 0, Status.BadReq.violateOp
                , "已存在相同分类的配置不允许重复添加");

        // Loads the product so that createFrom can copy its data into the marker.
        MallSaleProductDbto product = productService.getOneProduct(productId);

        // The category id must be second rank: the assertion below rejects first-rank ids.
        MallSaleProductCategoryDbto productCategory = getProductCategory(secondRankCategoryId);

        AssertUtil.assertNoBadReq(!productCategory.ifFirstRankProductCategory(), Status.BadReq.violateOp
                , "一级类目不允许进行商品分类");

        // The new marker takes its product and category fields from the two loaded rows. It is
        // then forced to the in-use state.
        MallSaleProductMarkerCategoryDbto record = MallSaleProductMarkerCategoryDbto.createFrom(product, productCategory);
        record.setUseStatus(true);

        // The sorter is given as a supplier. The query over the category's current markers runs
        // only if surePresentSorter calls it, and it derives the next extreme sorter from the
        // existing values.
        record.surePresentSorter(() ->
                UseStatusOptional.findNextExtremeSorter(queryProductByCategoryId(secondRankCategoryId), MallSaleProductMarkerCategoryDbto::getUseSorter));

        // Insert validation and the DAO insert are done by the private helper, which
        // moveAndDeleteMarkerCategory also uses.
        return addMallSaleProductMarkCategory(record);
    }


    /**
     * Shared insert path for new markers: validate, then insert, then return the DAO's result.
     */
    private MallSaleProductMarkerCategoryDbto addMallSaleProductMarkCategory(MallSaleProductMarkerCategoryDbto markerCategory){

        markerCategory.valiInsert();

        // Returns whatever the DAO hands back after a successful insert, not the object that was
        // passed in.
        return mallSaleProductMarkerCategoryDao.insertSuccessThenResult(markerCategory);
    }

    @Override
    // 可以做重复的添加
    @Transactional(rollbackFor = RuntimeException.class)
    public MallSaleProductMarkerCategoryDbto coverMallSaleProductMarkCategory(int productId, int secondRankCategoryId) {

        // 关联同一个分类，只能关联一次。不允许关联两次
        List<MallSaleProductMarkerCategoryDbto> oldCategoryList = queryCategoryByProductId(productId)
                .stream().filter(category -> category.getCategoryId() == secondRankCategoryId).collect(Collectors.toList());

        // 如果存在相同的分类。中断操作返回
        if (oldCategoryList.size() > 0)
            return oldCategoryList.stream().findFirst().orElseThrow(()->
                    new BadDataException("coverMallSaleProductMarkCategory-获取产品分类信息数据出现错误"));

        // 执行添加操作
        return sureAddMallSaleProductMarkCategory(productId, secondRankCategoryId);
    }

    @Override
    public void delMallSaleProductMarkerCategory(int markerCategoryId) {
        // Deletes a single marker by its own id, not by product or category. The bulk clear and
        // move methods call this once per row.
        mallSaleProductMarkerCategoryDao.deleteHaveDataById(markerCategoryId,"删除不存在的数据Id:[%s]");
    }

    @Override
    public MallSaleProductMarkerCategoryDbto setMallSaleProductMarkerCategory(int markerCategoryId, double useSorter) {

        // A fresh record that carries only the new sorter. The id passed to the DAO decides which
        // row is updated.
        MallSaleProductMarkerCategoryDbto record= new MallSaleProductMarkerCategoryDbto();

        record.setUseSorter(useSorter);

        record.valiUpdate();

        return mallSaleProductMarkerCategoryDao.updateSuccessThenResultById(markerCategoryId, record,"修改不存在的数据Id:[%s]");
    }

    // 使用商品Id来覆盖分类
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public List<MallSaleProductMarkerCategoryDbto>  coverMallSaleProductCategoryByProductId(int productId,SetInt categoryIdSet){
        // 判断类别Id是否存在
        List<MallSaleProductCategoryDbto> categoryList = mallSaleProductCategoryDao.selectByIds(categoryIdSet.out());

        // selectByIds returns one row per id it finds. Because the input is a set, a count that
        // does not match means at least one id is missing. Example: ids {3, 9} with only 3 stored
        // gives 1 ≠ 2, so the request is rejected.
        AssertUtil.assertNoBadReq(categoryIdSet.out().size() == categoryList.size(),Status.BadReq.illValue
                ,"类别Id不存在，请检查值是否对，Ids:[%s]",categoryIdSet.out());

        // Loading this list also checks that the product exists, through queryCategoryByProductId.
        List<MallSaleProductMarkerCategoryDbto> productCategoryList = queryCategoryByProductId(productId);

        // 批量删除
        productCategoryList.stream().forEach(productCategory ->
                delMallSaleProductMarkerCategory(productCategory.getId()));

        // Example: markers {3, 5} and input {5, 7}. Both old markers are deleted, then markers for
        // 5 and 7 are inserted, so category 5 gets a new marker and a newly computed sorter. If
        // any insert throws, the deletes are rolled back as well.
        List<MallSaleProductMarkerCategoryDbto>  list=new ArrayList<>();

        // 批量插入
        categoryIdSet.stream().forEach(categoryId-> {
            // Each add runs the full set of checks again, so a first-rank id here fails and the
            // whole transaction is undone.
            MallSaleProductMarkerCategoryDbto record = sureAddMallSaleProductMarkCategory(productId, categoryId);
            list.add(record);
        });

        // The list holds one marker per input category, in the order the SetInt streams them.
        return list;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void clearCategoryRelevanceProduct(int categoryId){

        // Called only for its existence check. The returned row is not used.
        getProductCategory(categoryId);

        // For a first-rank id this collects the markers of all its enabled children, so clearing a
        // parent clears its children's links too.
        List<MallSaleProductMarkerCategoryDbto> markerCategoryList = queryProductByCategoryId(categoryId);

        markerCategoryList.stream().forEach(markerCategory->
                delMallSaleProductMarkerCategory(markerCategory.getId()));
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void clearProductRelevanceCategory(int productId){
        // 校验商品是否存在
        productService.getOneProduct(productId);

        // The product has already been validated above. This query checks it again before listing
        // the product's markers.
        List<MallSaleProductMarkerCategoryDbto> markerCategoryList = queryCategoryByProductId(productId);

        markerCategoryList.stream().forEach(markerCategory->
                delMallSaleProductMarkerCategory(markerCategory.getId()));
    }

    // 将二级分类下的商品移动到默认的二级分类
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public List<MallSaleProductMarkerCategoryDbto> moveProductForDefaultCategory(int categoryId){

        // 首先查询分类是否存在
        MallSaleProductCategoryDbto category = getProductCategory(categoryId);

        // Only second-rank ids are allowed. The target is the default sibling, found through the
        // category's parent id.
        AssertUtil.assertNoBadReq(!category.ifFirstRankProductCategory(),Status.BadReq.violateOp
                ,"这个不是二级分类Id:[%s]不支持在此迁移",categoryId);

        // 查询被移动的分类上面的数据
        List<MallSaleProductMarkerCategoryDbto> markerCategoryList = queryProductByCategoryId(categoryId);

        // 查询需要被迁移的地方
        MallSaleProductCategoryDbto defaultSecondRankCategory = getFirstRankDefaultSecondRankCategory(category.getParentId());

        // 首先迁移到制定地方，然后再删除
        return moveAndDeleteMarkerCategory(markerCategoryList,defaultSecondRankCategory.getId());
    }

    // 迁移后删除
    private List<MallSaleProductMarkerCategoryDbto> moveAndDeleteMarkerCategory(List<MallSaleProductMarkerCategoryDbto> moveAndDeleteList,int newAddCategoryId){

        // The target title is read once, and every new marker gets that same title.
        List<MallSaleProductMarkerCategoryDbto>  list=new ArrayList<>();
        // Loading the target also checks that it exists before any marker is moved.
        String newCategoryTitle = getProductCategory(newAddCategoryId).getTitle();

        // Each marker is inserted into the target before its old row is deleted. An empty input
        // list returns an empty list and writes nothing.
        moveAndDeleteList.stream().forEach(markerCategory->{

            // A new row is built field by field, not copied. Only the use status and the product
            // fields are carried over from the old marker.
            MallSaleProductMarkerCategoryDbto record = new MallSaleProductMarkerCategoryDbto();

            record.setUseStatus(markerCategory.getUseStatus());
            record.setCategoryId(newAddCategoryId);
            record.setCategoryTitle(newCategoryTitle);
            record.setProductId(markerCategory.getProductId());
            record.setProductTitle(markerCategory.getProductTitle());
            // The sorter supplier queries the target again for each marker, so later inserts see
            // the earlier ones and receive successive sorters.
            record.surePresentSorter(()-> UseStatusOptional.findNextExtremeSorter(
                    queryProductByCategoryId(newAddCategoryId),MallSaleProductMarkerCategoryDbto::getUseSorter));

            list.add(addMallSaleProductMarkCategory(record));

            // The old row is removed only after the new one has been inserted.
            delMallSaleProductMarkerCategory(markerCategory.getId());
        });

        return list;
    }


    // 该方法只能移动一级分类的商品到默认的二级分类当中
    @Override
    public List<MallSaleProductMarkerCategoryDbto> moveAllProductForDefaultCategory(int categoryId) {

        // 首先查询分类是否存在
        MallSaleProductCategoryDbto category = getProductCategory(categoryId);

        // Only first-rank ids are accepted here. moveProductForDefaultCategory handles single
        // second-rank categories.
        AssertUtil.assertNoBadReq(category.ifFirstRankProductCategory(),Status.BadReq.violateOp
                ,"这个不是一级分类Id:[%s]不支持在此迁移",categoryId);


        // 查询一级分类下面的非默认二级分类列表
        List<MallSaleProductCategoryDbto> secondCategoryList = queryMallSaleProductCategoryNoDefaultListByFirstRankId(categoryId);

        // 查询需要被迁移的地方
        MallSaleProductCategoryDbto defaultSecondRankCategory = getFirstRankDefaultSecondRankCategory(categoryId);

        // 查询二级分类列表上对应的商品列表
        List<MallSaleProductMarkerCategoryDbto> markerCategoryList =
                queryCategoriesMarkerByCategoryIds(SetInt.of(MallSaleProductCategoryDbto::getId, secondCategoryList));

        // 首先迁移到制定地方，然后再删除
        return moveAndDeleteMarkerCategory(markerCategoryList, defaultSecondRankCategory.getId());
    }


    // 该方法用于查询当中商品Id下面的分类列表
    @Override
    public List<MallSaleProductMarkerCategoryDbto> queryCategoryByProductId(int productId) {
        // 首先查询Id的是否存在
        productService.getOneProduct(productId);
        // The product check comes first, so an unknown product id fails before the marker query
        // runs.
        return mallSaleProductMarkerCategoryDao.selectMallSaleProductMarkerCategoryByProductId(productId);
    }

    @Override
    public List<MallSaleProductMarkerCategoryDbto> queryProductByCategoryId(int categoryId) {

        // 查询类目是否存在
        MallSaleProductCategoryDbto productCategory = getProductCategory(categoryId);

        // 查询分类下面的商品列表
        if (productCategory.ifFirstRankProductCategory()) {
            // *** 一级分类不直接关联商品，只有二级分类才关联商品
            Set<Integer> secondCategoryIds = queryMallSaleProductCategoryListByFirstRankId(categoryId).stream()
                    .map(AbstractDbtoEntity::getId).collect(Collectors.toSet());

            // 查询一级分类下面的关系
            return queryCategoriesMarkerByCategoryIds(SetInt.of(secondCategoryIds));
        }

        // A second-rank id is queried directly. The first-rank branch above instead gathers
        // markers over the enabled children.
        return mallSaleProductMarkerCategoryDao.selectMallSaleProductMarkerCategoryByCategoryId(categoryId);
    }

    @Override
    public MallSaleProductCategoryDbto setFirstCategorySorter(int categoryId, double defaultSorter) {


        // The category is loaded for this assertion alone. The update below builds a separate
        // record.
        AssertUtil.assertNoBadReq(getProductCategory(categoryId).ifFirstRankProductCategory(), Status.BadReq.illValue
                , "这个不是一级分类Id，Id:[%s]", categoryId);

        // The record carries only the sorter. It is handed to setFirstRankProductCategoryById
        // along with the id.
        MallSaleProductCategoryDbto record = new MallSaleProductCategoryDbto();

        record.setUseSorter(defaultSorter);

        return setFirstRankProductCategoryById(categoryId,record);
    }

    @Override
    public MallSaleProductCategoryDbto setSecondCategorySorter(int categoryId, double defaultSorter) {

        // Loaded once and used for both the rank check and the default check.
        MallSaleProductCategoryDbto category = getProductCategory(categoryId);

        AssertUtil.assertNoBadReq(!category.ifFirstRankProductCategory(), Status.BadReq.illValue
                , "这个不是二级分类Id，Id:[%s]", categoryId);

        // The default second-rank child keeps its sorter. Only non-default children can be
        // reordered.
        AssertUtil.assertNoBadReq(!category.ifTacitlyApprove(), Status.BadReq.violateOp
                , "不允许修改默认分类的排序");

        // The record carries only the sorter, the same way as in setFirstCategorySorter.
        MallSaleProductCategoryDbto record = new MallSaleProductCategoryDbto();

        record.setUseSorter(defaultSorter);

        return setSecondRankProductCategoryById(categoryId,record);
    }

    /**
     * 该方法用于批量覆盖添加分类
     * 如果已经存在了该分类。直接返回已经存在的分类，如果不存在则尝试创建
     */
    @Override
    public List<MallSaleProductMarkerCategoryDbto>  moreCoverAddMallSaleProductMarkerCategory(SetInt productIdSet, int secondRankCategoryId) {

        // An empty product set is rejected up front, instead of returning an empty list.
        AssertUtil.assertNoBadReq(productIdSet.isNotEmpty(),Status.BadReq.illValue,"商品Id不能为空");

        List<MallSaleProductMarkerCategoryDbto> list = new ArrayList<>();

        // Each product goes through the idempotent cover path. A product that is already linked
        // returns its existing marker, and any other product gets a new one.
        productIdSet.stream().forEach(product->{
            MallSaleProductMarkerCategoryDbto record = coverMallSaleProductMarkCategory(product, secondRankCategoryId);
            list.add(record);
        });

        // The list holds one marker per product, whether it already existed or was just created.
        return list;
    }

}
