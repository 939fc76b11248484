/*
 * Keeps one product's sales counters: a real sold count and a separate magicSaledNum that grows by
 * a random step for each unit sold. createSaledUpdate and createCancelSaledUpdate return new delta
 * objects that carry only the counter changes and no productId, while this instance supplies the
 * random range. Counters start at zero through createEmpty, which keeps the range checks and
 * arithmetic valid. hideMagicHandle folds the magic count into saledNum in place and clears the
 * magic fields.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.stream.IntStream;

import org.apache.commons.lang.math.RandomUtils;

/**
 * 销售产品分析.
 */
@DatabaseTransformObject
public class MallSaleProductStatisticsDbto extends AbstractDbtoEntity{

	private static final long serialVersionUID = 6159681211905419086L;

	/***产品的id*/
	@Updatable(forbid="产品的id不可以修改")
	@Insertable("产品的id")
	@Desc("产品的id")
	private Integer productId;
	
	/***销售的数量*/
	@Insertable("销售的数量")
	@Updatable("销售的数量")
	@Desc("销售的数量")
	private Integer saledNum;
	
	/***魔法销售数量*/
	@Updatable("魔法销售数量")
	@Insertable("魔法销售数量")
	@Desc("虚拟的销售数量")
	private Integer magicSaledNum;//累加加上 saledNum  便可以获得实际的销售总数
	
	/***销量随机增长最大值*/
	@Updatable("销量随机增长最大值")
	@Insertable("销量随机增长最大值")
	@Desc("虚拟销售数量的最大增长步长")
	private Integer magicRandomIncrementMax;
	
	/***销量随机增长最小值*/
	@Updatable("销量随机增长最小值")
	@Insertable("销量随机增长最小值")
	@Desc("虚拟销售数量的最小增长步长")
	private Integer magicRandomIncrementMin;
	
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getSaledNum() {
		return saledNum;
	}

	public void setSaledNum(Integer saledNum) {
		this.saledNum = saledNum;
	}

	public Integer getMagicSaledNum() {
		return magicSaledNum;
	}

	public void setMagicSaledNum(Integer magicSaledNum) {
		this.magicSaledNum = magicSaledNum;
	}

	public Integer getMagicRandomIncrementMax() {
		return magicRandomIncrementMax;
	}

	public void setMagicRandomIncrementMax(Integer magicRandomIncrementMax) {
		this.magicRandomIncrementMax = magicRandomIncrementMax;
	}

	public Integer getMagicRandomIncrementMin() {
		return magicRandomIncrementMin;
	}

	public void setMagicRandomIncrementMin(Integer magicRandomIncrementMin) {
		this.magicRandomIncrementMin = magicRandomIncrementMin;
	}

	/**
	 * Returns a uniform random int from min to max inclusive, because nextInt(n) yields 0 to n-1
	 * and the +1 makes max reachable. For example, min 2 and max 5 gives nextInt(4), which is 0 to
	 * 3, so the result is 2 to 5. After initFromEmpty both bounds are 0, so each call returns 0.
	 * The asserts require both bounds to be non-null with 0 <= min <= max.
	 */
	public int countOneUpdateNum(){
		AssertUtil.assertNotFatalBug(magicRandomIncrementMin!=null, "magicRandomIncrementMin不能为空");
		AssertUtil.assertNotFatalBug(magicRandomIncrementMax!=null, "magicRandomIncrementMax不能为空");
		AssertUtil.assertNotFatalBug(magicRandomIncrementMin<=magicRandomIncrementMax, 
				"magicRandomIncrementMin:[%s]<=magicRandomIncrementMax:[%s]不成为", magicRandomIncrementMin,magicRandomIncrementMax);
		AssertUtil.assertNotFatalBug(0<=magicRandomIncrementMin,"magicRandomIncrementMin:[%s]<=0不成为", magicRandomIncrementMin);
		AssertUtil.assertNotFatalBug(magicRandomIncrementMax!=null, "magicRandomIncrementMax不能为空");
		return magicRandomIncrementMin+RandomUtils.nextInt(magicRandomIncrementMax-magicRandomIncrementMin+1);
	}

	/**
	 * Zeroing every counter lets countOneUpdateNum pass its asserts and lets hideMagicHandle add
	 * without unboxing a null.
	 */
	public static MallSaleProductStatisticsDbto createEmpty(int productId) {
		MallSaleProductStatisticsDbto entity= new MallSaleProductStatisticsDbto();
		entity.setProductId(productId);
		entity.initFromEmpty();
		return entity;
	}

	public MallSaleProductStatisticsDbto initFromEmpty() {
		this.magicRandomIncrementMax=0;
		this.magicRandomIncrementMin=0;
		this.magicSaledNum=0;
		this.saledNum=0;
		return this;
	}

	/**
	 * The delta sets only saledNum, to -number, and leaves magicSaledNum null, so the magic count
	 * is not lowered by a cancel.
	 */
	public MallSaleProductStatisticsDbto createCancelSaledUpdate(int number) {
		AssertUtil.assertSupport(number>0,"取消销售增量:[%s]值必须大于0", number);
		MallSaleProductStatisticsDbto statistics = new MallSaleProductStatisticsDbto();
		statistics.saledNum=-number;
		return statistics;
	}

	/**
	 * magicSaledNum is the sum of number independent draws from this instance's range. For
	 * example, number 3 with min 1 and max 2 gives a total from 3 to 6, while saledNum is exactly
	 * 3.
	 */
	public MallSaleProductStatisticsDbto createSaledUpdate(int number) {
		AssertUtil.assertSupport(number>0,"创建销售增量:[%s]值必须大于0", number);
		MallSaleProductStatisticsDbto statistics = new MallSaleProductStatisticsDbto();
		statistics.magicSaledNum=IntStream.range(0, number).map(num->countOneUpdateNum()).sum();
		statistics.saledNum=number;
		return statistics;
	}

	/**
	 * Mutates this object, so saledNum becomes real plus magic. Both must be non-null, or the
	 * unboxing throws NullPointerException.
	 */
	public MallSaleProductStatisticsDbto hideMagicHandle() {
		this.saledNum=saledNum+magicSaledNum;
		this.magicRandomIncrementMax=null;
		this.magicRandomIncrementMin=null;
		this.magicSaledNum=null;
		return this;
	}

	/**
	 * A null productId never matches. The null check comes first, so the int comparison never
	 * unboxes a null.
	 */
	public boolean matchProductId(int fixProductId) {
		return productId!=null&&fixProductId==productId;
	}

}
