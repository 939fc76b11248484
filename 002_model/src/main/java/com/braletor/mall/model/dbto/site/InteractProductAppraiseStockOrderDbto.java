/*
 * Holds one product appraisal tied to an order line. It stores copies of the product and stock
 * ids, the order and order-detail ids, the user, and the user's text, photo ids and score, plus a
 * default score. It also keeps the merchant reply, quality and re-appraise flags, and two praise
 * counters. The five id fields carry require on @Insertable and forbid on @Updatable.
 * showResourseIdsArray exposes both photo-id strings, and showOwnerId reports userId as the owner.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dbto.able.HaveOwnerAble;
import com.braletor.mall.model.dbto.able.item.MultiResourseItemReaderProvider;

import java.util.Date;

@DatabaseTransformObject
public class InteractProductAppraiseStockOrderDbto extends AbstractDbtoEntity implements MultiResourseItemReaderProvider, HaveOwnerAble {

    private static final long serialVersionUID = 6156177900504279112L;

    /**
     * productId and productStockId are described as redundant copies. They are set by the caller
     * together with orderId and orderDetailId, and this class does not check that the four agree.
     */
    @Updatable(forbid = "冗余产品的id")
    @Insertable(require = "冗余产品的id")
    @Desc("冗余产品的id")
    private Integer productId;

    @Updatable(forbid = "冗余产品库存的id")
    @Insertable(require = "冗余产品库存的id")
    @Desc("冗余产品库存的id")
    private Integer productStockId;

    @Updatable(forbid = "订单的id")
    @Insertable(require = "订单的id")
    @Desc("订单的id")
    private Integer orderId;

    @Updatable(forbid = "订单详情的id")
    @Insertable(require = "订单详情的id")
    @Desc("订单详情的id")
    private Integer orderDetailId;

    @Updatable(forbid = "用户id")
    @Insertable(require = "用户id")
    @Desc("用户id")
    private Integer userId;

    @Updatable(suffice = "评价的时间")
    @Insertable(require = "评价的时间")
    @Desc("用户评价的时间")
    private Date appraiseDate;

    @Updatable(suffice = "内容文本", maxLength = 500)
    @Insertable(require = "内容文本", maxLength = 500)
    @Desc("用户评价的内容")
    private String contentText;

    @Updatable(suffice = "内容图片", maxLength = 200)
    @Desc("用户评价的图片ids")
    private String contentPhotoResourseIds;

    /**
     * experienceScore and defaultExperienceScore are separate nullable Integers, and no score
     * range is declared on either.
     */
    @Updatable(suffice = "用户打分")
    @Insertable(require = "用户打分")
    @Desc("用户评分")
    private Integer experienceScore;

    @Updatable(suffice = "默认的打分")
    @Insertable(require = "默认的打分")
    @Desc("页面默认的评分")
    private Integer defaultExperienceScore;

    @Updatable(suffice = "商家回复的时间")
    @Desc("商家回复评论的时间")
    private Date replyDate;

    @Updatable(suffice = "商家回复的文本内容", maxLength = 500)
    @Desc("商家回复的内容")
    private String replyContentText;

    @Updatable(suffice = "商家回复的图片", maxLength = 200)
    @Desc("商家回复的图片ids")
    private String replyContentPhotoResourseIds;

    @Updatable(suffice = "是不是优质的")
    @Desc("评价是否是优质评价")
    private Boolean excellent;

    @Updatable(suffice = "是不是允许用户修改评价")
    @Desc("是否允许用户修改评价")
    private Boolean allowReappraise;

    /**
     * praiseNum and magicPraiseNum are stored separately, and this class never combines or adjusts
     * them.
     */
    @Updatable(suffice = "被赞的次数")
    @Desc("评价的点赞数")
    private Integer praiseNum;

    @Updatable(suffice = "魔法被赞的次数")
    @Desc("评价的虚拟点赞数")
    private Integer magicPraiseNum;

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

    public Boolean getAllowReappraise() {
        return allowReappraise;
    }

    public void setAllowReappraise(Boolean allowReappraise) {
        this.allowReappraise = allowReappraise;
    }

    public Integer getProductStockId() {
        return productStockId;
    }

    public void setProductStockId(Integer productStockId) {
        this.productStockId = productStockId;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Integer getMagicPraiseNum() {
        return magicPraiseNum;
    }

    public void setMagicPraiseNum(Integer magicPraiseNum) {
        this.magicPraiseNum = magicPraiseNum;
    }

    /**
     * Returns false when allowReappraise is null, so an unset flag reads as not allowed.
     * Auto-unboxing runs only after the null check has passed, so a null never throws here.
     */
    public boolean allowReappraise() {
        return allowReappraise != null && allowReappraise;
    }

    @Override
    public String[] showResourseIdsArray() {
        // Always returns two elements in the order user photos, then reply photos. An unset field
        // yields a null element rather than being dropped, so readers must skip nulls.
        return new String[]{contentPhotoResourseIds, replyContentPhotoResourseIds};
    }

    @Override
    public Integer showOwnerId() {
        // The owner reported is the reviewing user, never the merchant whose reply fields live on
        // the same row.
        return userId;
    }

}
