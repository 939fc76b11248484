/*
 * Maps each kind of link destination to the LinkTarget class that models it, and resolves
 * constants in both directions: from a name string through fromType or fromTypeValidate, and from
 * a target class through typeOf. Like the other option enums, it also reports its name, title and
 * description for one MultiSelect group.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.PredicateSpread;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;
import com.braletor.mall.model.dto.multi.target.LinkTarget;
import com.braletor.mall.model.dto.multi.target.NoneTarget;
import com.braletor.mall.model.dto.multi.target.PageTarget;
import com.braletor.mall.model.dto.multi.target.ProductTarget;
import com.braletor.mall.model.dto.multi.target.SubjectTarget;
import com.braletor.mall.model.dto.multi.target.UrlTarget;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * <p>
 * 功能描述: 链接的目标类型
 * </p>
 */
@Desc("链接的目标")
public enum LinkTargetType implements MultiSelectOption {

    /**
     * 链接到某个url
     */
    @Desc("链接到某个url")
    url("链接到某个url", "链接到某个url", UrlTarget.class),
    /**
     * 链接到某个商品详情
     */
    @Desc("链接到某个产品")
    product("链接到某个产品", "链接到某个产品", ProductTarget.class),
    /**
     * 链接到一个页面
     */
    @Desc("链接到某个页面")
    page("链接到某个页面", "链接到某个页面", PageTarget.class),
    /**
     * 链接到某个主题，
     */
    @Desc("链接到某个主题")
    subject("链接到某个主题", "链接到某个专题", SubjectTarget.class),
    /**
     * 没有任何跳转
     */
    @Desc("没有任何链接或者跳转")
    none("无跳转", "没有任何的跳转", NoneTarget.class),
    ;

    public static String jsonKey() {
        return "type";
    }

    /**
     * 类型
     *
     * @return
     */
    public Class<? extends LinkTarget> type() {
        return this.type;
    }

    private Class<? extends LinkTarget> type;


    private String title;

    private String desc;

    LinkTargetType(String title, String desc, Class<? extends LinkTarget> type) {
        this.title = title;
        this.desc = desc;
        this.type = type;
    }

    /**
     * Turns a failed lookup into a BadReqException with status illParam. Its message lists all
     * constants through Arrays.toString, for example "[url, product, page, subject, none]",
     * because the enum does not override toString.
     */
    public static LinkTargetType fromTypeValidate(String typeStr) {
        Optional<LinkTargetType> typeOptional = fromType(typeStr);
        return typeOptional.orElseThrow(() -> new BadReqException(Status.BadReq.illParam, "无法解析:[%s]必须为%s的中一个", typeStr, Arrays.toString(LinkTargetType.values())));
    }

    public static Optional<LinkTargetType> fromType(String typeStr) {
        // Scans values() in declaration order. matchName compares with equals, so the match is
        // exact and case-sensitive: "URL" or null yields an empty Optional.
        return Stream.of(values()).filter(matchNamePredicate(typeStr)).findFirst();
    }


    public boolean matchName(String name) {
        return name().equals(name);
    }

    public static Predicate<LinkTargetType> matchNamePredicate(String name) {
        return PredicateSpread.applySecondParam(name, LinkTargetType::matchName);
    }

    public boolean matchType(Class<? extends LinkTarget> clazz) {
        // Compares classes with equals, so only the exact class listed on a constant matches; a
        // subclass of UrlTarget would not resolve to url.
        return type.equals(clazz);
    }

    public static LinkTargetType typeOf(Class<? extends LinkTarget> clazz) {
        // Each constant names a different class, so at most one constant can match.
        Optional<LinkTargetType> typeOptional = Stream.of(values()).filter(contentType -> contentType.matchType(clazz)).findFirst();
        AssertUtil.assertSupport(typeOptional.isPresent(), "不支持类型为%s的内容", clazz);
        return typeOptional.get();
    }

    @Override
    public String showOptionName() {
        return name();
    }

    /**
     * 选中之后 给出的标题
     *
     * @return
     */
    @Override
    public String showOptionTitle() {
        return title;
    }

    /**
     * 选中之后按照的描述性文字
     *
     * @return
     */
    @Override
    public String showOptionDesc() {
        return desc != null && desc.length() > 3 ? desc : (name() + title + "的说明性文字待更新");
    }

    @Override
    public MultiSelect showSelectItem() {
        // No constant has a body, so getClass() is the enum itself and the group key is
        // "LinkTargetType" for every option.
        return new MultiSelect(getClass().getSimpleName(), "链接的目标", "链接的目标");
    }
}
