/*
 * Describes one chapter of a content item: its multimedia key, its content and product ids, its
 * title, a double sort value and three nullable flags. The if*, requireBuy and showSorter helpers
 * turn null into defaults so callers can filter and sort without null checks: false for the
 * deleted, priority and buy flags, and 1.0 for the sort value. MallSaleContentProductDbto counts
 * chapters through ifNotDelete and ifPriority.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Optional;
import java.util.function.ToDoubleFunction;

/**
 * 知识库--课程内容的章节
 *
 */
@DatabaseTransformObject
public class MallSaleContentChapterDbto extends AbstractDbtoEntity {

	private static final long serialVersionUID = -4429509479055268994L;

	@Desc("课程章节对应的多媒体key")
	@Updatable(suffice = "multi形详情的key",maxLength = 50)
	@Insertable(require = "multi形详情的key",maxLength = 50)
	private String multiJsonKey;
	
	@Desc("课程章节对应的内容id")
	@Updatable(forbid = "对应的内容id")
	@Insertable(require = "对应的内容id")
	private Integer contentId;
	
	@Desc("课程章节对应的商品id")
	@Updatable(forbid = "对应的产品id")
	@Insertable(require = "对应的产品id")
	private Integer productId;

	
	@Desc("课程章节的名字")
	@Updatable(suffice = "章节的名字",maxLength = 50)
	@Insertable(require = "章节的名字",maxLength = 50)
	private String title;
	
	/**
	 * Nullable; showSorter treats null as 1.0, so an unset chapter ties with one set to 1.0.
	 */
	@Desc("课程章节的排序值")
	@Updatable(suffice = "章节的顺序")
	@Insertable(require = "章节的顺序")
	private Double sorter;
	
	@Desc("章节是否需要购买才能看")
	@Updatable(suffice = "是不是需要购买")
	@Insertable(require = "是不是需要购买")
	private Boolean requireBuy;
	
	/**
	 * A soft-delete flag: deleted chapters are still passed around and are filtered out with
	 * ifNotDelete.
	 */
	@Desc("章节是否已删除")
	@Insertable("是不是删除的章节")
	@Updatable("是不是删除的章节")
	private Boolean delete;
	
	
	@Desc("是否是精选章节")
	@Insertable("是不是精选章节")
	@Updatable("是不是精选章节")
	private Boolean priority;

	
	public String getMultiJsonKey() {
		return multiJsonKey;
	}


	public void setMultiJsonKey(String multiJsonKey) {
		this.multiJsonKey = multiJsonKey;
	}


	public Integer getContentId() {
		return contentId;
	}


	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public Double getSorter() {
		return sorter;
	}


	public void setSorter(Double sorter) {
		this.sorter = sorter;
	}


	public Boolean getRequireBuy() {
		return requireBuy;
	}


	public void setRequireBuy(Boolean requireBuy) {
		this.requireBuy = requireBuy;
	}
	


	public Boolean getDelete() {
		return delete;
	}


	public void setDelete(Boolean delete) {
		this.delete = delete;
	}


	public Boolean getPriority() {
		return priority;
	}


	public void setPriority(Boolean priority) {
		this.priority = priority;
	}


	public Integer getProductId() {
		return productId;
	}


	public void setProductId(Integer productId) {
		this.productId = productId;
	}


	/**
	 * Clears the key on this same instance rather than on a copy, and returns it for chaining.
	 */
	public MallSaleContentChapterDbto skipMultiJsonKey() {
		this.multiJsonKey=null;
		return this;
	}


	/**
	 * Null counts as not deleted, so a chapter stays visible until the flag is explicitly true.
	 */
	public boolean ifDelete() {
		return Optional.ofNullable(delete).orElse(false);
		
	}
	
	public boolean ifNotDelete() {
		return !this.ifDelete();
	}
	
	public boolean ifPriority() {
		return Optional.ofNullable(priority).orElse(false);
	}

	/**
	 * The null-safe form of getRequireBuy: an unset flag means the chapter is free to view.
	 */
	public boolean requireBuy() {
		return Optional.ofNullable(requireBuy).orElse(false);
	}

	/**
	 * Meant for Comparator.comparingDouble. Chapters with sort values 2.5, null and 0.5 come out
	 * in the order 0.5, null (read as 1.0), 2.5.
	 */
	public static ToDoubleFunction<MallSaleContentChapterDbto> sorterSupplier() {
		return t->t.showSorter();
		
	}
	/**
	 * Never returns null, so comparing never unboxes a null Double.
	 */
	public double showSorter() {
		return Optional.ofNullable(this.sorter).orElse(1D);
	}


	
	
	
}
