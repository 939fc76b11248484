package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.Judge;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * 产品与分类的关联记录，冗余保存两者的名称。
 */
@DatabaseTransformObject
public class MallSaleProductMarkerCategoryDbto extends AbstractDbtoEntity implements UseStatusOptional {

	/**
	 * Product and category ids, and the titles copied from them, are fixed after insert. A later
	 * rename of the product or category is not carried here by an update.
	 */
	@Desc("产品id")
	@Insertable(require = "产品id")
	@Updatable(forbid = "产品id")
	private Integer productId;

	@Desc("冗余产品的名名称")
	@Insertable(require = "冗余产品的名名称")
	@Updatable(forbid = "冗余产品的名名称")
	private String productTitle;

	@Desc("分类id")
	@Insertable(require = "分类id")
	@Updatable(forbid = "分类id")
	private Integer categoryId;

	@Desc("冗余分类的名称")
	@Insertable(require = "冗余分类的名称")
	@Updatable(forbid = "冗余分类的名称")
	private String categoryTitle;

	@Desc("显示的排序")
	@Insertable(require = "显示的排序")
	@Updatable(suffice = "显示的排序")
	private Double useSorter;

	@Desc("使用状态")
	@Insertable(require = "使用状态")
	@Updatable(suffice = "使用状态")
	private Boolean useStatus;

	public MallSaleProductMarkerCategoryDbto() {

	}

	/**
	 * 由产品和分类创建关联记录。
	 *
	 * @param product  产品
	 * @param category 分类
	 * @return 保存的对象。
	 */
	public static MallSaleProductMarkerCategoryDbto createFrom(MallSaleProductDbto product, MallSaleProductCategoryDbto category) {
		// Only ids and titles are copied. useSorter and useStatus stay null although both are
		// required on insert, so the caller must fill them before saving.
		MallSaleProductMarkerCategoryDbto instance = new MallSaleProductMarkerCategoryDbto();
		instance.categoryId = category.getId();
		instance.categoryTitle = category.getTitle();
		instance.productId = product.getId();
		instance.productTitle = product.getTitle();
		return instance;
	}

	/**
	 * 确保排序有值，缺失时由supplier填充。
	 *
	 * @param elementSupplier 排序值的提供者
	 * @return 排序值
	 */
	public Optional<Double> surePresentSorter(Supplier<Double> elementSupplier) {
		// The getter and setter let the helper write a value from elementSupplier back onto this
		// record.
		return Judge.surePresentByFill(this,
				MallSaleProductMarkerCategoryDbto::getUseSorter,
				MallSaleProductMarkerCategoryDbto::setUseSorter,
				elementSupplier);
	}

	public boolean showUseStatus() {
		return countUseStatus(this.useStatus);
	}

	public double showUseSorter() {
		return countUseSorter(this.useSorter);
	}

	/**
	 * Getter {@code productId}
	 *
	 * @return Value of productId
	 */
	public Integer getProductId() {
		return productId;
	}

	/**
	 * Setter {@code productId}
	 *
	 * @param productId New value of productId
	 */
	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * Getter {@code categoryId}
	 *
	 * @return Value of categoryId
	 */
	public Integer getCategoryId() {
		return categoryId;
	}

	/**
	 * Setter {@code categoryId}
	 *
	 * @param categoryId New value of categoryId
	 */
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Getter {@code useSorter}
	 *
	 * @return Value of useSorter
	 */
	public Double getUseSorter() {
		return useSorter;
	}

	/**
	 * Setter {@code useSorter}
	 *
	 * @param useSorter New value of useSorter
	 */
	public void setUseSorter(Double useSorter) {
		this.useSorter = useSorter;
	}

	/**
	 * Getter {@code useStatus}
	 *
	 * @return Value of useStatus
	 */
	public Boolean getUseStatus() {
		return useStatus;
	}

	/**
	 * Setter {@code useStatus}
	 *
	 * @param useStatus New value of useStatus
	 */
	public void setUseStatus(Boolean useStatus) {
		this.useStatus = useStatus;
	}

	/**
	 * Getter {@code categoryTitle}
	 *
	 * @return Value of categoryTitle
	 */
	public String getCategoryTitle() {
		return categoryTitle;
	}

	/**
	 * Setter {@code categoryTitle}
	 *
	 * @param categoryTitle New value of categoryTitle
	 */
	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	/**
	 * Getter {@code productTitle}
	 *
	 * @return Value of productTitle
	 */
	public String getProductTitle() {
		return productTitle;
	}

	/**
	 * Setter {@code productTitle}
	 *
	 * @param productTitle New value of productTitle
	 */
	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}
}
