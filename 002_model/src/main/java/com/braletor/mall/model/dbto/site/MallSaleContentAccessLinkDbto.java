/*
 * Holds one access link for course content, a ticket with its link, price, content id and a Lizhi
 * course type and key. Fields set at creation are marked with Updatable forbid. assigned, used,
 * invalidMarker and assignUserId carry plain Updatable. createFromTicket builds a new unassigned
 * record from a TicketDto, and beforeValiInsert turns a null invalid marker into false before
 * insert validation.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.third.lizhi.model.TicketDto;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.LizhiCourseContentType;

import java.util.Optional;

/**
 * 课程内容的授权链接
 * 
 */

@DatabaseTransformObject
public class MallSaleContentAccessLinkDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 7701919597314318149L;

    /** 授权的链接 */
    @Insertable(require = "授权的链接", maxLength = 500)
    @Updatable(forbid = "授权的链接")
    @Desc("授权的链接")
    private String accessLink;

    /** 单价 */
    @Insertable("单价")
    @Updatable(forbid = "单价")
    @Desc("课程的价格")
    private Integer price;

    /** 对应的内容id */
    @Insertable("对应的内容id")
    @Updatable(forbid = "对应的内容id")
    @Desc("对应的课程内容id")
    private Integer contentId;

    /** 是否被消费 */
    @Insertable("是否被消费")
    @Updatable("是否被消费")
    @Desc("是否被使用")
    private Boolean assigned;

    /**消费此券的用户id*/
    @Updatable("消费此券的用户id")
    @Desc("消费此券的用户id")
    private Integer assignUserId;

    /** 是不是被领用 */
    @Insertable("是不是被领用")
    @Updatable("是不是被领用")
    @Desc("是否被领用")
    private Boolean used;

    /**失效的标记*/
    @Insertable("失效的标记")
    @Updatable("失效的标记")
    @Desc("失效的标记")
    private Boolean invalidMarker;

    /**荔枝的课程类型*/
    @Insertable("荔枝的课程类型")
    @Updatable(forbid = "荔枝的课程类型")
    @Desc("荔枝的课程类型")
    private LizhiCourseContentType lizhiType;

    /**荔枝的课程key*/
    @Insertable("荔枝的课程key")
    @Updatable(forbid = "荔枝的课程key")
    @Desc("荔枝的课程key")
    private String lizhiKey;

    /**目标内容的url*/
    @Insertable("目标内容的url")
    @Updatable(forbid = "目标内容的url")
    @Desc("目标内容的url")
    private String targetContentUrl;

    /* fields process part */

    public MallSaleContentAccessLinkDbto() {
        super();
    }

    public String getAccessLink() {
        return accessLink;
    }

    public void setAccessLink(String accessLink) {
        this.accessLink = accessLink;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public Boolean getUsed() {
        return used;
    }

    public void setUsed(Boolean used) {
        this.used = used;
    }

    public Boolean getAssigned() {
        return assigned;
    }

    public void setAssigned(Boolean assigned) {
        this.assigned = assigned;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getAssignUserId() {
        return assignUserId;
    }

    public void setAssignUserId(Integer assignUserId) {
        this.assignUserId = assignUserId;
    }

    public Boolean getInvalidMarker() {
        return invalidMarker;
    }

    public void setInvalidMarker(Boolean invalidMarker) {
        this.invalidMarker = invalidMarker;
    }

    public LizhiCourseContentType getLizhiType() {
        return lizhiType;
    }

    public void setLizhiType(LizhiCourseContentType lizhiType) {
        this.lizhiType = lizhiType;
    }

    public String getLizhiKey() {
        return lizhiKey;
    }

    public void setLizhiKey(String lizhiKey) {
        this.lizhiKey = lizhiKey;
    }

    public String getTargetContentUrl() {
        return targetContentUrl;
    }

    public void setTargetContentUrl(String targetContentUrl) {
        this.targetContentUrl = targetContentUrl;
    }

    /**
     * A null ticket throws a NullPointerException at the first getter call. lizhiType, lizhiKey,
     * invalidMarker and assignUserId are not set here and stay null.
     */
    public static MallSaleContentAccessLinkDbto createFromTicket(int contentId, TicketDto ticket) {
        MallSaleContentAccessLinkDbto instance = new MallSaleContentAccessLinkDbto();

        instance.setAccessLink(ticket.getAccessUrl());
        instance.setContentId(contentId);
        // assigned always starts false, while used copies the ticket's own used flag, so the two
        // flags can differ on a new record.
        instance.setAssigned(false);
        instance.setUsed(ticket.isUsed());
        instance.setPrice(ticket.getIntPrice());
        instance.setTargetContentUrl(ticket.getTargetUrl());

        return instance;
    }

    public boolean ifInvalidMarker() {
        // A null marker counts as not invalid.
        return Optional.ofNullable(this.invalidMarker).orElse(false);
    }

    public boolean ifNotInvalidMarker() {
        return !ifInvalidMarker();
    }

    @Override
    public void beforeValiInsert() {
        // The normalized value is written back into the field, so a null marker is stored as false
        // and an explicit true stays true.
        this.invalidMarker = ifInvalidMarker();
    }
}
