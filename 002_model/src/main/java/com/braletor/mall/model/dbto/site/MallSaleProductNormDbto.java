/*
 * Stores one option of one specification group of a product, identified by the pair of group key
 * and option key. Static helpers match, compare and diff lists of rows by that key pair. They also
 * check that a list holds one row per pair and one name and logo per group. They then expand the
 * list into the cross product of options across groups, and MallSaleProductStockDbto turns each
 * combination into a stock row. createNormByBean builds rows from a request bean, checks each row
 * and caps the number of combinations, and leaves productId null for the caller to fill. Other
 * helpers sort rows, map them to group:option maps and fold them back into group DTOs.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.FunctionSpread;
import com.braletor.framework.util.function.OptionalSpread;
import com.braletor.framework.util.function.PredicateSpread;
import com.braletor.mall.model.dto.norm.ProductNormBeanDto;
import com.braletor.mall.model.dto.norm.ProductNormGroupDto;
import com.braletor.mall.model.dto.norm.ProductNormOptionDto;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@DatabaseTransformObject
public class MallSaleProductNormDbto extends AbstractDbtoEntity {
    public static final int normGroupLimit = 10;
    // 当前的规格最多展现300种库存
    public static final int normStockLimit = 300;
    private static final long serialVersionUID = -6810821136965846174L;

    /**
     * createNormByBean sets this to -1 only while running the insert check, then resets it to
     * null, so rows built there carry no product id.
     */
    @Insertable(require = "对应的产品的id")
    @Updatable(forbid = "对应的产品的id")
    @Desc("对应的产品的id")
    private Integer productId;

    @Insertable(require = "规格分组的名字")
    @Updatable(suffice = "规格分组的名字")
    @Desc("规格分组的名字")
    private String groupName;

    /**
     * Together with optionKey this is the identity used by every matching, diffing and grouping
     * helper; the display fields are ignored when comparing rows.
     */
    @Insertable(require = "规格分组的key")
    @Updatable(suffice = "规格分组的key")
    @Desc("规格分组的key")
    private String groupKey;

    @Updatable(suffice = "规格分组的logo")
    @Desc("规格分组的logo")
    private String groupLogo;

    /**
     * Must be non-null whenever a list is sorted with sorterByGroupThenOption, because
     * Comparator.comparing throws a NullPointerException on null keys.
     */
    @Insertable(require = "规格分组的排序")
    @Updatable(suffice = "规格分组的排序")
    @Desc("规格分组的排序")
    private Double groupSorter;

    @Insertable(require = "规格分组的可选值的名字")
    @Updatable(suffice = "规格分组的可选值的名字")
    @Desc("规格分组的可选值的名字")
    private String optionName;

    @Insertable(require = "规格分组的可选值的Key")
    @Updatable(suffice = "规格分组的可选值的Key")
    @Desc("规格分组的可选值的Key")
    private String optionKey;

    @Updatable(suffice = "规格分组的可选值的logo")
    @Desc("规格分组的可选值的logo")
    private String optionLogo;

    @Insertable(require = "某规格分组的可选值的排序")
    @Updatable(suffice = "某规格分组的可选值的排序")
    @Desc("某规格分组的可选值的排序")
    private Double optionSorter;

    /**
     * ifNormUseful treats only an explicit false as usable, so a null value counts the same as
     * deleted.
     */
    @Insertable(require = "当前规格是不是已删除?")
    @Updatable(suffice = "当前规格是不是已删除?")
    @Desc("当前规格是不是已删除")
    private Boolean normDelete;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }


    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }


    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }


    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getOptionLogo() {
        return optionLogo;
    }

    public void setOptionLogo(String optionLogo) {
        this.optionLogo = optionLogo;
    }


    public Double getGroupSorter() {
        return groupSorter;
    }

    public void setGroupSorter(Double groupSorter) {
        this.groupSorter = groupSorter;
    }

    public Double getOptionSorter() {
        return optionSorter;
    }

    public void setOptionSorter(Double optionSorter) {
        this.optionSorter = optionSorter;
    }

    public Boolean getNormDelete() {
        return normDelete;
    }

    public void setNormDelete(Boolean normDelete) {
        this.normDelete = normDelete;
    }

    /**
     * 查看本规格是否符合给定的key
     */
    public boolean matchGroupOption(String groupKey, String optionKey) {
        return matchGroup(groupKey) && matchOption(optionKey);
    }

    /**
     * 查看本规格的规格分组是否符合给定的key
     */
    public boolean matchGroup(String groupKey) {
        // A row whose own groupKey is null never matches, even when the argument is also null.
        return this.groupKey != null && this.groupKey.equals(groupKey);
    }

    /**
     * 查看本规格的规格分组的可选值是否符合给定的key
     */
    public boolean matchOption(String optionKey) {
        return this.optionKey != null && this.optionKey.equals(optionKey);
    }

    /**
     * 从规格列表中寻找出符合规格组和规格可选值key的一条
     * @param norms 规格列表
     * @param groupKey 目标规格组key
     * @param optionKey 目标规格可选值key
     * @return 匹配的参数, 或empty
     */
    public static Optional<MallSaleProductNormDbto> matchOneFromNormList(List<MallSaleProductNormDbto> norms, String groupKey, String optionKey) {
        // Only the first match is returned, so any later row with the same group:option pair is
        // ignored.
        return norms.stream()
                .filter(norm -> norm.matchGroupOption(groupKey, optionKey))
                .findFirst();
    }

    /**
     * 比较两个规格列表的规格组和规格可选的key值是否相同, 即便字面信息不同
     * 需要保证两个列表都没有重复的分组和可选值
     * @param norms1 左边列表
     * @param norms2 右边列表
     * @return true 相同
     */
    public static boolean matchSameByGroupOption(List<MallSaleProductNormDbto> norms1, List<MallSaleProductNormDbto> norms2) {
        // Runs the one-sided diff in both directions. Two empty lists count as the same. With
        // duplicates, [a:x, a:x] and [a:x] also count as the same, which is why both lists must be
        // free of duplicates.
        return differItemsByGroupOption(norms1, norms2).size() == 0 && differItemsByGroupOption(norms2, norms1).size() == 0;
    }

    /**
     * 取得mainNorms 中不同于removeNorms 中的部分
     */
    public static List<MallSaleProductNormDbto> differItemsByGroupOption(List<MallSaleProductNormDbto> mainNorms, List<MallSaleProductNormDbto> removeNorms) {
        // Keeps mainNorms order and its duplicates. A row with a null group or option key can
        // never match, so it is always kept.
        List<MallSaleProductNormDbto> resultNorms = mainNorms.stream()
                .filter(main -> !matchOneFromNormList(removeNorms, main.groupKey, main.optionKey).isPresent())
                .collect(Collectors.toList());
        return resultNorms;
    }

    /**
     * 检查规格的分组key是否在集合中
     */
    public boolean matchInGroups(Set<String> groupKeys) {
        return groupKeys.contains(groupKey);
    }

    /**
     * 获得对单个规格描述的字符串
     */
    public String showNormKey() {
        // For group "color" and option "red" this gives "color:[red]"; a null key prints as
        // "null", so the result is never null.
        return String.format("%s:[%s]", groupKey, optionKey);
    }

    /**
     * 检查规格的可选值key是否在集合中
     */
    public boolean matchInOptions(Set<String> optionKeys) {
        return optionKeys.contains(optionKey);
    }


    /**
     * 规格的多个key => group:option
     */
    public static Map<String, String> toGroupOptionMap(MallSaleProductNormDbto... norms) {
        // Insertion order of groups is kept. If two rows share a group, the later option
        // overwrites the value but the key keeps its first position: color:red then color:blue
        // gives {color=blue}.
        Map<String, String> map = new LinkedHashMap<>();
        for (MallSaleProductNormDbto norm : norms) {
            map.putAll(norm.toGroupOptionMap());
        }
        return map;
    }

    /**
     * 单个规格的 key => group:option
     */
    public Map<String, String> toGroupOptionMap() {
        Map<String, String> map = new HashMap<>();
        map.put(groupKey, optionKey);
        return map;
    }

    /**
     * 验证规格列表,
     * 要求 1、每个规格key对应一个规格
     * 2、同一分组的分组名称和logo一致
     */
    public static void validateComplateBySameDistinct(List<MallSaleProductNormDbto> norms) throws BadDataException {
        // Collectors.groupingBy throws a NullPointerException on a null classifier key, so a row
        // with a null groupKey fails in the group check below.
        AssertUtil.assertMethodRequire(norms, "norms");
        Map<String, List<MallSaleProductNormDbto>> unionNormList = norms.stream()
                .collect(Collectors.groupingBy(MallSaleProductNormDbto::showNormKey));
        unionNormList.forEach((unionKey, normList) -> AssertUtil.assertDataComplete(normList.size() == 1, "产品规格:[%s]存在多个(%s个)记录", unionKey, normList.size()));
        Map<String, List<MallSaleProductNormDbto>> groupLists = norms.stream()
                .collect(Collectors.groupingBy(MallSaleProductNormDbto::getGroupKey));
        // The distinct sets can hold null, so a group whose rows all lack a logo passes ({null}),
        // while a mix of null and a real logo fails.
        groupLists.forEach((groupKey, groupList) -> {
            Set<String> groupNames = groupList.stream().map(MallSaleProductNormDbto::getGroupName).distinct().collect(Collectors.toSet());
            AssertUtil.assertDataComplete(groupNames.size() == 1, "分组:[%s]中存在多个分组名字:%s", groupKey, groupNames);
            Set<String> groupLogos = groupList.stream().map(MallSaleProductNormDbto::getGroupLogo).distinct().collect(Collectors.toSet());
            AssertUtil.assertDataComplete(groupLogos.size() == 1, "分组:[%s]中存在多个分组logo:%s", groupKey, groupLogos);
        });
    }

    /**
     * 向给定的规格参数列表中新增一个组, 并追加各个可选值情况
     * @param paramsList 参数列表, 内容是 group:option 格式
     * @param groupKey 新组key
     * @param optionKeys 新组的可选值key列表
     * @return 新的参数列表, 对应该组追加各个可选值的情况
     */
    private static List<Map<String, String>> matrixFillNewGroupOptions(List<Map<String, String>> paramsList, String groupKey, Set<String> optionKeys) {
        // Each existing combination is copied once per option, so the result size is
        // paramsList.size() * optionKeys.size(). An empty option set yields an empty result. The
        // copies keep combinations from sharing one map.
        List<Map<String, String>> result = new ArrayList<>();
        paramsList.forEach(params -> {
            for (String optionKey : optionKeys) {
                HashMap<String, String> newParams = new HashMap<>(params);
                newParams.put(groupKey, optionKey);
                result.add(newParams);
            }
        });
        return result;
    }

    /**
     * 根据多个规格填入对应参数列表, 每个参数列表Map对应一个组合规格
     * 不同分组之间是 n * m 的矩阵, 每次取一个分组, 将其各个可选值追加到已有组合中(该逻辑在 matrixFillNewGroupOptions 里面), 其余分组递归处理
     * @param multiMatrix 目标矩阵, 该参数会被修改, 不要传不可变实例
     * @param norms 被处理的规格列表
     */
    public static void fillMultiMatrixByGroupOptions(List<Map<String, String>> multiMatrix, List<MallSaleProductNormDbto> norms) {
        // Takes the group of the first row, expands the matrix by that group's distinct option
        // keys, and then recurses on the rows of the other groups. The recursion depth equals the
        // number of distinct groups. For color{red,blue} and size{S,M,L}: [{}] becomes two maps,
        // then six.
        Optional<String> groupKeyOptional = norms.stream().map(MallSaleProductNormDbto::getGroupKey).findFirst();
        if (groupKeyOptional.isPresent()) {
            String groupKey = groupKeyOptional.get();
            // Collecting into a Set collapses duplicate option keys, and the order of combinations
            // follows that Set's iteration order rather than the sorters.
            Set<String> optionKeys = norms.stream()
                    .filter(PredicateSpread.isEqual(MallSaleProductNormDbto::getGroupKey, groupKey))
                    .map(MallSaleProductNormDbto::getOptionKey)
                    .collect(Collectors.toSet());
            List<Map<String, String>> toMatrixParamsList = new ArrayList<>();
            // 矩阵为空时需要初始化
            if (multiMatrix.size() == 0) {
                // Without this single empty seed map, the first group would be multiplied by zero
                // existing combinations and the matrix would stay empty.
                toMatrixParamsList.add(new HashMap<>());
            } else {
                // 走到这里, 只填充了 groupKey:optionKey 字段
                toMatrixParamsList.addAll(multiMatrix);
            }
            // The clear must come after the copy into toMatrixParamsList, because the same
            // multiMatrix object is refilled with the expanded rows.
            multiMatrix.clear();

            List<Map<String, String>> newMatrix = matrixFillNewGroupOptions(toMatrixParamsList, groupKey, optionKeys);
            multiMatrix.addAll(newMatrix);

            List<MallSaleProductNormDbto> subNorms = norms.stream()
                    .filter(PredicateSpread.isEqual(MallSaleProductNormDbto::getGroupKey, groupKeyOptional.get()).negate())
                    .collect(Collectors.toList());
            // The list shrinks by one whole group on each call, so recursion ends when no rows
            // remain and the Optional is empty.
            fillMultiMatrixByGroupOptions(multiMatrix, subNorms);
        }
    }

    /**
     * 根据规格列表返回对应的规格组合库存列表
     * 要求每个规格的组合都是唯一的
     */
    public static List<MallSaleProductStockDbto> createMultiMatrixByGroupOptions(List<MallSaleProductNormDbto> norms) {
        // Validation runs first, so duplicate pairs or inconsistent group names and logos are
        // rejected before any expansion.
        validateComplateBySameDistinct(norms);
        List<Map<String, String>> multiMatrix = new ArrayList<>();
        fillMultiMatrixByGroupOptions(multiMatrix, norms);
        // 当norms为空时, 此时的multiMatrix仍为空需要初始化一个
        if (multiMatrix.size() == 0) {
            // An empty norms list leaves the matrix empty, and the product then gets exactly one
            // stock with no specifications.
            return Stream.of(MallSaleProductStockDbto.createEmptyNormsStock()).collect(Collectors.toList());
        }
        // Each combination map is paired with the full norms list and converted by
        // MallSaleProductStockDbto.fromNormParamsMap.
        return multiMatrix.stream()
                .map(FunctionSpread.applySecondParam(norms, MallSaleProductStockDbto::fromNormParamsMap))
                .collect(Collectors.toList());
    }

    /**
     * 将candidate的norm转换成List
     *
     * @param bean 候选bean
     * @param stockLimit 库存组合数量的上限
     * @return 处理后的Norms, 注意ProductId为null
     */
    public static List<MallSaleProductNormDbto> createNormByBean(ProductNormBeanDto bean, int stockLimit) {
        List<MallSaleProductNormDbto> norms = new ArrayList<>();

        List<ProductNormGroupDto> groups = bean.getGroups();
        // A null groups list is rejected, but an empty list passes and yields no rows, which leads
        // to one combination.
        AssertUtil.assertNoBadReq(groups != null, Status.BadReq.noReq, "bean中groups不能为空指针");
        groups.forEach(group -> {
            List<ProductNormOptionDto> options = group.getOptions();
            AssertUtil.assertNoBadReq(options != null && !options.isEmpty(), Status.BadReq.noReq, "bean中group:[%s]中的options不能为空", group.getGroupKey());
            options.forEach(option -> {
                MallSaleProductNormDbto norm = new MallSaleProductNormDbto();
                norm.setGroupKey(group.getGroupKey());
                norm.setGroupName(group.getGroupName());
                norm.setGroupLogo(group.getGroupLogo());
                norm.setGroupSorter(group.getGroupSorter());

                norm.setOptionKey(option.getOptionKey());
                norm.setOptionName(option.getOptionName());
                norm.setOptionLogo(option.getOptionLogo());
                norm.setOptionSorter(option.getOptionSorter());

                // 临时产品id, 仅用于通过插入校验
                norm.setProductId(-1);
                norm.setNormDelete(false);

                // The insert check needs a productId, hence the placeholder. Resetting it to null
                // right after forces the caller to assign the real product id.
                norm.valiInsert();
                norm.setProductId(null);

                norms.add(norm);
            });
        });

        validateComplateBySameDistinct(norms);
        // Text such as "2*3" that is used only in the error messages.
        String optionSizes = groups.stream().map(ProductNormGroupDto::showOptionSize).map(Object::toString).collect(Collectors.joining("*"));
        // The count is taken before building stocks, so an oversized setup is rejected without
        // expanding it. For example, ten groups of five options give 9765625, far above 300, and
        // BigInteger keeps such products from overflowing.
        BigInteger combinations = countNormCombinations(norms);
        AssertUtil.assertNoBadReq(combinations.compareTo(BigInteger.valueOf(stockLimit)) <= 0, Status.BadReq.illParam,
                "当前配置会产生%s(=%s)种库存组合最大限制为%s种", combinations, optionSizes, stockLimit);
        // The stocks are built only for the second check, which tests the real expanded size; the
        // list itself is discarded.
        List<MallSaleProductStockDbto> stocks = createMultiMatrixByGroupOptions(norms);
        AssertUtil.assertNoBadReq(stocks.size() <= stockLimit, Status.BadReq.illParam,
                "当前配置会产生%s(=%s)种库存组合最大限制为%s种", stocks.size(), optionSizes, stockLimit);

        return norms;
    }

    /**
     * 计算规格列表会产生的库存组合数量(各分组可选值数量的乘积)
     */
    private static BigInteger countNormCombinations(List<MallSaleProductNormDbto> norms) {
        // Counts rows per group and multiplies the counts. An empty list gives ONE, matching the
        // single empty stock that createMultiMatrixByGroupOptions returns.
        return norms.stream()
                .collect(Collectors.groupingBy(MallSaleProductNormDbto::getGroupKey, Collectors.counting()))
                .values()
                .stream()
                .map(BigInteger::valueOf)
                .reduce(BigInteger.ONE, BigInteger::multiply);
    }

    /**
     * 过滤推送的进行匹配的规格
     * @param norms 参与过滤的规格列表
     * @param matchFilters 过滤器
     * @return 过滤后的规格列表
     */
    public static List<MallSaleProductNormDbto> showMatchNorms(List<MallSaleProductNormDbto> norms, Map<String, String> matchFilters) {
        AssertUtil.assertMethodRequire(norms, "norms");
        AssertUtil.assertMethodRequire(matchFilters, "matchFilters");
        // Each filter entry yields the first row with that group:option pair, and entries with no
        // match are dropped. The result can be shorter than the filters and follows the map's
        // iteration order.
        return matchFilters.entrySet().stream()
                .map(entry -> MallSaleProductNormDbto.matchOneFromNormList(norms, entry.getKey(), entry.getValue()))
                .map(OptionalSpread.orElseNull())
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * 获得对规格列表排序的比较器对象, 组排序和选项的排序都升序排序
     * @return 比较器对象
     */
    public static Comparator<MallSaleProductNormDbto> sorterByGroupThenOption() {
        return Comparator
                .comparing(MallSaleProductNormDbto::getGroupSorter)
                .thenComparing(MallSaleProductNormDbto::getOptionSorter);
    }

    /**
     * 排序后, 输出整理过的规格表
     * 规格表是已排序的
     *
     * @param norms 候选规格
     * @return 各组排序后的规格为key, 选项为value的MAP
     */
    public static LinkedHashMap<String, String> showSortedNormMapper(List<MallSaleProductNormDbto> norms) {
        // Sorts the caller's list in place, so the list must be mutable and the caller sees the
        // new order.
        norms.sort(MallSaleProductNormDbto.sorterByGroupThenOption());
        // The merge keeps the first value, so each group maps to its lowest-sorted option and
        // groups appear in groupSorter order. With red sorter 1 and blue sorter 2, color maps to
        // red.
        return norms.stream()
                .collect(Collectors.toMap(MallSaleProductNormDbto::getGroupKey, MallSaleProductNormDbto::getOptionKey, (a, b) -> a, LinkedHashMap::new));
    }

    /**
     * 相应到选项
     * @return 选项
     */
    public ProductNormOptionDto mapperProductNormOptionDto() {
        ProductNormOptionDto optionDto = new ProductNormOptionDto();
        optionDto.setOptionKey(optionKey);
        optionDto.setOptionName(optionName);
        optionDto.setOptionLogo(optionLogo);
        optionDto.setOptionSorter(optionSorter);
        return optionDto;
    }

    /**
     * 相应到规格组
     * @return 规格组
     */
    public ProductNormGroupDto mapperProductNormGroupDto() {
        // Builds a group DTO holding exactly one option, this row's own, so that
        // mapperProductNormGroupDtos can merge such DTOs per group key.
        ProductNormGroupDto groupDto = new ProductNormGroupDto();
        groupDto.setGroupKey(groupKey);
        groupDto.setGroupName(groupName);
        groupDto.setGroupLogo(groupLogo);
        groupDto.setGroupSorter(groupSorter);
        List<ProductNormOptionDto> options = new ArrayList<>();
        options.add(mapperProductNormOptionDto());
        groupDto.setOptions(options);
        return groupDto;
    }

    /**
     * 将规格列表按分组key转换为对应的规格组列表
     */
    public static List<ProductNormGroupDto> mapperProductNormGroupDtos(List<MallSaleProductNormDbto> norms) {
        // Each row becomes a one-option group. The groups are gathered by key and merged by
        // mergeOptionsByGroupKey, and empty results are dropped. The order of groups comes from
        // groupingBy's map and is not sorted.
        return norms.stream()
                .map(MallSaleProductNormDbto::mapperProductNormGroupDto)
                .collect(Collectors.groupingBy(ProductNormGroupDto::getGroupKey, Collectors.toList()))
                .values()
                .stream()
                .map(ProductNormGroupDto::mergeOptionsByGroupKey)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    /**
     * A null normDelete returns false, the same as a deleted row.
     */
    public boolean ifNormUseful() {
        return normDelete != null && !normDelete;
    }
}
