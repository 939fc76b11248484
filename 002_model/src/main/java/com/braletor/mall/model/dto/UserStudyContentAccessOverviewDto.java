/*
 * Holds one user's study totals: the owner id, the id of the last access and the number of
 * accesses. The owner is exposed through HaveOwnerAble.
 */
package com.braletor.mall.model.dto;

import com.braletor.mall.model.dbto.able.HaveOwnerAble;

/**
 * 含义是只针对一个用户的学习总览
 * 用于表示一个用户的学习总览
 */
public class UserStudyContentAccessOverviewDto implements HaveOwnerAble {

    // 所有者id
    private Integer userId;
    // 最后一次学习的
    private Integer lastAccessId;
    // 学习的总数量
    private Integer accessNum;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getLastAccessId() {
        return lastAccessId;
    }

    public void setLastAccessId(Integer lastAccessId) {
        this.lastAccessId = lastAccessId;
    }

    public Integer getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(Integer accessNum) {
        this.accessNum = accessNum;
    }

    /**
     * Reports userId as the owner, so code working through HaveOwnerAble reads the same value as
     * getUserId.
     */
    @Override
    public Integer showOwnerId() {
        return userId;
    }
}
