/*
 * Pairs one group key with one option key to record a stock's choice in one group. It adds a
 * Gson-based copy, null checks on both keys and equality by both keys.
 */
package com.braletor.mall.model.dto.norm;

import com.google.gson.Gson;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.string.GsonUtil;

import java.util.function.Function;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 规格组key与选项key的对应关系.
 **/
public class ProductNormGroupOptionMapperDto {
  private String groupKey;
  private String optionKey;
  public String getGroupKey() {
    return groupKey;
  }
  public void setGroupKey(String groupKey) {
    this.groupKey = groupKey;
  }
  public String getOptionKey() {
    return optionKey;
  }
  public void setOptionKey(String optionKey) {
    this.optionKey = optionKey;
  }

  public ProductNormGroupOptionMapperDto(String groupKey, String optionKey) {
    this.groupKey = groupKey;
    this.optionKey = optionKey;
  }

  public ProductNormGroupOptionMapperDto() {
  }

  /**
   * A JSON round trip through Gson yields a separate instance, so each stock in fillMoreNorm owns
   * its own mapper.
   */
  public ProductNormGroupOptionMapperDto copy() {
    Gson gson = GsonUtil.buildMilliSecondDateGson();
    String json = gson.toJson(this);
    return gson.fromJson(json, this.getClass());
  }
  
  public <E extends CustomException> void validateComplete(Function<String, E> exceptionFunction) {
    // Only null is refused here; blank keys are checked on the group and option objects
    // themselves.
    AssertUtil.assertNormal(this.groupKey != null, () -> exceptionFunction.apply("groupKey不能为空"));
    AssertUtil.assertNormal(this.optionKey != null, () -> exceptionFunction.apply("optionKey不能为空"));
  }
  
  public boolean sameNormsAs(ProductNormGroupOptionMapperDto otherNorm){
    // Compares both keys with equals; this mapper's keys must be non-null, while a null key on the
    // other side just gives false.
    return this.groupKey.equals(otherNorm.groupKey) &&
            this.optionKey.equals(otherNorm.optionKey);
  }
  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
