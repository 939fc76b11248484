/*
 * Describes a content block that renders a piece of rich text code at a width given as a ratio of
 * the screen width, with an optional link target and trigger action. It carries no computed state.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.RoleDesc;
import com.braletor.mall.model.dto.multi.action.NoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.TriggerAction;
import com.braletor.mall.model.dto.multi.target.LinkTarget;
import com.braletor.mall.model.dto.multi.target.SubjectTarget;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;

import java.util.function.Function;

public class RichtextContent extends Content {
    @Desc("富文本的代码")
    private String code;

    @Desc("窗口的宽与屏幕的宽的比值")
    private Double widthRatio;

    /**
     * Marked required = false, as triggerAction is. Nothing in this class checks either one, so
     * both may stay null.
     */
    @Desc("链接的资源")
    @RoleDesc(required = false)
    private LinkTarget linkTarget;

    @Desc("触发的行为")
    @RoleDesc(required = false)
    private TriggerAction triggerAction;

    public LinkTarget getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkTarget linkTarget) {
        this.linkTarget = linkTarget;
    }

    public TriggerAction getTriggerAction() {
        return triggerAction;
    }

    public void setTriggerAction(TriggerAction triggerAction) {
        this.triggerAction = triggerAction;
    }

    public Double getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(Double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sample that fills every field. Its widthRatio of 1.0 makes the window as wide as the screen.
     */
    public static RichtextContent createExample(){
        RichtextContent content = new RichtextContent();
        content.setCode("富文本的代码");
        content.setWidthRatio(1.0);
        content.setTriggerAction(NoneTriggerAction.createExample());
        content.setLinkTarget(SubjectTarget.createExample());
        content.setOrder(1.3);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注");
        return content;
    }

    /**
     * Empty override, so no field of this block is checked, not even code or widthRatio.
     */
    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

    }
}
