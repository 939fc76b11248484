/*
 * Holds one specification group: key, display name, logo, sort value and the options a buyer picks
 * from. validateComplete requires a non-blank key and name, a positive sorter and at least one
 * option, and validates each option. Messages after the key check include the groupKey, so the
 * failing group can be found.
 */
package com.braletor.mall.model.dto.norm;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ProductNormGroupDto {
  private String groupName;
  private String groupKey;
  private String groupLogo;
  private Double groupSorter;
  private List<ProductNormOptionDto> options;
  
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
  public String getGroupLogo() {
    return groupLogo;
  }
  public void setGroupLogo(String groupLogo) {
    this.groupLogo = groupLogo;
  }
  public List<ProductNormOptionDto> getOptions() {
    return options;
  }
  public void setOptions(List<ProductNormOptionDto> options) {
    this.options = options;
  }
  public Double getGroupSorter() {
    return groupSorter;
  }
  public void setGroupSorter(Double normSorter) {
    this.groupSorter = normSorter;
  }
  
  /**
   * False whenever this group has no key; otherwise a plain equals, so a null argument also gives
   * false.
   */
  public boolean matchKey(String key) {
    return groupKey != null && groupKey.equals(key);
  }
  
  public int showOptionSize() {
    return options == null ? 0 : options.size();
  }
  
  /**
   * Removes the first group from the caller's list and appends the options of all remaining groups
   * to its options list, without comparing group keys. An empty list gives Optional.empty. Both
   * the argument list and the first group's options list change in place.
   */
  public static Optional<ProductNormGroupDto> mergeOptionsByGroupKey(List<ProductNormGroupDto> groups) {
    if (groups.size() == 0) {
      return Optional.empty();
    }
    ProductNormGroupDto group = groups.remove(0);
    for (ProductNormGroupDto item : groups) {
      group.options.addAll(item.options);
    }
    return Optional.of(group);
  }
  
  /**
   * Appends the other group's option objects only when the keys are equal and reports whether it
   * did; those option objects are then shared by both groups.
   */
  public boolean mergeOptionsIfMatch(ProductNormGroupDto other) {
    boolean match = this.matchKey(other.groupKey);
    if (match) {
      this.options.addAll(other.options);
    }
    return match;
  }

  /**
   * Suffixes key and name with index, e.g. ("group", "分组", 0) gives key group0, name 分组0 and logo
   * group0分组0对应的url.
   */
  public static ProductNormGroupDto createExample(Double sorter, String key, String name, int index) {
    ProductNormGroupDto example = new ProductNormGroupDto();
    example.groupKey = key + index;
    example.groupName = name + index;
    example.groupLogo = example.groupKey + example.groupName + "对应的url";
    example.groupSorter = sorter;
    return example;
  }
  
  public <E extends CustomException> void validateComplete(Function<String, E> exceptionFunction) {
    // Each null check precedes the trim or comparison on the same field, since those calls would
    // fail on null.
    AssertUtil.assertNormal(this.groupKey != null, () -> exceptionFunction.apply("groupKey不能为空"));
    AssertUtil.assertNormal(this.groupKey.trim().length() > 0, () -> exceptionFunction.apply("groupKey不能为空字符"));
    AssertUtil.assertNormal(this.groupName != null, () -> exceptionFunction.apply("groupKey: [" + this.groupKey + "]中groupName不能为空"));
    AssertUtil.assertNormal(this.groupName.trim().length() > 0, () -> exceptionFunction.apply("groupKey: [" + this.groupKey + "]中groupName不能为空字符"));
    AssertUtil.assertNormal(this.groupSorter != null, () -> exceptionFunction.apply("groupKey: [" + this.groupKey + "]中groupSorter不能为空"));
    AssertUtil.assertNormal(this.groupSorter > 0, () -> exceptionFunction.apply("groupKey: [" + this.groupKey + "]中groupSorter必须大于0:" + this.groupSorter));
    AssertUtil.assertNormal(this.options != null, () -> exceptionFunction.apply("groupKey: [" + this.groupKey + "]中options不能为空"));
    AssertUtil.assertNormal(this.options.size() > 0, () -> exceptionFunction.apply("groupKey: [" + this.groupKey + "]中options长度不能为0"));
    this.options.forEach(t -> {
      t.validateComplete(exceptionFunction);
    });
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
