/*
 * Summarizes the access links of one content item: a count, a total price, and a surplus level
 * derived from the count by LizhiAccessSurplusType.findMatchNumType. Only createEmptyOverview and
 * fillMatchNumType refresh the level. After changing count, a caller must call fillMatchNumType to
 * keep the two in step.
 */
package com.braletor.mall.model.dto;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.mall.model.type.LizhiAccessSurplusType;

public class ContentAccessLinkOverviewDto {

    private Integer contentId;
    // 需要自己填写
    private Integer count;
    /** 总费用(包括所有) */
    private Long totalPrice;
    /** 范围单位 */
    private LizhiAccessSurplusType surplusLevel;

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public LizhiAccessSurplusType getSurplusLevel() {
        return surplusLevel;
    }

    public void setSurplusLevel(LizhiAccessSurplusType surplusLevel) {
        this.surplusLevel = surplusLevel;
    }

    /**
     * Starts from count 0 and price 0 and derives the level from that zero count, giving a
     * consistent empty summary.
     */
    public static ContentAccessLinkOverviewDto createEmptyOverview(int contentId) {
        ContentAccessLinkOverviewDto overview = new ContentAccessLinkOverviewDto();
        overview.setContentId(contentId);
        overview.setCount(0);
        overview.setTotalPrice(0L);
        overview.surplusLevel = LizhiAccessSurplusType.findMatchNumType(overview.getCount());
        return overview;
    }

    /**
     * Asserts that count is set, recomputes the level from it and returns this for chaining.
     */
    public ContentAccessLinkOverviewDto fillMatchNumType() {
        AssertUtil.assertNotFatal(this.getCount() != null,
                "没有count的情况下不能使用这个方法", "fillMatchNumType");
        this.surplusLevel = LizhiAccessSurplusType.findMatchNumType(this.getCount());
        return this;
    }
}
