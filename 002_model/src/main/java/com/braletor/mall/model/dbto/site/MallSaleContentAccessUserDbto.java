/*
 * Holds one user's access to one piece of content, tied to a product and optionally to an order
 * detail, with an access link id and URL and a flag saying whether the link is still owed.
 * showOwnerId reports the user id as the owner for HaveOwnerAble. ifOwedAccessLink turns the link
 * fields and the nullable flag into one yes-or-no answer.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.HaveOwnerAble;

import java.util.Optional;

/**
 * 知识内容--拥有权限的用户
 *
 */
@DatabaseTransformObject
public class MallSaleContentAccessUserDbto extends AbstractDbtoEntity
		implements HaveOwnerAble {

	private static final long serialVersionUID = -4517202653145213673L;

	

	@Desc("用户id")
	@Insertable("用户id")
	@Updatable(forbid = "用户id")
	private Integer userId;
	

	@Desc("课程内容的id")
	@Insertable("内容id")
	@Updatable(forbid = "内容id")
	private Integer contentId;
	
	@Desc("冗余产品的id")
	@Insertable("冗余产品的id")
	@Updatable(forbid = "冗余产品的id")
	private Integer productId;
	

	@Desc("权限链接的id")
	@Updatable("权限链接id")
	private Integer accessLinkId;
	
	@Desc("权限链接的url")
	@Updatable("权限链接的url")
	private String accessLinkUrl;

	/**
	 * Nullable; ifOwedAccessLink reads an unset value as true, so a record counts as owing a link
	 * until this is explicitly false.
	 */
	@Desc("是不是缺欠一个订单的权限")
	@Insertable("是不是缺欠一个订单的权限")
	@Updatable("是不是缺欠一个订单的权限")
	private Boolean owedAccessLink;
	

	@Desc("来源的订单id，免费的课程不需要")
	@Updatable(forbid = "登记来源的订单id")
	private Integer referOrderDetailId;
	
	
	@Updatable("老师给学生的留言")
	private String remainMessage;
	

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public Integer getAccessLinkId() {
		return accessLinkId;
	}

	public void setAccessLinkId(Integer accessLinkId) {
		this.accessLinkId = accessLinkId;
	}

	public String getAccessLinkUrl() {
		return accessLinkUrl;
	}

	public void setAccessLinkUrl(String accessLinkUrl) {
		this.accessLinkUrl = accessLinkUrl;
	}

	public Integer getReferOrderDetailId() {
		return referOrderDetailId;
	}

	public void setReferOrderDetailId(Integer referOrderDetailId) {
		this.referOrderDetailId = referOrderDetailId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * The owner of the record is the user holding the access, not the content or product.
	 */
	@Override
	public Integer showOwnerId() {
		return userId;
	}

	/**
	 * Returns the raw value, which may be null; ifOwedAccessLink applies the null default.
	 */
	public Boolean getOwedAccessLink() {
		return owedAccessLink;
	}

	public String getRemainMessage() {
		return remainMessage;
	}

	public void setRemainMessage(String remainMessage) {
		this.remainMessage = remainMessage;
	}

	public void setOwedAccessLink(Boolean owedAccessLink) {
		this.owedAccessLink = owedAccessLink;
	}
	
	/**
	 * True if the link id or URL is missing, or if the flag is true or unset. It is false only
	 * when the id and URL are both present and the flag is explicitly false. For example, id 5
	 * with a URL and a null flag gives true.
	 */
	public boolean ifOwedAccessLink() {
		return this.accessLinkId==null
				||this.accessLinkUrl==null||Optional.ofNullable(owedAccessLink).orElse(true);
	}
	
	
}
