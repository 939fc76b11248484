/*
 * Describes a clickable block that fills an empty photo slot, using position and size ratios plus
 * an optional link and action. The setters return this so calls can be chained. createExample
 * builds a filled sample.
 */
package com.braletor.mall.model.dto.multi.component;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.RoleDesc;
import com.braletor.mall.model.dto.multi.action.NoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.TriggerAction;
import com.braletor.mall.model.dto.multi.target.LinkTarget;
import com.braletor.mall.model.dto.multi.target.SubjectTarget;

/**
 * 描述:占据空白相片的资源
 *
 */
public class OccupyEmptyComponent {

	/**
	 * All four ratios are measured against the screen width, as their Desc annotations state. The
	 * offset pair and the occupy pair carry identical descriptions.
	 */
	@Desc("窗口的高与屏幕的宽的比值")
	private Double offsetHeightRatio;

	@Desc("窗口的宽与屏幕的宽的比值")
	private Double offsetWidthRatio;

	@Desc("窗口的高与屏幕的宽的比值")
	private Double occupyHeightRatio;

	@Desc("窗口的宽与屏幕的宽的比值")
	private Double occupyWidthRatio;

	/**
	 * Marked optional through RoleDesc, so this may stay null; the same holds for triggerAction.
	 */
	@Desc("链接的目标资源")
	@RoleDesc(required = false)
	private LinkTarget linkTarget;

	@Desc("触发的行为")
	@RoleDesc(required = false)
	private TriggerAction triggerAction;

	public Double getOffsetHeightRatio() {
		return offsetHeightRatio;
	}

	public OccupyEmptyComponent setOffsetHeightRatio(Double offsetHeightRatio) {
		this.offsetHeightRatio = offsetHeightRatio;
		return this;
	}

	public Double getOffsetWidthRatio() {
		return offsetWidthRatio;
	}

	public OccupyEmptyComponent setOffsetWidthRatio(Double offsetWidthRatio) {
		this.offsetWidthRatio = offsetWidthRatio;
		return this;
	}

	public Double getOccupyHeightRatio() {
		return occupyHeightRatio;
	}

	public OccupyEmptyComponent setOccupyHeightRatio(Double occupyHeightRatio) {
		this.occupyHeightRatio = occupyHeightRatio;
		return this;
	}

	public Double getOccupyWidthRatio() {
		return occupyWidthRatio;
	}

	public OccupyEmptyComponent setOccupyWidthRatio(Double occupyWidthRatio) {
		this.occupyWidthRatio = occupyWidthRatio;
		return this;
	}

	public LinkTarget getLinkTarget() {
		return linkTarget;
	}

	public OccupyEmptyComponent setLinkTarget(LinkTarget linkTarget) {
		this.linkTarget = linkTarget;
		return this;
	}

	public TriggerAction getTriggerAction() {
		return triggerAction;
	}

	public OccupyEmptyComponent setTriggerAction(TriggerAction triggerAction) {
		this.triggerAction = triggerAction;
		return this;
	}

	/**
	 * Sets every ratio to 0.2, which on a 1000-pixel-wide screen is 200 pixels each. The link and
	 * the action come from the example factories of SubjectTarget and NoneTriggerAction.
	 */
	public static OccupyEmptyComponent  createExample(){
		OccupyEmptyComponent occupyEmptyComponent = new OccupyEmptyComponent();
		occupyEmptyComponent.setOccupyHeightRatio(0.2);
		occupyEmptyComponent.setOccupyWidthRatio(0.2);
		occupyEmptyComponent.setOffsetHeightRatio(0.2);
		occupyEmptyComponent.setOffsetWidthRatio(0.2);
		occupyEmptyComponent.setLinkTarget(SubjectTarget.createExample());
		occupyEmptyComponent.setTriggerAction(NoneTriggerAction.createExample());
		return occupyEmptyComponent;
	}
}
