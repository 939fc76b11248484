/*
 * Holds one stock row for a product, where the chosen norm group→option pairs are stored as a JSON
 * snapshot. Most lookups reparse that JSON through showSortedNorms into a sorted group→option map,
 * and the match, key, DTO and fill methods all read that map. The static helpers work on lists of
 * rows: they filter rows by a group→option map, sum their stock, pick the min or max price among
 * rows that still have stock, and reject duplicate norm combinations. followProductValues fills
 * null fields from the owning product.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.core.exception.HandleReflectException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.PredicateSpread;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.framework.util.string.UnSplitUtil;
import com.braletor.mall.model.dbto.able.SmartMatchAble;
import com.braletor.mall.model.dbto.able.SnapshotJsonAble;
import com.braletor.mall.model.dbto.able.item.MultiResourseItemReaderProvider;
import com.braletor.mall.model.dto.norm.ProductNormGroupOptionMapperDto;
import com.braletor.mall.model.dto.norm.ProductStockDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 产品库存.
 */
@DatabaseTransformObject
public class MallSaleProductStockDbto extends AbstractDbtoEntity implements SnapshotJsonAble<MallSaleProductStockDbto>,MultiResourseItemReaderProvider,Cloneable,SmartMatchAble{

	private static final long serialVersionUID = -857798516491817686L;

	/***对应的产品的id*/
	@Insertable(require="对应的产品的id")
	@Updatable(forbid="对应的产品的id")
	@Desc("对应的产品的id")
	private Integer productId;
	
	
	/***规格快照*/
	@Insertable(require="规格快照")
	@Updatable(suffice="规格快照")
	@Desc("规格快照")
	private String normGroupOptionsJson;
	
	/***规格的图片*/
	@Insertable(require="规格的图片")
	@Updatable(suffice="规格的图片")
	@Desc("规格的图片")
	private Integer photoResourseId;
	
	/***实际销售的价格*/
	@Insertable(require="实际销售的价格")
	@Updatable(suffice="实际销售的价格")
	@Desc("实际销售的价格")
	private Integer salePrice;
	
	/***标准价格*/
	@Updatable(suffice="标准价格")
	@Desc("标准价格")
	private Integer standardPrice;
	
	/***显示标准价格*/
	@Insertable(require="显示标准价格")
	@Updatable(suffice="显示标准价格")
	@Desc("显示标准价格")
	private Boolean showStandard;
	
	/***剩余库存数量*/
	@Insertable(require="剩余库存数量")
	@Updatable(suffice="剩余库存数量")
	@Desc("剩余库存数量")
	private Integer surplusStockNum;
	
	/***规格标记*/
	@Updatable("规格标记")
	@Desc("规格标记")
	private String numberMarker;
	
	/***当前规格是不是已删除?*/
	@Insertable(require="当前规格是不是已删除?")
	@Updatable(suffice="当前规格是不是已删除?")
	@Desc("当前规格是不是已删除")
	private Boolean normDelete;
	
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getNormGroupOptionsJson() {
		return normGroupOptionsJson;
	}

	public void setNormGroupOptionsJson(String normGroupOptionsJson) {
		this.normGroupOptionsJson = normGroupOptionsJson;
	}

	public Integer getPhotoResourseId() {
		return photoResourseId;
	}

	public void setPhotoResourseId(Integer photoResourseId) {
		this.photoResourseId = photoResourseId;
	}

	public Integer getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(Integer salePrice) {
		this.salePrice = salePrice;
	}

	public Integer getStandardPrice() {
		return standardPrice;
	}

	public void setStandardPrice(Integer standardPrice) {
		this.standardPrice = standardPrice;
	}

	public Boolean getShowStandard() {
		return showStandard;
	}

	public void setShowStandard(Boolean showStandard) {
		this.showStandard = showStandard;
	}

	public Integer getSurplusStockNum() {
		return surplusStockNum;
	}

	public void setSurplusStockNum(Integer surplusStockNum) {
		this.surplusStockNum = surplusStockNum;
	}

	public String getNumberMarker() {
		return numberMarker;
	}

	public void setNumberMarker(String numberMarker) {
		this.numberMarker = numberMarker;
	}

	public Boolean getNormDelete() {
		return normDelete;
	}

	public void setNormDelete(Boolean normDelete) {
		this.normDelete = normDelete;
	}

	public boolean haveSurplusStock() {
		return haveSurplusStock(1);
	}

	public boolean haveSurplusStock(int requreStockNum) {
		AssertUtil.assertSupport(requreStockNum>=0,"requreStockNum不能小于0",requreStockNum);
		// A null count always means no stock. With 0 required, any count of 0 or more passes; the
		// no-argument form asks for 1, so a row with zero stock has none.
		return surplusStockNum!=null&&surplusStockNum>=requreStockNum;
	}

	/**
	 * productId is always overwritten, but the other fields take the product's value only when
	 * they are null. The photo falls back to the product's first resource id, or null if it has
	 * none. A null stock count becomes 0.
	 */
	public MallSaleProductStockDbto followProductValues(MallSaleProductDbto product) {
		this.productId=product.getId();
		this.photoResourseId = photoResourseId!=null?photoResourseId:product.showResourseIdList().stream().findFirst().orElse(null);
		this.salePrice = salePrice!=null?salePrice:product.getSalePrice();
		this.standardPrice = standardPrice!=null?standardPrice:product.getStandardPrice();
		this.showStandard = showStandard!=null?showStandard:product.getShowStandard();
		this.surplusStockNum=surplusStockNum!=null?surplusStockNum:0;
		return this;
	}
	
	/**
	 * Each call reparses the JSON, so every match method below parses the JSON again for each
	 * call.
	 */
	public LinkedHashMap<String,String> showSortedNormMapper(){
		return MallSaleProductNormDbto.showSortedNormMapper(showSortedNorms());
	}

	/**
	 * Sorting by group, then option, gives a stable key order, which showNormKey and
	 * mapperStockDto depend on.
	 */
	public List<MallSaleProductNormDbto> showSortedNorms() {
		List<MallSaleProductNormDbto> norms = GsonUtil.fromListJson(MallSaleProductNormDbto.class,normGroupOptionsJson, GsonUtil.buildMilliSecondDateGson());
		norms.sort(MallSaleProductNormDbto.sorterByGroupThenOption());
		return norms;
	}

	
	/**
	 * Convenience overload with the arguments in the other order.
	 */
	public static MallSaleProductStockDbto fromNormParamsMap(Map<String,String> normParams,List<MallSaleProductNormDbto> norms) {
		return fromNormParamsMap(norms,normParams);
	}
	
	/**
	 * Builds a stock from an empty norm list and empty params. Only the JSON is set; productId,
	 * prices and stock stay null.
	 */
	public static MallSaleProductStockDbto createEmptyNormsStock() {
		return fromNormParamsMap(new ArrayList<>(), new HashMap<>()) ;
	}

	/**
	 * Only the norm JSON is set. It uses the same group-then-option sort as showSortedNorms, so
	 * rows built from the same selections store their norms in the same order.
	 */
	public static MallSaleProductStockDbto fromNormParamsMap(List<MallSaleProductNormDbto> norms,Map<String, String> normParams) {
		MallSaleProductStockDbto stock = new MallSaleProductStockDbto();
		norms =  MallSaleProductNormDbto.showMatchNorms(norms,normParams);
		norms.sort(MallSaleProductNormDbto.sorterByGroupThenOption());
		String json = GsonUtil.buildMilliSecondDateGson().toJson(norms);
		stock.normGroupOptionsJson=json;
		return stock;
	}
	
	
	/**
	 * An empty map matches any stock, because allMatch on an empty stream is true.
	 */
	public boolean matchGroupOptions(Map<String,String> groupOptions) {
		return groupOptions.entrySet().stream().allMatch(entry->matchGroupOptionEntry(entry));
	}

	public boolean matchGroupOptionEntry(Map.Entry<String, String> entry) {
		return matchGroupOption(entry.getKey(),entry.getValue());
	}
	
	/**
	 * A group missing from this stock gives null from get, so the result is false. A null
	 * optionKey throws NullPointerException.
	 */
	public boolean matchGroupOption(String groupKey,String optionKey) {
		return optionKey.equals(showSortedNormMapper().get(groupKey));
	}

	/**
	 * removeAll returns the requested keys that this stock lacks, and an empty result means all
	 * are present. For example, {color,size} against a stock with only {color} leaves {size}, so
	 * the result is false.
	 */
	public boolean haveAllGroupKeys(Set<String> groupKeys) {
		return CollectionUtils.removeAll(groupKeys,showSortedNormMapper().keySet()).size()==0;
	}
	
	/**
	 * The reverse check: this stock has no group outside groupKeys.
	 */
	public boolean allInGroupKeys(Set<String> groupKeys) {
		return CollectionUtils.removeAll(showSortedNormMapper().keySet(),groupKeys).size()==0;
	}

	/**
	 * True only when the two key sets are equal.
	 */
	public boolean matchAllGroupKeys(Set<String> groupKeys) {
		return haveAllGroupKeys(groupKeys)&&allInGroupKeys(groupKeys);
	}
	 
	public static List<MallSaleProductStockDbto> filterGroupOption(List<MallSaleProductStockDbto> targets,Map<String, String> normFilters){
		return filterGroupOption(targets, normFilters, PredicateSpread.right());
	}

	/**
	 * The varargs norms are first turned into a group→option map.
	 */
	public static List<MallSaleProductStockDbto> filterGroupOption(List<MallSaleProductStockDbto> targets, MallSaleProductNormDbto... norms) {
		return filterGroupOption(targets,MallSaleProductNormDbto.toGroupOptionMap(norms));
	}
	
	/**
	 * A stock is kept only if every filter entry matches. The &= keeps checking all entries even
	 * after a miss. An empty filter keeps every stock before moreFilter runs, and input order is
	 * kept in the returned list.
	 */
	public static List<MallSaleProductStockDbto> filterGroupOption(List<MallSaleProductStockDbto> targets,Map<String, String> normFilters,Predicate<MallSaleProductStockDbto> moreFilter){
		AssertUtil.assertMethodRequire(targets,"targets");
		AssertUtil.assertMethodRequire(normFilters,"normFilters");
		AssertUtil.assertMethodRequire(moreFilter,"moreFilter");
		List<MallSaleProductStockDbto> matchStocks = targets.stream().filter(stock->{
			boolean match =true;
			for(Map.Entry<String, String> entry:normFilters.entrySet()) {
				match &= stock.matchGroupOption(entry.getKey(),entry.getValue());
			}
			return match;
		}).filter(moreFilter).collect(Collectors.toList());
		return matchStocks;
	}
	
	/**
	 * Built from the sorted map, so two rows with the same selections give the same string.
	 */
	public String showNormKey() {
		return UnSplitUtil.toParamString(showSortedNormMapper());
	}
	
	/**
	 * Sums surplusStockNum over matching rows, giving 0 when none match. summingInt unboxes each
	 * count, so a null count throws NullPointerException.
	 */
	public static int filterGroupOptionSumStock(List<MallSaleProductStockDbto> targets,Map<String, String> filters) {
		return filterGroupOption(targets, filters).stream().collect(Collectors.summingInt(MallSaleProductStockDbto::getSurplusStockNum));
	}
	
	/**
	 * Groups rows by norm key, and assertDataComplete fails on the first key that has more than
	 * one row, reporting the count and the rows.
	 */
	public static void validateComplateByDistinct(List<MallSaleProductStockDbto> stocks) {
		Map<String, List<MallSaleProductStockDbto>> unionNormList = stocks.stream().collect(Collectors.groupingBy(MallSaleProductStockDbto::showNormKey));
		unionNormList.forEach((k,normList)->{
			AssertUtil.assertDataComplete(normList.size()==1, "产品规格:[%s]存在多个(%s个)重复记录:%s",k,normList.size(),normList);
		});
	}
	
	/**
	 * Only matching rows with at least 1 unit of stock count, and the result is empty if none
	 * qualify. A null salePrice among them throws NullPointerException.
	 */
	public static Optional<Integer> usefulStockMinPrice(List<MallSaleProductStockDbto> stocks,Map<String, String> normFilters) {
		Optional<Integer> minOptional = filterGroupOption(stocks,normFilters).stream().filter(MallSaleProductStockDbto::haveSurplusStock)
		.map(MallSaleProductStockDbto::getSalePrice).min(Integer::compareTo);
		return minOptional;
	}
	
	/**
	 * Same selection as usefulStockMinPrice, but takes the highest price.
	 */
	public static Optional<Integer> usefulStockMaxPrice(List<MallSaleProductStockDbto> stocks, Map<String, String> normFilters) {
		Optional<Integer> maxOptional = filterGroupOption(stocks,normFilters).stream().filter(MallSaleProductStockDbto::haveSurplusStock)
		.map(MallSaleProductStockDbto::getSalePrice).max(Integer::compareTo);
		return maxOptional;
	}

	//规格不完整的库存数据,补全数据
	public void fillCompleteGroupOptionsJsonFromNorms(List<MallSaleProductNormDbto> norms,Map<String, String> normsMapper) {
		// Replaces the snapshot with the norms that showMatchNorms selects for normsMapper. Unlike
		// fromNormParamsMap, these norms are not sorted before they are stored.
		norms = MallSaleProductNormDbto.showMatchNorms(norms,normsMapper);
		String json = GsonUtil.buildMilliSecondDateGson().toJson(norms);
		normGroupOptionsJson=json;
	}
	//规格不完整的库存数据,补全数据
	public void fillCompleteGroupOptionsJsonFromNorms(List<MallSaleProductNormDbto> norms) {
		// Uses the pairs already in this stock's JSON as the selector, so the stored norms are
		// looked up again in the given full norm list.
		fillCompleteGroupOptionsJsonFromNorms(norms,showSortedNormMapper());
	}	


	/**
	 * Norms are added in group-then-option order from showSortedNormMapper.
	 */
	public ProductStockDto mapperStockDto() {
		ProductStockDto dto = new ProductStockDto();
		dto.setPrice(salePrice);
		dto.setSurplus(surplusStockNum);
		dto.setResourseId(photoResourseId);
		dto.setNumberMarker(numberMarker);
		showSortedNormMapper().forEach((k,v)->dto.addNorms(new ProductNormGroupOptionMapperDto(k, v)));
		return dto;
	}


	@Override
	public String[] showResourseIdsArray() {
		// Always a one-element array, and that element is null when no photo is set.
		return new String[] {photoResourseId==null?null:String.valueOf(photoResourseId)};
	}

	public boolean ifNormUseful() {
		return !ifNormNotUseful();
	}

	/**
	 * A null normDelete counts as not deleted, so the norm is treated as usable.
	 */
	public boolean ifNormNotUseful() {
		return  Optional.ofNullable(normDelete).orElse(false);
	}

	/**
	 * A null, zero or negative price means no fee.
	 */
	public boolean requireFee() {
		return salePrice!=null&&salePrice>0;
	}

	/**
	 * Object.clone copies fields one by one. The class implements Cloneable, so the catch wraps a
	 * checked exception the clone call declares.
	 */
	public MallSaleProductStockDbto copy() {
		try {
			return (MallSaleProductStockDbto)clone();
		} catch (CloneNotSupportedException e) {
			throw new HandleReflectException(e, "copy时克隆失败");
		}
	}

	@Override
	public String[] showTextsForMatch() {
		// numberMarker is the only text offered for matching, and it may be null.
		return new String[] {numberMarker};
	}

}
