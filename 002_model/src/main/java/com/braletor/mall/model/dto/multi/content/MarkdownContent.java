/*
 * Holds a block of markdown code, plus an optional link target and an optional trigger action,
 * both marked not required through RoleDesc. Validation adds no rules, so even a null code passes
 * completeContentTest.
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

public class MarkdownContent extends Content {
    @Desc("markdown的代码")
    private String code;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LinkTarget getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkTarget linkTarget) {
        this.linkTarget = linkTarget;
    }

    /**
     * The sample pairs a NoneTriggerAction example with a SubjectTarget example, which shows that
     * linkTarget and triggerAction accept any subtype of their declared types.
     */
    public static MarkdownContent createExample() {
        MarkdownContent content = new MarkdownContent();
        content.setCode("markdown的代码");
        content.setTriggerAction(NoneTriggerAction.createExample());
        content.setLinkTarget(SubjectTarget.createExample());
        content.setOrder(1.3d);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注");
        return content;
    }

    /**
     * No checks are made here, so any combination of null fields is accepted. PhotoContent, by
     * contrast, requires its resource.
     */
    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

    }
}
