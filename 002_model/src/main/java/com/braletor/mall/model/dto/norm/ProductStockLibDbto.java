/*
 * Holds a working list of stocks while combinations are built. It supports a Gson copy, a seed of
 * one norm-less stock, appending one norm to every stock, and joining several libraries into one.
 */
package com.braletor.mall.model.dto.norm;

import com.google.gson.Gson;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.string.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ProductStockLibDbto {
  private List<ProductStockDto> stocks;
  
  public List<ProductStockDto> getStocks() {
    return stocks;
  }
  public void setStocks(List<ProductStockDto> stocks) {
    this.stocks = stocks;
  }

  public ProductStockLibDbto copy() {
    Gson gson = GsonUtil.buildMilliSecondDateGson();
    String json = gson.toJson(this);
    return gson.fromJson(json, this.getClass());
  }


  public ProductStockLibDbto addEmptyNormStock() {
    // Allowed only while the list is null or empty; the list is then replaced by one stock with no
    // norms.
    AssertUtil.assertNotFatalBug(this.stocks == null || this.stocks.size() == 0, "只有stocks为空时可添加empty属性");
    this.stocks = new ArrayList<>();
    this.stocks.add(new ProductStockDto());
    return this;
  }

  public ProductStockLibDbto fillMoreNorm(ProductNormGroupOptionMapperDto mapper) {
    // With no stocks, a single stock is created holding the mapper itself; otherwise each stock
    // gets its own copy.
    if (this.stocks == null || this.stocks.size() == 0) {
      this.stocks = new ArrayList<>();
      this.stocks.add(new ProductStockDto().addNorms(mapper));
    } else {
      this.stocks.forEach(t -> {
        //.copy()目的分割引用
        t.getNorms().add(mapper.copy());
      });
    }
    return this;
  }

  public static ProductStockLibDbto collectStocks(List<ProductStockLibDbto> libs) {
    // Takes the first library out of the caller's list and appends the other libraries' stocks to
    // it; an empty list makes remove(0) throw IndexOutOfBoundsException.
    ProductStockLibDbto collect = libs.remove(0);
    collect.addAllStocks(libs);
    return collect;
  }

  public ProductStockLibDbto addAllStocks(List<ProductStockLibDbto> libs) {
    libs.forEach(t -> this.stocks.addAll(t.stocks));
    return this;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
