/*
 * Holds a robot row whose pusherId is what TradeGoodsThirdUseOrderDbto.fillFrom copies onto a use
 * order. The delete flag and the pusher checks read fields with null handling: a null delete
 * counts as not deleted, and ifNullPusher reports whether pusherId is absent.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Optional;

@DatabaseTransformObject
public class TradeGoodsThirdUseRobotDbto extends AbstractDbtoEntity {

    @Insertable(require = "当前机器的名字")
    @Updatable(suffice = "当前机器的名字")
    private String title;

    @Insertable(require = "当前机器的备注说明")
    @Updatable(suffice = "当前机器的备注说明")
    private String marker;

    @Insertable(require = "推送器id")
    @Updatable(suffice = "推送器id")
    private Integer pusherId;


    @Desc("是不是被删除")
    private Boolean delete;

    /**
     * Maps a null flag to false, so only an explicit true marks the robot deleted.
     */
    public boolean ifDelete() {
        return Optional.ofNullable(this.delete).orElse(false);
    }


    public boolean ifNotDelete(){
        return !ifDelete();
    }



    public String getTitle() {
        return title;
    }

    public TradeGoodsThirdUseRobotDbto setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMarker() {
        return marker;
    }

    public TradeGoodsThirdUseRobotDbto setMarker(String marker) {
        this.marker = marker;
        return this;
    }

    public Integer getPusherId() {
        return pusherId;
    }

    public TradeGoodsThirdUseRobotDbto setPusherId(Integer pusherId) {
        this.pusherId = pusherId;
        return this;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    /**
     * Returns a boxed Boolean that is never null, true exactly when pusherId is null; a robot for
     * which this is true gives the use order a null pusherId through fillFrom.
     */
    public Boolean ifNullPusher(){
        return this.pusherId==null;
    }

    public Boolean ifNotNullPusher(){
        return !ifNullPusher();
    }


}
