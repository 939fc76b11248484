/*
 * Holds one selectable option within a group: key, display name, logo and sort value.
 * createExample builds numbered sample options. validateComplete requires a non-blank key and name
 * and a strictly positive sorter, and names the key in its later messages.
 */
package com.braletor.mall.model.dto.norm;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.function.Function;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ProductNormOptionDto {
  private String optionName;
  private String optionKey;
  private String optionLogo;
  private Double optionSorter;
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
  public String getOptionLogo() {
    return optionLogo;
  }
  public void setOptionLogo(String optionLogo) {
    this.optionLogo = optionLogo;
  }
  public Double getOptionSorter() {
    return optionSorter;
  }
  public void setOptionSorter(Double optionSorter) {
    this.optionSorter = optionSorter;
  }

  /**
   * Example: key group2option, name group2的选项 and index 1 give key group2option1, name group2的选项1
   * and logo group2option1group2的选项1对应的url.
   */
  public static ProductNormOptionDto createExample(Double sorter, String key, String name, int index) {
    ProductNormOptionDto example = new ProductNormOptionDto();
    example.optionKey = key + index;
    example.optionName = name + index;
    example.optionLogo = example.optionKey + example.optionName + "对应的url";
    example.optionSorter = sorter;
    return example;
  }
  
  public <E extends CustomException> void validateComplete(Function<String, E> exceptionFunction) {
    // Each null check precedes the trim or comparison on the same field, which would fail on null.
    // Blank means empty after trim, so a key of only spaces is refused.
    AssertUtil.assertNormal(this.optionKey != null, () -> exceptionFunction.apply("optionKey不能为空"));
    AssertUtil.assertNormal(this.optionKey.trim().length() > 0, () -> exceptionFunction.apply("optionKey不能为空字符"));
    AssertUtil.assertNormal(this.optionName != null, () -> exceptionFunction.apply("optionKey: [" + this.optionKey + "]中optionName不能为空"));
    AssertUtil.assertNormal(this.optionName.trim().length() > 0, () -> exceptionFunction.apply("optionKey: [" + this.optionKey + "]中optionName不能为空字符"));
    AssertUtil.assertNormal(this.optionSorter != null, () -> exceptionFunction.apply("optionKey: [" + this.optionKey + "]中optionSorter不能为空"));
    // Zero is refused, e.g. optionSorter 0.0 fails while 0.5 passes.
    AssertUtil.assertNormal(this.optionSorter > 0, () -> exceptionFunction.apply("optionKey: [" + this.optionKey + "]中optionSorter必须大于0:" + this.optionSorter));
  }
  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

}
