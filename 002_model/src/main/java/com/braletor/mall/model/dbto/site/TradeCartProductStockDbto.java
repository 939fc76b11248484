/*
 * A shopping-cart row tying one user to one product and product stock entry, with the quantity
 * planned for purchase and two timestamps. A new row comes from createNewRecordByUserStock, which
 * stamps pickDate and lastPickDate with the same instant. Later additions go through
 * createIncrementUpdate, which builds a separate partial object carrying only the new quantity and
 * a fresh lastPickDate, and leaves this instance unchanged. showSafeNum reads a null quantity as
 * zero so the increment can start from a row loaded without buyNum. showRecordLimit exposes the
 * cap of 100 and showOwnerId the cart's user id through the implemented interfaces.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.HaveOwnerAble;
import com.braletor.mall.model.dbto.able.RecordMaxLimitAble;

import java.util.Date;

/**
 * 购物车里的一条记录
 * <p>对应<code>用户-商品-商品规格</code>以及计划购买的数量
 */
@DatabaseTransformObject
public class TradeCartProductStockDbto extends AbstractDbtoEntity implements HaveOwnerAble, RecordMaxLimitAble {

	private static final long serialVersionUID = -4607963064876319733L;
	/** 购物车记录数的上限 */
	public static final int maxRecordNum = 100;

	/**
	 * 用户id
	 */
	@Insertable(require = "购物车的主人id")
	@Updatable(forbid = "购物车的主人id")
	@Desc("购物车的主人id")
	private Integer userId;
	/**
	 * 商品id
	 */
	@Insertable(require = "商品id")
	@Updatable(forbid = "商品id")
	@Desc("商品id")
	private Integer productId;
	/**
	 * 商品规格的id
	 */
	@Insertable(require = "商品规格id")
	@Updatable(forbid = "商品规格id")
	@Desc("商品规格id")
	private Integer productStockId;
	/**
	 * 计划买进的数量
	 */
	@Insertable(require = "计划购买的数量")
	@Updatable(suffice = "计划购买的数量")
	@Desc("计划购买的数量")
	private Integer buyNum;
	/**
	 * 放入购物车的时间
	 */
	@Insertable(require = "放入购买车的时间")
	@Updatable(forbid = "放入购买车的时间")
	@Desc("放入购买车的时间")
	private Date pickDate;
	/**
	 * 最后一次入车的时间
	 */
	@Insertable(require = "最后一次入车时间")
	@Updatable(suffice = "最后一次入车时间")
	@Desc("最后一次入车时间")
	private Date lastPickDate;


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
	public Integer getProductStockId() {
		return productStockId;
	}
	public void setProductStockId(Integer productStockId) {
		this.productStockId = productStockId;
	}
	public Integer getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(Integer buyNum) {
		this.buyNum = buyNum;
	}
	public Date getPickDate() {
		return pickDate;
	}
	public void setPickDate(Date pickDate) {
		this.pickDate = pickDate;
	}
	public Date getLastPickDate() {
		return lastPickDate;
	}
	public void setLastPickDate(Date lastPickDate) {
		this.lastPickDate = lastPickDate;
	}


	/**
	 * 用户id, 商品id, 商品规格id, 新的计划购买的数量
	 * @param userId 用户id
	 * @param productId 商品id
	 * @param productStockId 商品规格id
	 * @param buyNum 新的计划购买的数量
	 * @return 准备插入的实体类
	 */
	public static TradeCartProductStockDbto createNewRecordByUserStock(int userId, int productId, int productStockId, int buyNum) {
		// A single Date serves both fields, so a fresh record has pickDate equal to lastPickDate;
		// only lastPickDate is later moved forward, by createIncrementUpdate.
		Date now = new Date();
		TradeCartProductStockDbto newRecord = new TradeCartProductStockDbto();
		newRecord.userId = userId;
		newRecord.productId = productId;
		newRecord.productStockId = productStockId;
		newRecord.buyNum = buyNum;
		newRecord.setLastPickDate(now);
		newRecord.setPickDate(now);
		return newRecord;
	}

	/**
	 * 用于加车的时候再次使用库存更新，不影响实体类本身,只用于update方法
	 * @param num 库存加车数量, 正数加负数减
	 * @return 准备更新的实体类
	 */
	public TradeCartProductStockDbto createIncrementUpdate(int num) {
		// num may be negative to lower the quantity, but zero fails through
		// AssertUtil.assertSupport before any object is built.
		AssertUtil.assertSupport(num != 0, "num不能为0");
		// The updater is a new, empty instance with only lastPickDate and buyNum set, so this
		// record is not touched and every other field of the update stays null.
		TradeCartProductStockDbto updater = new TradeCartProductStockDbto();
		updater.lastPickDate = new Date();
		// The new quantity is the current one plus num, with null counted as 0: buyNum 3 and num 2
		// give 5, buyNum null and num 2 give 2, buyNum 3 and num -1 give 2.
		updater.buyNum = showSafeNum() + num;
		return updater;
	}

	/**
	 * @return 最多能插入的记录数
	 */
	@Override
	public int showRecordLimit() {
		// Returns the class-wide cap of 100 whatever the state of this instance.
		return maxRecordNum;
	}

	public int showSafeNum() {
		// A null buyNum is read as 0, which is what createIncrementUpdate adds num to.
		return buyNum == null ? 0 : buyNum;
	}

	/**
	 * {@inheritDoc}<br/>
	 *
	 * @return 购物车主人的用户id
	 */
	@Override
	public Integer showOwnerId() {
		// The owner is the cart's user id, which is null on an updater built by
		// createIncrementUpdate because that object never sets userId.
		return userId;
	}


}
