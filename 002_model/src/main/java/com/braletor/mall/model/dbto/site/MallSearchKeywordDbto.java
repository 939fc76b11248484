/*
 * Stores one mall search keyword: the keyword text, a display name, a merchant note, a sort value,
 * a use-status flag and a string of matched product ids. The plain getters and setters carry the
 * stored columns. The show methods feed the same fields to the provider and matching interfaces.
 * showUseStatus and showUseSorter hand the nullable wrappers to countUseStatus and countUseSorter,
 * which return primitives. surePresentDefaultSorter fills in the sort value only when none was
 * given.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.SmartMatchAble;
import com.braletor.mall.model.dbto.able.item.MultiProductItemReaderProvider;

import java.util.function.Supplier;

/**
 * 商城搜索关键词的数据
 */
@DatabaseTransformObject
public class MallSearchKeywordDbto extends AbstractDbtoEntity implements UseStatusOptional,MultiProductItemReaderProvider,SmartMatchAble{
	private static final long serialVersionUID = 2361787000007250087L;
	/**
	 * The keyword text is declared with minLength=1 on both insert and update, so its length rule
	 * is the same for creating and editing.
	 */
	@Insertable(require = "对应的关键词的值",minLength=1)
	@Updatable(suffice = "对应的关键词的值",minLength=1)
	@Desc("对应的关键词的值")
	private String value;
	@Insertable(require = "对应的关键词名字")
	@Updatable(suffice = "对应的关键词名字")
	@Desc("对应的关键词名字")
	private String name;
	/**
	 * The merchant note has only an update rule and no insert rule.
	 */
	@Updatable(suffice = "对应关键词的商家备注")
	@Desc("对应关键词的商家备注")
	private String siteMarker;
	@Insertable(require = "显示的排序")
	@Updatable(suffice = "显示的排序")
	@Desc("显示的排序")
	private Double useSorter;
	@Insertable(require = "使用状态")
	@Updatable(suffice = "使用状态")
	@Desc("使用状态")
	private Boolean useStatus;
	/**
	 * Matched product ids are kept as a single string and are only declared for update, so a new
	 * keyword can start without any.
	 */
	@Updatable(suffice = "匹配的商品")
	@Desc("匹配的商品")
	private String matchProductIds;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Double getUseSorter() {
		return useSorter;
	}

	public void setUseSorter(Double useSorter) {
		this.useSorter = useSorter;
	}

	public Boolean getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Boolean use_status) {
		this.useStatus = use_status;
	}

	public String getMatchProductIds() {
		return matchProductIds;
	}

	public void setMatchProductIds(String matchProductIds) {
		this.matchProductIds = matchProductIds;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSiteMarker() {
		return siteMarker;
	}

	public void setSiteMarker(String siteMarker) {
		this.siteMarker = siteMarker;
	}

	/**
	 * The nullable useStatus is passed to countUseStatus, which decides how null becomes a
	 * primitive boolean.
	 */
	public boolean showUseStatus() {
		return countUseStatus(useStatus);
	}

	public double showUseSorter() {
		return countUseSorter(useSorter);
	}

	/**
	 * Returns the stored id string unchanged; the product-item reader works from this raw value.
	 */
	@Override
	public String showProductIds() {
		return matchProductIds;
	}
	
	/**
	 * Matching sees exactly one text, the keyword value. If value is null, the array holds one
	 * null element.
	 */
	@Override
	public String[] showTextsForMatch() {
		return new String[] {value};
	}

	/**
	 * The supplier is called only when no sort value is set, so an explicit value such as 3.0 is
	 * kept and the default is not computed. If the supplier itself returns null, useSorter stays
	 * null.
	 */
	public void surePresentDefaultSorter(Supplier<Double> useSorterSupplier) {
		if(this.useSorter == null) {
			this.useSorter = useSorterSupplier.get();
		}
	}
	
	
}
