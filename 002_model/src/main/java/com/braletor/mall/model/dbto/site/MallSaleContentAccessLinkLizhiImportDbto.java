/*
 * Tracks one task that imports access links for a content id from a Lizhi source. It keeps the
 * uploaded file string, the Lizhi type and key, the target url and status, plus counters for
 * found, used, unused, handled and newly created records. moreHandleNum and moreNewRecordNum raise
 * counters in place, treating null as 0. createNewStatusCount copies only those two counters into
 * a fresh object. matchLizhiKey and matchLizhiType compare stored values with a given one.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.ImportTaskStatusType;
import com.braletor.mall.model.type.LizhiCourseContentType;

import java.util.Optional;

@DatabaseTransformObject
public class MallSaleContentAccessLinkLizhiImportDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = -8753861149330507408L;

    /**一个被当成base64字符串的文件*/
    @Insertable("一个被当成base64字符串的文件")
    @Updatable(forbid = "一个被当成base64字符串的文件")
    @Desc("一个被当成base64字符串的文件")
    private String importUrl;

    /**内容id*/
    @Insertable("内容id")
    @Updatable(forbid = "内容id")
    @Desc("内容id")
    private Integer contentId;

    /**发现的数据条数总条目数*/
    @Updatable(forbid = "发现的数据条数总条目数")
    @Desc("发现的数据条数总条目数")
    private Integer itemNum;

    /**使用过的条数*/
    @Updatable("被使用过的条数")
    @Desc("被使用过的条数")
    private Integer usedNum;

    /**未使用过的条数*/
    @Updatable("未使用过的条数")
    @Desc("未使用过的条数")
    private Integer unUsedNum;

    /**已处理了的数据*/
    @Updatable("已处理了的数据")
    @Desc("已处理了的数据")
    private Integer handleNum;

    /**新的记录数*/
    @Updatable("新的记录数")
    @Desc("新的记录数")
    private Integer newRecordNum;

    /**导入状态*/
    @Insertable("导入状态")
    @Updatable("导入状态")
    @Desc("导入状态")
    private ImportTaskStatusType status;

    /**状态信息*/
    @Updatable("状态信息")
    @Desc("状态信息")
    private String statusMessage;

    /**荔枝课程类型*/
    @Insertable("荔枝课程类型")
    @Updatable(forbid = "荔枝课程类型")
    @Desc("荔枝课程类型")
    private LizhiCourseContentType lizhiType;

    /**荔枝的key*/
    @Insertable("荔枝的key")
    @Updatable(forbid = "荔枝的key")
    @Desc("荔枝的key")
    private String lizhiKey;

    /**目标内容的url*/
    @Insertable("目标内容的url")
    @Updatable(forbid = "目标内容的url")
    @Desc("目标内容的url")
    private String targetContentUrl;

    /**第一个优惠券的价格*/
    @Updatable(forbid = "第一个优惠券的价格")
    @Desc("第一个优惠券的价格")
    private Integer firstTicketPrice;

    /* fields process part */

    public MallSaleContentAccessLinkLizhiImportDbto() {
        super();
    }

    public Integer getFirstTicketPrice() {
        return firstTicketPrice;
    }

    public void setFirstTicketPrice(Integer firstTicketPrice) {
        this.firstTicketPrice = firstTicketPrice;
    }

    public String getImportUrl() {
        return importUrl;
    }

    public void setImportUrl(String importUrl) {
        this.importUrl = importUrl;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public Integer getItemNum() {
        return itemNum;
    }

    public void setItemNum(Integer itemNum) {
        this.itemNum = itemNum;
    }

    public Integer getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(Integer usedNum) {
        this.usedNum = usedNum;
    }

    public Integer getUnUsedNum() {
        return unUsedNum;
    }

    public void setUnUsedNum(Integer unUsedNum) {
        this.unUsedNum = unUsedNum;
    }

    public Integer getNewRecordNum() {
        return newRecordNum;
    }

    public void setNewRecordNum(Integer newRecordNum) {
        this.newRecordNum = newRecordNum;
    }

    public ImportTaskStatusType getStatus() {
        return status;
    }

    public void setStatus(ImportTaskStatusType status) {
        this.status = status;
    }

    public Integer getHandleNum() {
        return handleNum;
    }

    public void setHandleNum(Integer handleNum) {
        this.handleNum = handleNum;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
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
     * The new object carries only handleNum and newRecordNum, each with null replaced by 0. Every
     * other field stays null, including status, contentId and the Lizhi fields.
     */
    public MallSaleContentAccessLinkLizhiImportDbto createNewStatusCount() {
        MallSaleContentAccessLinkLizhiImportDbto newStatus = new MallSaleContentAccessLinkLizhiImportDbto();

        // For example, handleNum null and newRecordNum 3 give 0 and 3 on the new object.
        newStatus.handleNum = Optional.ofNullable(this.handleNum).orElse(0);
        newStatus.newRecordNum = Optional.ofNullable(this.newRecordNum).orElse(0);

        return newStatus;
    }

    public boolean matchLizhiKey(String lizhiKey) {
        // A stored null key never matches, even when the argument is also null, and a non-null
        // stored key never equals a null argument.
        return this.lizhiKey != null && this.lizhiKey.equals(lizhiKey);
    }

    public boolean matchLizhiType(LizhiCourseContentType lizhiType) {
        // As with the key, a null stored type never matches, and comparing enum constants with
        // equals is the same as an identity check.
        return this.lizhiType != null && this.lizhiType.equals(lizhiType);
    }

    public MallSaleContentAccessLinkLizhiImportDbto moreHandleNum() {
        // Mutates this object and returns it so calls can chain. null becomes 1 and 4 becomes 5,
        // and at Integer.MAX_VALUE the sum wraps to a negative number.
        this.handleNum = Optional.ofNullable(this.handleNum).orElse(0) + 1;
        return this;
    }

    public MallSaleContentAccessLinkLizhiImportDbto moreNewRecordNum() {
        // Follows the same rule as moreHandleNum: a null newRecordNum becomes 1, otherwise the
        // count rises by one.
        this.newRecordNum = Optional.ofNullable(this.newRecordNum).orElse(0) + 1;
        return this;
    }
}
