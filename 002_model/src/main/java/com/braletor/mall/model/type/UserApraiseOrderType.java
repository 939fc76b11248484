/*
 * Tracks whether a user may still appraise an order: a first review completes it, it may then be
 * switched to require another review, and that review completes it again.
 */
package com.braletor.mall.model.type;

import com.braletor.framework.model.flag.EnumTypeShower;

import java.util.Map;

public enum UserApraiseOrderType implements EnumTypeShower<UserApraiseOrderType> {
    non("从没有评价过,可以评价"),
    oneFinish("评价过完成了不需要评价了"),
    requireReply("状态被切换成需要重新评价"),
    replyFinish("已重新评价完成了不需要评价了"),
    ;
    private String desc;

    UserApraiseOrderType(String desc) {
        this.desc = desc;
    }

    public String desc() {
        return desc;
    }

    @Override
    public void fillFieldToMap(Map<String, Object> map) {
        map.put("desc", desc);
    }
}
