/*
 * Holds one shopping-cart entry as a persistence entity: its owner, product, product
 * specification, planned quantity and the time it was added, with annotations marking which fields
 * an insert requires and which an update forbids.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

import java.util.Date;

public class TradeShoppingCartDbto extends AbstractDbtoEntity {

	private static final long serialVersionUID = -4607963064876319733L;
	
	
	
	/**
	 * The annotation labels name each field in Chinese; here the label reads as the cart owner's
	 * id.
	 */
	@Insertable(require = "购物车的主人id")
	@Updatable(forbid = "购物车的主人id")
	private Integer userId;
	
	@Insertable(require = "商品id")
	@Updatable(forbid = "商品id")
	private Integer productId;
	
	@Insertable(require = "商品规格id")
	@Updatable(forbid= "商品规格id")
	private Integer productNormId;
	
	/**
	 * Unlike every other field here, buyNum's update annotation uses suffice instead of forbid.
	 */
	@Insertable(require = "计划购买的数量")
	@Updatable(suffice = "计划购买的数量")
	private Integer buyNum;
	
	@Insertable(require = "放入购买车的时间")
	@Updatable(forbid = "放入购买车的时间")
	private Date putDate;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getProductNormId() {
		return productNormId;
	}

	public void setProductNormId(Integer productNormId) {
		this.productNormId = productNormId;
	}

	public Integer getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(Integer buyNum) {
		this.buyNum = buyNum;
	}

	public Date getPutDate() {
		return putDate;
	}

	public void setPutDate(Date putDate) {
		this.putDate = putDate;
	}
}
