/*
 * A text block in multi-part content. It holds a severity style, an optional link target, an
 * optional trigger action, a title and the body text. It adds a check to the base Content that the
 * body is present. Static factories build sample instances: createExampleAll pairs one sample with
 * each PageTarget sample, so its list is as long as PageTarget.createExampleAll.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.RoleDesc;
import com.braletor.mall.model.dto.multi.action.DialPhoneTriggerAction;
import com.braletor.mall.model.dto.multi.action.TriggerAction;
import com.braletor.mall.model.dto.multi.target.LinkTarget;
import com.braletor.mall.model.dto.multi.target.PageTarget;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.SeriousLevelType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WordsContent extends Content {
    @Desc("文字的样式")
    private SeriousLevelType style;

    @Desc("链接的资源")
    @RoleDesc(required = false)
    private LinkTarget linkTarget;
    @Desc("触发的行为")
    @RoleDesc(required = false)
    private TriggerAction triggerAction;
    @Desc("文字的内容")
    private String words;
    @Desc("文字的标题")
    private String title;

    public TriggerAction getTriggerAction() {
        return triggerAction;
    }

    public void setTriggerAction(TriggerAction triggerAction) {
        this.triggerAction = triggerAction;
    }

    public SeriousLevelType getStyle() {
        return style;
    }

    public void setStyle(SeriousLevelType style) {
        this.style = style;
    }

    public LinkTarget getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkTarget linkTarget) {
        this.linkTarget = linkTarget;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @SuppressWarnings("unused")
    public static List<WordsContent> createExampleAll(){
        List<WordsContent> result = new ArrayList<>();
        // Each PageTarget sample yields one WordsContent with its link replaced. The two samples
        // give two entries: the namespace-only one first, then the page-only one.
        PageTarget.createExampleAll().forEach(target -> {
            result.addAll(createExampleAll(target));
        });
        return result;
    }
    @SuppressWarnings("unused")
    public static List<WordsContent> createExampleAll(PageTarget target){
        // The stream holds one fresh example, and peek overwrites the PageTarget link set by
        // createExample with the given target, so the list always has exactly one element.
        return Stream.of(createExample()).peek(e->e.setLinkTarget(target)).collect(Collectors.toList());
    }

    /**
     * Builds a fully populated sample: a dial-phone trigger, a PageTarget with both namespace and
     * page set, general style, and the base Content fields (order 1.1, a backdrop color, frame
     * style fs0 and a remark).
     */
    public static WordsContent createExample() {
        WordsContent content= new WordsContent();
        content.triggerAction=DialPhoneTriggerAction.createExample();
        content.linkTarget = PageTarget.createExample();
        content.style = SeriousLevelType.general;
        content.title = "文字示例";
        content.words = "文字示例这是是具体的文字这是是具体的文字这是是具体的文字这是是具体的文字这是是具体的文字这是是具体的文字这是是具体的文字";
        content.setOrder(1.1);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注");
        return content;
    }


    /**
     * Only the body text is required here. A null words value throws the exception built by the
     * supplied factory, while an empty string passes. Title, style, link and trigger are not
     * checked.
     */
    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {
        if (this.words == null){
            throw exceptionSupplier.apply("文本内容不能为空");
        }
    }
}
