/*
 * Base class for one item of multimedia content, holding the common layout fields, order and type.
 * The type is set from the subclass at construction, and takeContent checks it again before
 * narrowing. Validation runs through completeTest, which checks the type and then calls the
 * subclass hook completeContentTest. The Gson deserializer reads the type key to pick the concrete
 * subclass, and orderSorter ranks items by order.
 */
package com.braletor.mall.model.dto.multi.content;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.Descable;
import com.braletor.framework.util.bean.desc.RoleDesc;
import com.braletor.framework.util.date.DateUtil;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.MultiContentType;

import java.util.Comparator;
import java.util.Date;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 描述:一条多媒体内容资源
 *
 */
public abstract class Content implements Descable {

	/**
	 * For example, 0.05 on a 1080-pixel-wide screen gives a 54-pixel gap. The 0 to 0.1 range in
	 * the description is not enforced here.
	 */
	@Desc("当前内容与上一条内容的空间间隙比例默认是0  具体间隙的尺寸可以根据当前值乘以当前屏幕宽度，用户在设置的时候可以从0.000到0.1分成100份  (0%-100%)*0.1之间自由选择")
	private Double spaceInterval;

	/**
	 * The initializer runs inside the Content constructor, where getClass() already returns the
	 * concrete subclass, so every subclass instance starts with its own type.
	 */
	@Desc("当前内容的类型")
	@RoleDesc(required = true)
	private MultiContentType type = MultiContentType.typeOf(this.getClass());

	@Desc("当前内容的顺序用来对多个content进行排序")
	@RoleDesc(required = true)
	private Double order;

	@Desc("6位背景颜色(#FFFFFF)，如果是透明用空代替")
	@RoleDesc(required = false, lengthLimit = 7)
	private String backdropColor;

	@Desc("内容框架的边框方案")
	@RoleDesc(required = true)
	private ContentFrameStyleType frameStyle;

	@Desc("编辑者写的备注，方便记录不显示出来")
	@RoleDesc(required = false, lengthLimit = 200)
	private String mark;

	@Desc("唯一id,8位日期+6位时间+3位毫秒+6位随机数共23位，使用时间格式yyyyMMDDHHmmssSSSrrrrrr")
	private String uniqueId;

	public Double getOrder() {
		return order;
	}

	public void setOrder(Double order) {
		this.order = order;
	}

	public MultiContentType getType() {
		return type;
	}

	public void setType(MultiContentType type) {
		this.type = type;
	}

	public String getBackdropColor() {
		return backdropColor;
	}

	public void setBackdropColor(String backdropColor) {
		this.backdropColor = backdropColor;
	}

	public ContentFrameStyleType getFrameStyle() {
		return frameStyle;
	}

	public void setFrameStyle(ContentFrameStyleType frameStyle) {
		this.frameStyle = frameStyle;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}


	public Double getSpaceInterval() {
		return spaceInterval;
	}

	public void setSpaceInterval(Double spaceInterval) {
		this.spaceInterval = spaceInterval;
	}

	public boolean matchType(MultiContentType match) {
		AssertUtil.assertMethodRequire(match, "match");
		return match.equals(this.type);
	}

	/**
	 * Only order and type are copied, writing the target's private fields directly; all other
	 * fields of the target stay as they were.
	 */
	public void copyTo(Content copyTo) {
		copyTo.order = this.order;
		copyTo.type = this.type;
	}

	/**
	 * Overwrites any earlier id with timestamp digits followed by six random digits, which per the
	 * field description makes 23 digits. It returns this so the call can be chained.
	 */
	public Content createUniqueId() {
		this.uniqueId = DateUtil.toMilSecondsNumeric(new Date()) + RandomStringUtils.randomNumeric(6);
		return this;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}


	/**
	 * nullsFirst only handles null Content elements; each non-null element still needs a non-null
	 * order for comparing to work.
	 */
	public static Comparator<Content> orderSorter() {
		return Comparator.nullsFirst(Comparator.comparing(Content::getOrder));
	}

	/**
	 * The supplier is composed so that a subclass message m reaches the caller as m followed by
	 * "content类型为:" and the type.
	 */
	public <E extends CustomException> void completeTest(Function<String, E> exceptionSupplier) throws E {
		if (this.type == null) {
			throw exceptionSupplier.apply("多媒体内容的类型type不能为空");
		}
		this.completeContentTest(exceptionSupplier.compose(msg -> msg + "content类型为:" + this.type));
	}


	protected abstract <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E;

	/**
	 * The runtime class name is compared with the class registered for the type, so for example an
	 * HtmlContent whose type names another class is rejected with conflictData. The cast is
	 * unchecked, so a wrong T fails only at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Content> T takeContent() {
		String thisClassName = this.getClass().getName();
		AssertUtil.assertNoBadReq(this.getType() != null, Status.BadReq.illParam, "数据%s没有type", this);
		String typeClassName = this.getType().getType().getName();
		AssertUtil.assertNoBadReq(thisClassName.equals(typeClassName), Status.BadReq.conflictData, "数据格式错误需要检查类:%s的类型不能为%s", thisClassName, typeClassName);
		return ((T) this);
	}


	/**
	 * Being static, this is hidden rather than overridden, so each subclass must declare its own
	 * createExample, as HtmlContent does.
	 */
	public static Content createExample() {
		throw new UnsupportedException("createExample方法必须被重写");
	}


	/**
	 * A missing type key, or a value MultiContentType does not know, is rejected with an illMulti
	 * bad request. Otherwise the same JSON is deserialized as the registered subclass.
	 */
	public static JsonDeserializer<Content> showJsonDeserializer() {
		return (json, typeOfT, context) -> {
			JsonObject jsonObject = json.getAsJsonObject();
			String key = MultiContentType.jsonKey();
			JsonElement bizJsonElement = jsonObject.get(key);
			AssertUtil.assertNoBadReq(bizJsonElement != null, Status.BadReq.illMulti,
					"目标实体content:[%s]中缺少key:[%s]", json, key);
			String typeStr = bizJsonElement.getAsString();
			Optional<MultiContentType> typeOptional = MultiContentType.fromType(typeStr);
			Class<? extends Content> clazz = typeOptional.orElseThrow(() -> new BadReqException(Status.BadReq.illMulti,
					"目标实体content:[%s]key:[%s]对应的值:[%s]是未定义的", json, key, typeStr)).getType();
			return context.deserialize(json, clazz);
		};
	}

	/**
	 * context.serialize(src) uses the runtime class of src, so the subclass fields are written as
	 * well.
	 */
	public static JsonSerializer<Content> showJsonSerializer() {
		return (src, typeOfSrc, context) -> {
			return context.serialize(src);
		};
	}
}
