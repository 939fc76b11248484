/*
 * Describes one stock unit: remaining quantity, price, a resource id, a number marker and the
 * group/option pairs that identify its combination. Norms can be compared regardless of order,
 * turned into a group-to-option map, or the values copied into a MallSaleProductStockDbto.
 */
package com.braletor.mall.model.dto.norm;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 每个商品的独立规格库存标识
 **/
public class ProductStockDto {
  private Integer surplus;
  private Integer resourseId;
  private Integer price;
  private String numberMarker;
  /**
   * Starts empty rather than null, so a freshly created stock can take norms directly, as
   * fillMoreNorm does.
   */
  private List<ProductNormGroupOptionMapperDto> norms = new ArrayList<>();
  public Integer getSurplus() {
    return surplus;
  }
  public void setSurplus(Integer leftStock) {
    this.surplus = leftStock;
  }
  public Integer getResourseId() {
    return resourseId;
  }
  public void setResourseId(Integer resourceId) {
    this.resourseId = resourceId;
  }
  public Integer getPrice() {
    return price;
  }
  public void setPrice(Integer price) {
    this.price = price;
  }
  public List<ProductNormGroupOptionMapperDto> getNorms() {
    return norms;
  }
  public void setNorms(List<ProductNormGroupOptionMapperDto> mapperGroupOptions) {
    this.norms = mapperGroupOptions;
  }
  public String getNumberMarker() {
    return numberMarker;
  }
  public void setNumberMarker(String serialNumber) {
    this.numberMarker = serialNumber;
  }
  
  public ProductStockDto addNorms(ProductNormGroupOptionMapperDto... norms) {
    if (this.norms == null) {
      this.norms = new ArrayList<>();
    }
    for (ProductNormGroupOptionMapperDto norm : norms) {
      this.norms.add(norm);
    }
    return this;
  }

  public <E extends CustomException> void validateComplete(
      Function<String, E> exceptionFunction, boolean onlyFrame) {
    // With onlyFrame true every value check passes. Otherwise the null check runs before the >= 0
    // check on the same field, which would fail unboxing null. Zero surplus and zero price are
    // accepted.
    AssertUtil.assertNormal(onlyFrame || this.surplus != null,
            () -> exceptionFunction.apply("surplus不能为空"));
    AssertUtil.assertNormal(onlyFrame || this.surplus >= 0,
            () -> exceptionFunction.apply("surplus不小于0"));
    AssertUtil.assertNormal(onlyFrame || this.price != null,
            () -> exceptionFunction.apply("price不能为空"));
    AssertUtil.assertNormal(onlyFrame || this.price >= 0,
            () -> exceptionFunction.apply("price不小于0"));
    AssertUtil.assertNormal(onlyFrame || this.resourseId != null,
            () -> exceptionFunction.apply("resourseId不能为空"));
    // Norms are checked regardless of onlyFrame, because the bean's validation compares stocks by
    // their norms.
    AssertUtil.assertNormal(this.norms != null, () -> exceptionFunction.apply("norms不能为空"));
    this.norms.forEach(t -> {
      t.validateComplete(exceptionFunction);
    });
  }
  
  public boolean sameNormsAs(ProductStockDto otherStock){
    boolean match = this.norms.stream().allMatch(
            thisNorm -> otherStock.norms.stream()
                    .anyMatch(otherNorm -> otherNorm.sameNormsAs(thisNorm)));
    // Also needs equal sizes, e.g. [g0:a] against [g0:a, g1:b] fails here although every norm of
    // this stock is found.
    match &= this.norms.size() == otherStock.norms.size();
    return match;
  }
  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  public Map<String, String> mapperToFilter() {
    // Group keys map to option keys, e.g. {g0=a, g1=b}; Collectors.toMap throws
    // IllegalStateException if two norms share a group key and also fails on a null option key.
    Map<String, String> filter = norms.stream().collect(
            Collectors.toMap(ProductNormGroupOptionMapperDto::getGroupKey,
                    ProductNormGroupOptionMapperDto::getOptionKey));
    return filter;
  }

  public MallSaleProductStockDbto mapperMallSallDbto() {
    // Copies price, resourseId, surplus and numberMarker under the entity's names; norms are not
    // carried over.
    MallSaleProductStockDbto dbto = new MallSaleProductStockDbto();
    dbto.setNumberMarker(numberMarker);
    dbto.setSalePrice(price);
    dbto.setPhotoResourseId(resourseId);
    dbto.setSurplusStockNum(surplus);
    return dbto;
  }

}
