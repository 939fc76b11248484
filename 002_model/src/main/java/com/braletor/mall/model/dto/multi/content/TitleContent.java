/*
 * Describes a text title block with a main title, a subtitle and a style scheme, plus an optional
 * link target and trigger action. Apart from the shared Content fields, which are set through
 * inherited setters, it carries no computed state and adds no completeness checks.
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
import com.braletor.mall.model.dto.multi.type.TitleContentStyleType;

import java.util.function.Function;

public class TitleContent extends Content {
    /**
     * Nothing in this class checks value or subValue, so either may be null or empty.
     */
    @Desc("标题的内容")
    private String  value;

    @Desc("子标题的内容")
    private String  subValue;

    @Desc("文本标题类型")
    private TitleContentStyleType  systemScheme;


    /**
     * Marked required = false, like triggerAction below.
     */
    @Desc("链接的资源")
    @RoleDesc(required = false)
    private LinkTarget linkTarget;

    @Desc("触发的行为")
    @RoleDesc(required = false)
    private TriggerAction triggerAction;



    public TriggerAction getTriggerAction() {
        return triggerAction;
    }

    public void setTriggerAction(TriggerAction triggerAction) {
        this.triggerAction = triggerAction;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSubValue() {
        return subValue;
    }

    public void setSubValue(String subValue) {
        this.subValue = subValue;
    }

    public TitleContentStyleType getSystemScheme() {
        return systemScheme;
    }

    public void setSystemScheme(TitleContentStyleType systemScheme) {
        this.systemScheme = systemScheme;
    }

    public LinkTarget getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkTarget linkTarget) {
        this.linkTarget = linkTarget;
    }

    /**
     * Sample that fills every field: the title and subtitle text, scheme tcst01, the
     * NoneTriggerAction and SubjectTarget examples, and order 1.3 among the shared settings.
     */
    public static TitleContent createExample(){
        TitleContent content = new TitleContent();
        content.setValue("标题");
        content.setSubValue("子标题");
        content.setSystemScheme(TitleContentStyleType.tcst01);
        content.setTriggerAction(NoneTriggerAction.createExample());
        content.setLinkTarget(SubjectTarget.createExample());
        content.setOrder(1.3);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注");
        return content;
    }

    /**
     * Empty override, so a title block passes whatever its fields hold.
     */
    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

    }
}
