/*
 * An entity for one product appraisal row that keeps the customer's review (text, photos, score)
 * and the merchant's reply (date, text, photos) side by side, plus product, order, order-detail
 * and user links. Field annotations tell the framework how each column behaves on insert and
 * update. The two photo id strings reach callers through showResourseIdsArray, and the reviewing
 * user's id is the owner reported by showOwnerId.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.mall.model.dbto.able.HaveOwnerAble;
import com.braletor.mall.model.dbto.able.item.MultiResourseItemReaderProvider;

import java.util.Date;

/**
 * <pre>
 * 描述：实体类======================产品评价
 * 产品评价 与 回复内容，在同一条记录中；
 * </pre>
 */
public class InteractProductAppraiseDbto extends AbstractDbtoEntity implements MultiResourseItemReaderProvider, HaveOwnerAble{

	/**
	 * 描述：序列化
	 */
	private static final long serialVersionUID = 6156177900504279112L;
	
	/***************************************************    普通属性(相当于Dto)    ***************************************************/

	@Updatable(forbid = "冗余产品的id")
	@Insertable(require = "冗余产品的id")
	private Integer productId;
	
	/**
	 * Uses the same forbid/require annotation pair as productId, orderDetailId and userId, so the
	 * four link ids are handled alike on insert and update.
	 */
	@Updatable(forbid = "订单的id")
	@Insertable(require = "订单的id")
	private Integer orderId;
	
	@Updatable(forbid = "订单详情的id")
	@Insertable(require = "订单详情的id")
	private Integer orderDetailId;
	
	@Updatable(forbid = "用户id")
	@Insertable(require = "用户id")
	private Integer userId;
	
	@Updatable(suffice = "评价的时间")
	@Insertable(require = "评价的时间")
	private Date appraiseDate;
	
	@Updatable(suffice = "内容文本")
	@Insertable(require = "内容文本")
	private String contentText;
	
	/**
	 * Unlike contentText, this carries no Insertable annotation. It is one String, not a list, and
	 * becomes the first slot of showResourseIdsArray.
	 */
	@Updatable(suffice = "内容图片")
	private String contentPhotoResourseIds;
	
	/**
	 * Only defaultExperienceScore is marked required on insert, so a row can be inserted with this
	 * score left null.
	 */
	@Updatable(suffice = "打分")
	private Integer experienceScore;
	
	@Updatable(suffice = "默认的打分")
	@Insertable(require = "默认的打分")
	private Integer defaultExperienceScore;
	
	/**
	 * The reply fields here and below carry only Updatable and no Insertable annotation.
	 */
	@Updatable(suffice = "商家回复的时间")
	private Date replyDate;
	
	@Updatable(suffice = "商家回复的文本内容")
	private String replyContentText;
	
	@Updatable(suffice = "商家回复的图片")
	private String replyContentPhotoResourseIds;
	
	@Updatable(suffice = "是不是优质的")
	private Boolean excellent;
	
	@Updatable(suffice = "是不是允许用户修改评价")
	private Boolean allowReappraise;
	
	/***************************************************    get/set方法    ***************************************************/
	
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getOrderDetailId() {
		return orderDetailId;
	}

	public void setOrderDetailId(Integer orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getContentText() {
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public String getContentPhotoResourseIds() {
		return contentPhotoResourseIds;
	}

	public void setContentPhotoResourseIds(String contentPhotoResourseIds) {
		this.contentPhotoResourseIds = contentPhotoResourseIds;
	}
	
	public Integer getExperienceScore() {
		return experienceScore;
	}

	public void setExperienceScore(Integer experienceScore) {
		this.experienceScore = experienceScore;
	}
	
	public Integer getDefaultExperienceScore() {
		return defaultExperienceScore;
	}
	
	public void setDefaultExperienceScore(Integer defaultExperienceScore) {
		this.defaultExperienceScore = defaultExperienceScore;
	}

	public String getReplyContentText() {
		return replyContentText;
	}

	public void setReplyContentText(String replyContentText) {
		this.replyContentText = replyContentText;
	}

	public String getReplyContentPhotoResourseIds() {
		return replyContentPhotoResourseIds;
	}

	public void setReplyContentPhotoResourseIds(String replyContentPhotoResourseIds) {
		this.replyContentPhotoResourseIds = replyContentPhotoResourseIds;
	}
	
	public Boolean getExcellent() {
		return excellent;
	}

	public void setExcellent(Boolean excellent) {
		this.excellent = excellent;
	}
	
	public Date getAppraiseDate() {
		return appraiseDate;
	}

	public void setAppraiseDate(Date appraiseDate) {
		this.appraiseDate = appraiseDate;
	}
	
	public Date getReplyDate() {
		return replyDate;
	}

	public void setReplyDate(Date replyDate) {
		this.replyDate = replyDate;
	}

	/**
	 * 获取
	 * @return allowReappraise 
	 */
	public Boolean getAllowReappraise() {
		return allowReappraise;
	}

	/**
	 * 设置
	 * @param allowReappraise 
	 */
	public void setAllowReappraise(Boolean allowReappraise) {
		this.allowReappraise = allowReappraise;
	}
	
	/**
	 * 读取是否允许用户修改评价
	 */
	public boolean allowReappraise() {
		// The null check comes first because unboxing a null Boolean throws NullPointerException.
		// Null and Boolean.FALSE both give false, and only Boolean.TRUE gives true, whereas
		// getAllowReappraise returns the raw value, null included.
		if(this.allowReappraise != null && this.allowReappraise){
			return true;
		}
		return false;
	}
	
	/***************************************************    重写方法    ***************************************************/

	@Override
	public String[] showResourseIdsArray() {
		// Always returns two entries in a fixed order: the customer's photo ids at index 0 and the
		// reply photo ids at index 1. Either entry may be null, and each string is passed on
		// whole, not split here.
		return new String[]{contentPhotoResourseIds, replyContentPhotoResourseIds};
	}

	@Override
	public Integer showOwnerId() {
		// The owner is the user who wrote the appraisal, taken from userId, not the merchant who
		// replies.
		return userId;
	}
	
}
