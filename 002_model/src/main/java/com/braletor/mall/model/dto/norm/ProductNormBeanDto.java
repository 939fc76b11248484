/*
 * Describes a product's specifications as groups of options, plus one stock per combination of one
 * option from each group. createStocksFromNorms builds that full combination list through
 * ProductStockLibDbto, copying intermediate libraries with Gson so no norm object is shared
 * between stocks. validateComplete checks groups and stocks field by field. It then regenerates
 * the stocks for a moment, compares norms in both directions and restores the sent list. Static
 * helpers build example beans, build a bean with no groups and a single stock, or read one from
 * JSON.
 */
package com.braletor.mall.model.dto.norm;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.string.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ProductNormBeanDto {
  
  private List<ProductStockDto> stocks;
  private List<ProductNormGroupDto> groups;
  
  public List<ProductStockDto> getStocks() {
    return stocks;
  }
  public void setStocks(List<ProductStockDto> stocks) {
    this.stocks = stocks;
  }
  public List<ProductNormGroupDto> getGroups() {
    return groups;
  }
  public void setGroups(List<ProductNormGroupDto> groups) {
    this.groups = groups;
  }

  public static String exampleNormBeanJson() {
    return GsonUtil.buildMilliSecondDateGson().toJson(exampleNormBean());
  }

  public static ProductNormBeanDto exampleNormBean() {
    // Option counts per group; createStocksFromNorms yields their product, 3*3*4*6 = 216 stocks,
    // each carrying four norms.
    int[] groupOptionSizes = {3, 3, 4, 6};
    return exampleNormBean(groupOptionSizes);
  }

  //从groups构建stocks列表的方法
  public ProductNormBeanDto createStocksFromNorms() {
    ProductStockLibDbto stockLib = new ProductStockLibDbto();
    stockLib.addEmptyNormStock();
    //每个分组都按其选项数延长所有的库存列表
    groups.forEach(group -> {
      // Gson round-trip copy of the stocks built so far; each option appends to its own further
      // copy, so one option's norm never lands in another option's stocks. Each group needs a
      // non-null options list here.
      ProductStockLibDbto oldCopy = stockLib.copy();
      List<ProductStockLibDbto> newLibs =  new ArrayList<>();
      group.getOptions().forEach(option -> {
        ProductStockLibDbto newLib = oldCopy.copy().fillMoreNorm(
            new ProductNormGroupOptionMapperDto(group.getGroupKey(), option.getOptionKey()));
        newLibs.add(newLib);
      });
      // Concatenates the per-option libraries in option order, so the earliest group's option
      // varies fastest: groups {a,b} then {x,y} give a+x, b+x, a+y, b+y.
      stockLib.setStocks(ProductStockLibDbto.collectStocks(newLibs).getStocks());
    });
    // Replaces any earlier stocks; the new ones carry only norms, with surplus, price, resourseId
    // and numberMarker left null.
    this.stocks = stockLib.getStocks();
    return this;
  }
  
  public static ProductNormBeanDto exampleNormBean(int[] groupOptionSizes) {
    List<ProductNormGroupDto> groups = new ArrayList<>();
    for (int groupIndex = 0; groupIndex < groupOptionSizes.length; groupIndex++) {
      ProductNormGroupDto group = ProductNormGroupDto.createExample(groupIndex + 1.0, "group", "分组", groupIndex);
      List<ProductNormOptionDto> options = new ArrayList<>();
      int optionSize = groupOptionSizes[groupIndex];
      for (int optionIndex = 0; optionIndex < optionSize; optionIndex++) {
        // Option keys embed the group index, e.g. group 2, option 1 gets key group2option1 and
        // sorter 2.0, so keys differ across groups.
        ProductNormOptionDto option = ProductNormOptionDto.createExample(optionIndex + 1.0,
            "group" + groupIndex + "option", 
            "group" + groupIndex + "的选项", optionIndex);
        options.add(option);
      }
      
      group.setOptions(options);
      groups.add(group);
    }
    ProductNormBeanDto bean = new ProductNormBeanDto();
    bean.setGroups(groups);
    // Generated stocks have null surplus and price, so the example passes validateComplete only
    // with onlyFrame set.
    bean.createStocksFromNorms();
    return bean;
  }

  public static ProductNormBeanDto fromJson(String json) {
    return GsonUtil.buildMilliSecondDateGson()
        .fromJson(json, ProductNormBeanDto.class);
  }
  
  public <E extends CustomException> void validateCompleteNoBadReq(boolean onlyFrame) {
    validateComplete(t -> new BadReqException(Status.BadReq.uncomplete, "ProductNorm数据有误:%s", t), onlyFrame);
  }

  /**
   * Checks structure first, then regenerates stocks from groups. The sizes must match, every sent
   * stock must carry the norms of some generated stock and every generated stock must be sent.
   * onlyFrame skips the surplus, price and resourseId checks.
   */
  public <E extends CustomException> void validateComplete(Function<String, E> exceptionFunction, boolean onlyFrame) {
    AssertUtil.assertMethodRequire(exceptionFunction, "exceptionFunction");
    AssertUtil.assertNormal(this.groups != null, () -> exceptionFunction.apply("groups不能为空"));
    AssertUtil.assertNormal(this.stocks != null, () -> exceptionFunction.apply("stocks不能为空"));
    this.groups.forEach(t -> {
      t.validateComplete(exceptionFunction);
    });
    this.stocks.forEach(t -> {
      t.validateComplete(exceptionFunction, onlyFrame);
    });
    // createStocksFromNorms overwrites this.stocks, so the sent list is kept aside and put back
    // below.
    List<ProductStockDto> stocksBackup = this.stocks;
    this.createStocksFromNorms();
    String notice = String.format("根据norms可以得到%s个库存实际传了%s个库存", this.stocks.size(), stocksBackup.size());
    boolean sameSize = stocksBackup.size() == this.stocks.size();
    // Each sent stock must have a generated stock with the same norms, and the reverse; neither
    // the order of stocks nor the order of norms inside a stock matters.
    boolean match = stocksBackup.stream().allMatch(t1 -> this.stocks.stream().anyMatch(t2 -> t2.sameNormsAs(t1)))
        && this.stocks.stream().allMatch(t2 -> stocksBackup.stream().anyMatch(t1 -> t1.sameNormsAs(t2)));
    // Restores the caller's stocks, with their surplus, price and resource data, before the size
    // and match assertions run.
    this.stocks = stocksBackup;
    AssertUtil.assertNormal(sameSize, () -> exceptionFunction.apply(notice));
    AssertUtil.assertNormal(match, () -> exceptionFunction.apply("norms生成的与stocks的不完全一致"));
  }

  public static ProductNormBeanDto createEmptyNormsStocks(Integer resourseId, Integer surplus, Integer price,
      String numberMarker) {
    ProductStockDto stock = new ProductStockDto();
    stock.setPrice(price);
    stock.setNumberMarker(numberMarker);
    stock.setResourseId(resourseId);
    stock.setSurplus(surplus);
    return createEmptyNormsStocks(stock);
  }

  /**
   * With no groups createStocksFromNorms leaves exactly one norm-less stock, which set(0, ...)
   * replaces with the given stock.
   */
  public static ProductNormBeanDto createEmptyNormsStocks(ProductStockDto stock) {
    ProductNormBeanDto bean = new ProductNormBeanDto();
    bean.setGroups(new ArrayList<>());
    bean.createStocksFromNorms();
    bean.getStocks().set(0, stock);
    return bean;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
