/*
 * HTML snippet content that adds code plus an optional link and trigger action to the shared
 * Content fields. It has no extra validation, and createExample provides a filled sample.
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

/**
 * 描述:html代码内容
 *
 */
public class HtmlContent extends Content {

	@Desc("html的代码")
	private String code;

	/**
	 * Optional through RoleDesc; triggerAction below is optional the same way.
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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Adds no checks, so completeTest for this type only enforces a non-null type.
	 */
	@Override
	protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

	}

	/**
	 * uniqueId and spaceInterval stay unset, and type comes from the field initializer. The
	 * backdrop #0000FF is the seven-character form that fits lengthLimit 7, and order 1.3 places
	 * this item between items with orders 1 and 2.
	 */
	public static HtmlContent createExample(){
		HtmlContent content = new HtmlContent();
		content.setCode("html的代码");
		content.setTriggerAction(NoneTriggerAction.createExample());
		content.setLinkTarget(SubjectTarget.createExample());
		content.setOrder(1.3);
		content.setBackdropColor("#0000FF");
		content.setFrameStyle(ContentFrameStyleType.fs0);
		content.setMark("备注");
		return content;
	}

}
