package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.PredicateSpread;

import java.util.Optional;
import java.util.function.Predicate;

@DatabaseTransformObject
public class MallSaleProductLabelPageDbto extends AbstractDbtoEntity {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -2142255264597713458L;

	@Desc("微页面的名字")
	@Insertable("微页面的名字")
	@Updatable("微页面的名字")
	private String name;

	@Desc("商家备注说明")
	@Updatable("商家备注说明")
	private String siteMarker;

	@Desc("段落的标题")
	@Insertable(require = "段落的标题")
	@Updatable(suffice = "段落的标题")
	private String title;

	@Desc("页面的简述")
	@Insertable(require = "页面的简述")
	@Updatable(suffice = "页面的简述")
	private String sketch;

	@Desc("小说明条目json")
	@Insertable(require = "小说明条目json")
	@Updatable(suffice = "小说明条目json")
	private String tipItemsJson;

	@Desc("链接到某个专题页")
	@Updatable(suffice = "链接到某个专题页")
	private Integer linkPageId;

	@Desc("是否在选择的时候隐藏")
	@Insertable(require = "在选择的时候隐藏")
	@Updatable(suffice = "在选择的时候隐藏")
	private Boolean hide;

	/**
	 * Null counts as not deleted, both in ifDelete and in createUsefulPredicate.
	 */
	@Desc("是否已删除")
	@Insertable(require = "删除")
	@Updatable(suffice = "删除")
	private Boolean delete;

	public MallSaleProductLabelPageDbto() {

	}

	/**
	 * Getter {@code title}
	 *
	 * @return Value of title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Setter {@code title}
	 *
	 * @param title New value of title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Getter {@code sketch}
	 *
	 * @return Value of sketch
	 */
	public String getSketch() {
		return sketch;
	}

	/**
	 * Setter {@code sketch}
	 *
	 * @param sketch New value of sketch
	 */
	public void setSketch(String sketch) {
		this.sketch = sketch;
	}


	/**
	 * Getter {@code linkPageId}
	 *
	 * @return Value of linkPageId
	 */
	public Integer getLinkPageId() {
		return linkPageId;
	}

	/**
	 * Setter {@code linkPageId}
	 *
	 * @param linkPageId New value of linkPageId
	 */
	public void setLinkPageId(Integer linkPageId) {
		this.linkPageId = linkPageId;
	}

	/**
	 * Getter {@code hide}
	 *
	 * @return Value of hide
	 */
	public Boolean getHide() {
		return hide;
	}

	/**
	 * Setter {@code hide}
	 *
	 * @param hide New value of hide
	 */
	public void setHide(Boolean hide) {
		this.hide = hide;
	}

	/**
	 * Getter {@code delete}
	 *
	 * @return Value of delete
	 */
	public Boolean getDelete() {
		return delete;
	}

	/**
	 * Setter {@code delete}
	 *
	 * @param delete New value of delete
	 */
	public void setDelete(Boolean delete) {
		this.delete = delete;
	}

	/**
	 * Getter {@code tipItemsJson}
	 *
	 * @return Value of tipItemsJson
	 */
	public String getTipItemsJson() {
		return tipItemsJson;
	}

	/**
	 * Setter {@code tipItemsJson}
	 *
	 * @param tipItemsJson New value of tipItemsJson
	 */
	public void setTipItemsJson(String tipItemsJson) {
		this.tipItemsJson = tipItemsJson;
	}

	/**
	 * Getter {@code name}
	 *
	 * @return Value of name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Setter {@code name}
	 *
	 * @param name New value of name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Getter {@code siteMarker}
	 *
	 * @return Value of siteMarker
	 */
	public String getSiteMarker() {
		return siteMarker;
	}

	/**
	 * Setter {@code siteMarker}
	 *
	 * @param siteMarker New value of siteMarker
	 */
	public void setSiteMarker(String siteMarker) {
		this.siteMarker = siteMarker;
	}

	/**
	 * 是否已删除，为空时视为未删除。
	 */
	public boolean ifDelete() {
		return this.delete != null && this.delete;
	}

	/**
	 * Also true when delete is null.
	 */
	public boolean ifNotDelete() {
		return !this.ifDelete();
	}

	/**
	 * 是否在选择的时候隐藏，为空时视为不隐藏。
	 */
	public boolean ifHide() {
		return this.hide != null && this.hide;
	}

	/**
	 * Also true when hide is null.
	 */
	public boolean ifNotHide() {
		return !this.ifHide();
	}

	/**
	 * An empty Optional leaves that flag unfiltered. Present true keeps records with the flag set,
	 * and present false keeps those with it false or null. For example, (Optional.of(false),
	 * Optional.empty()) keeps every record not deleted, whatever hide holds. With both empty, the
	 * starting predicate is returned unchanged.
	 */
	public static Predicate<MallSaleProductLabelPageDbto> createUsefulPredicate(Optional<Boolean> deleteOptional,
	                                                                            Optional<Boolean> hideOptional) {
		// Each present filter is and-ed onto this starting predicate.
		Predicate<MallSaleProductLabelPageDbto> judge = PredicateSpread.right();
		if (deleteOptional.isPresent()) {
			Predicate<MallSaleProductLabelPageDbto> deleteJudge = MallSaleProductLabelPageDbto::ifDelete;
			if (!deleteOptional.get()) {
				// Negating keeps records whose flag is null, since ifDelete reports them as false.
				deleteJudge = deleteJudge.negate();
			}
			judge = judge.and(deleteJudge);
		}
		if (hideOptional.isPresent()) {
			Predicate<MallSaleProductLabelPageDbto> hideJudge = MallSaleProductLabelPageDbto::ifHide;
			if (!hideOptional.get()) {
				hideJudge = hideJudge.negate();
			}
			judge = judge.and(hideJudge);
		}
		return judge;
	}
}
