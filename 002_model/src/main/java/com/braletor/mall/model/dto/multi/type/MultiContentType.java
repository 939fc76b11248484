/*
 * Registry of multimedia content kinds. Each constant binds one Content subclass to the name
 * written under the json key "type", and lookups run in both directions: fromType maps a name to a
 * constant, and typeOf maps a class to a constant. The enum also works as a MultiSelectOption, so
 * MultiSelect can build an option list from these constants.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.PredicateSpread;
import com.braletor.mall.model.dto.multi.content.Content;
import com.braletor.mall.model.dto.multi.content.HtmlContent;
import com.braletor.mall.model.dto.multi.content.HybridContent;
import com.braletor.mall.model.dto.multi.content.IframeContent;
import com.braletor.mall.model.dto.multi.content.MarkdownContent;
import com.braletor.mall.model.dto.multi.content.PhotoContent;
import com.braletor.mall.model.dto.multi.content.PhotoFenceContent;
import com.braletor.mall.model.dto.multi.content.PhotoGroupContent;
import com.braletor.mall.model.dto.multi.content.ProductCategoryFrameContent;
import com.braletor.mall.model.dto.multi.content.ProductContent;
import com.braletor.mall.model.dto.multi.content.ProductGroupContent;
import com.braletor.mall.model.dto.multi.content.ProductLabelGroupContent;
import com.braletor.mall.model.dto.multi.content.RichtextContent;
import com.braletor.mall.model.dto.multi.content.SearchProductContent;
import com.braletor.mall.model.dto.multi.content.ThirdVideoSourcePlayerContent;
import com.braletor.mall.model.dto.multi.content.TitleContent;
import com.braletor.mall.model.dto.multi.content.WordsContent;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Each constant binds one Content class; the constant name is the value of the json key "type".
 */
@Desc("多媒体内容的类型")
public enum MultiContentType implements MultiSelectOption {

    /**
     * The constant names themselves are the json type values, so renaming a constant changes the
     * stored format.
     */
    @Desc("文字")
    words("文字", "一段文字", WordsContent.class),
    @Desc("标题")
    title("标题", "主标题和副标题", TitleContent.class),
    @Desc("图片")
    photo("图片", "一张图片", PhotoContent.class),
    @Desc("图片组")
    photoGroup("图片组", "一组图片", PhotoGroupContent.class),
    @Desc("图片栅栏")
    photoFence("图片栅栏", "按方案排列的图片", PhotoFenceContent.class),
    @Desc("富文本")
    richtext("富文本", "富文本代码", RichtextContent.class),
    @Desc("markdown")
    markdown("markdown", "markdown文本", MarkdownContent.class),
    @Desc("html")
    html("html", "html代码", HtmlContent.class),
    @Desc("内嵌页面")
    iframe("内嵌页面", "内嵌的外部页面", IframeContent.class),
    @Desc("第三方视频")
    thirdVideoSourcePlayer("第三方视频", "第三方播放器播放的视频", ThirdVideoSourcePlayerContent.class),
    @Desc("产品")
    product("产品", "一个产品", ProductContent.class),
    @Desc("产品组")
    productGroup("产品组", "一组产品", ProductGroupContent.class),
    @Desc("混合内容")
    hybrid("混合内容", "混合多种内容", HybridContent.class),
    @Desc("产品标签组")
    productLabelGroup("产品标签组", "多个标签的产品", ProductLabelGroupContent.class),
    @Desc("产品分类框架")
    productCategoryFrame("产品分类框架", "产品分类的框架", ProductCategoryFrameContent.class),
    @Desc("搜索产品")
    searchProduct("搜索产品", "搜索产品的入口", SearchProductContent.class);

    /**
     * optionTitle and desc feed showOptionTitle and showOptionDesc, and type drives the class
     * lookups.
     */
    private final String optionTitle;
    private final String desc;
    private final Class<? extends Content> type;

    MultiContentType(String title, String desc, Class<? extends Content> type) {
        this.optionTitle = title;
        this.desc = desc;
        this.type = type;
    }

    /**
     * The json key whose value is matched against the constant names.
     */
    public static String jsonKey() {
        return "type";
    }

    public Class<? extends Content> getType() {
        return this.type;
    }

    /**
     * Scans all constants in declaration order. The match is exact and case sensitive, so "photo"
     * finds photo, while "Photo" or null gives an empty Optional.
     */
    public static Optional<MultiContentType> fromType(String typeStr) {
        return Stream.of(values()).filter(matchNamePredicate(typeStr)).findFirst();
    }

    /**
     * Binds name as the second argument of matchName, giving a predicate that tests each constant
     * against that fixed name.
     */
    public static Predicate<MultiContentType> matchNamePredicate(String name) {
        return PredicateSpread.applySecondParam(name, MultiContentType::matchName);
    }

    public boolean matchName(String name) {
        // Comparing with this.name() as the receiver means a null argument returns false instead
        // of throwing.
        return this.name().equals(name);
    }

    public boolean matchType(Class<? extends Content> clazz) {
        // Uses exact class equality, so a subclass of a bound Content class matches no constant.
        return this.type.equals(clazz);
    }

    /**
     * Returns the first constant whose type equals clazz. For example, PhotoContent.class gives
     * photo. A class bound to no constant fails assertSupport with a message naming the class.
     */
    public static MultiContentType typeOf(Class<? extends Content> clazz) {
        Optional<MultiContentType> typeOptional = Stream.of(values())
                .filter(contentType -> contentType.matchType(clazz))
                .findFirst();
        AssertUtil.assertSupport(typeOptional.isPresent(), "不支持类型为%s的内容", clazz);
        return typeOptional.get();
    }

    @Override
    public String showOptionName() {
        return name();
    }

    @Override
    public String showOptionTitle() {
        return this.optionTitle;
    }

    @Override
    public String showOptionDesc() {
        return this.desc;
    }

    @Override
    public MultiSelect showSelectItem() {
        // The select name is the simple class name of the enum. Because MultiSelect.mapperFromType
        // calls this only on the first constant, every constant returns the same header.
        return new MultiSelect(getClass().getSimpleName(), "多媒体内容的类型", "多媒体内容的类型");
    }
}
