/*
 * Stores one raw express-status push received from a third party, together with the time of that
 * push, the JSON parsed from it and whether it has been consumed successfully. It is a plain
 * persisted bean with accessors only.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Date;

/**
 * 物流状态的第三方推送的详情记录
 *
 */

@DatabaseTransformObject
public class ExpressStatusThirdPushRecordDbto extends AbstractDbtoEntity {
    private static final long serialVersionUID = 3267490206049423015L;
    @Insertable(require = "第三方推送过来的数据")
    @Updatable(forbid = "第三方推送过来的数据")
    @Desc("第三方推送过来的快递数据")
    private String pushMessage;

    /**
     * The only field without an Insertable marker. Like consumed, it carries Updatable suffice,
     * whereas pushMessage and actionDate carry Updatable forbid.
     */
    @Updatable(suffice = "解析出来的json")
    @Desc("我们解析出来的快递数据")
    private String understandJson;

    @Updatable(forbid = "推荐行为的时间")
    @Insertable(require = "推荐行为的时间")
    @Desc("第三方推送数据的时间")
    private Date actionDate;
    /**
     * Boolean wrapper, so null is possible alongside true and false.
     */
    @Updatable(suffice = "是不是已成功消费")
    @Insertable(require = "是不是已成功消费")
    @Desc("是不是已成功消费")
    private Boolean consumed;

    public String getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public String getUnderstandJson() {
        return understandJson;
    }

    public void setUnderstandJson(String understandJson) {
        this.understandJson = understandJson;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public Boolean getConsumed() {
        return consumed;
    }

    public void setConsumed(Boolean consumed) {
        this.consumed = consumed;
    }
}
