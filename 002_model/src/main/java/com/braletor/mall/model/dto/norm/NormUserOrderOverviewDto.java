/*
 * Plain data holder pairing a buyer user id and a trade order status with a Long count; it has
 * only getters and setters and no logic or validation of its own.
 */
package com.braletor.mall.model.dto.norm;

import com.braletor.mall.model.type.TradeOrderStatusType;

public class NormUserOrderOverviewDto {
  private TradeOrderStatusType tradeStatus;
  private Long count;
  private Integer buyerUserId;

  public TradeOrderStatusType getTradeStatus() {
    return tradeStatus;
  }
  public void setTradeStatus(TradeOrderStatusType tradeStatus) {
    this.tradeStatus = tradeStatus;
  }
  public Long getCount() {
    return count;
  }
  public void setCount(Long count) {
    this.count = count;
  }
  public Integer getBuyerUserId() {
    return buyerUserId;
  }
  public void setBuyerUserId(Integer buyerUserId) {
    this.buyerUserId = buyerUserId;
  }
}
