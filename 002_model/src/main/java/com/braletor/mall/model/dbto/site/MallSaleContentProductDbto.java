/*
 * Holds the product-level settings of sold content: multimedia keys shown before and after the
 * chapters, a purchase flag, a study link, chapter counters, QR code contents and an access code
 * flag. The two counters are reset to zero before insert validation and later recomputed from the
 * chapter list by countChapterAndPriorityNum. showMultiJsonKeys gives both multimedia keys to
 * HaveUnitMultiJsonAble, suffix first.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.HaveUnitMultiJsonAble;

import java.util.List;

/**
 * 销售的内容的课程dbto
 *
 */
@DatabaseTransformObject
public class MallSaleContentProductDbto extends AbstractDbtoEntity
 implements HaveUnitMultiJsonAble {

	private static final long serialVersionUID = 9067461105445052443L;

	@Desc("对应的产品id")
	@Updatable(forbid = "对应的产品id")
	@Insertable(require = "对应的产品id")
	private Integer productId;
	
	@Desc("章节内容前的多媒体key")
	@Updatable(suffice = "章节内容前multi形详情的key",maxLength = 50)
	@Insertable(require = "章节内容前multi形详情的key",maxLength = 50)
	private String prefixMultiJsonKey;
	
	@Desc("章节内容后的多媒体key")
	@Updatable(suffice = "章节内容后multi形详情的key",maxLength = 50)
	@Insertable(require = "章节内容后multi形详情的key",maxLength = 50)
	private String suffixMultiJsonKey;
	
	@Desc("是否需要购买")
	@Updatable(suffice = "是不是需要购买")
	@Insertable(require = "是不是需要购买")
	private Boolean requireBuy;
	
	@Desc("学习的链接地址")
	@Updatable("学习的链接")
	private String studyLink;
	

	/**
	 * When set by countChapterAndPriorityNum, deleted chapters are left out, and the priority
	 * count is never larger than this one.
	 */
	@Desc("章的数量")
	@Insertable("章的数量")
	@Updatable("章的数量")
	private Integer chapterNum;
	
	@Desc("精选章的数量")
	@Insertable("精选章的数量")
	@Updatable("精选章的数量")
	private Integer chapterPriorityNum;

	@Updatable("助教的微信二维码内容")
	private String assistWeixinQrcode;
	
	@Updatable("交流群二维码内容")
	private String exchangeGroupQrcode;
	
	
	/**
	 * Nullable, and no helper here applies a default to it.
	 */
	@Updatable("是否生成核销码")
	private Boolean createAccessCode;
	
	
	

	public Boolean getCreateAccessCode() {
		return createAccessCode;
	}


	public void setCreateAccessCode(Boolean createAccessCode) {
		this.createAccessCode = createAccessCode;
	}


	public Integer getProductId() {
		return productId;
	}


	public void setProductId(Integer productId) {
		this.productId = productId;
	}


	public String getPrefixMultiJsonKey() {
		return prefixMultiJsonKey;
	}


	public void setPrefixMultiJsonKey(String prefixMultiJsonKey) {
		this.prefixMultiJsonKey = prefixMultiJsonKey;
	}


	public String getSuffixMultiJsonKey() {
		return suffixMultiJsonKey;
	}


	public void setSuffixMultiJsonKey(String suffixMultiJsonKey) {
		this.suffixMultiJsonKey = suffixMultiJsonKey;
	}


	public Boolean getRequireBuy() {
		return requireBuy;
	}


	public void setRequireBuy(Boolean requireBuy) {
		this.requireBuy = requireBuy;
	}


	public String getStudyLink() {
		return studyLink;
	}


	public void setStudyLink(String studyLink) {
		this.studyLink = studyLink;
	}

	

	public Integer getChapterNum() {
		return chapterNum;
	}


	public void setChapterNum(Integer chapterNum) {
		this.chapterNum = chapterNum;
	}


	public Integer getChapterPriorityNum() {
		return chapterPriorityNum;
	}


	public void setChapterPriorityNum(Integer chapterPriorityNum) {
		this.chapterPriorityNum = chapterPriorityNum;
	}


	
	

	public String getAssistWeixinQrcode() {
		return assistWeixinQrcode;
	}


	public void setAssistWeixinQrcode(String assistWeixinQrcode) {
		this.assistWeixinQrcode = assistWeixinQrcode;
	}


	public String getExchangeGroupQrcode() {
		return exchangeGroupQrcode;
	}


	public void setExchangeGroupQrcode(String exchangeGroupQrcode) {
		this.exchangeGroupQrcode = exchangeGroupQrcode;
	}


	/**
	 * Zeroes both counters before the parent's pre-insert step runs, so any counts a caller
	 * supplies for a new record are discarded. The counts only become non-zero later, through
	 * countChapterAndPriorityNum or the setters.
	 */
	@Override
	public void beforeValiInsert() {
		this.chapterPriorityNum=0;
		this.chapterNum=0;
				
		super.beforeValiInsert();
	}


	/**
	 * Takes two passes over the same list. For chapters A (priority), B (deleted, priority) and C
	 * (all flags null), this gives a priority count of 1 and a chapter count of 2. An empty list
	 * gives 0 and 0, and a null list throws NullPointerException. Each long count is cast to int,
	 * and the method returns this for chaining.
	 */
	public MallSaleContentProductDbto countChapterAndPriorityNum(List<MallSaleContentChapterDbto> chapters) {
		this.chapterPriorityNum=(int) chapters.stream().filter(MallSaleContentChapterDbto::ifNotDelete)
		.filter(MallSaleContentChapterDbto::ifPriority).count();
		this.chapterNum=(int) chapters.stream().filter(MallSaleContentChapterDbto::ifNotDelete).count();
		return this;
	}


	/**
	 * An unset flag reads as false, the same default MallSaleContentChapterDbto.requireBuy uses.
	 */
	public boolean requireBuy() {
		return this.requireBuy!=null&&this.requireBuy;
		
	}


	/**
	 * Builds a new two-element array on each call, suffix key first and prefix key second. Either
	 * entry is null when its key is unset.
	 */
	@Override
	public String[] showMultiJsonKeys() {
		return new String[] {this.suffixMultiJsonKey,this.prefixMultiJsonKey};
	}
	
	
	
}
