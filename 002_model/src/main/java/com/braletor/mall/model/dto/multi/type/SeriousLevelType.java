/*
 * Lists three importance levels for displayed text and presents each as a MultiSelectOption. Each
 * description names a font size: large, medium or small.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

@Desc("重要级别")
public enum SeriousLevelType implements MultiSelectOption{
    @Desc("重要信息") important("重要信息", "大号的字体"),
    @Desc("一般信息") general("一般信息", "中号的字体"),
    @Desc("不重信息") slight("不重要信息", "小号的字体");

    private String title;
    private String desc;

    SeriousLevelType(String title, String desc){
        this.title = title;
        this.desc = desc;
    }

    @Override
    public String showOptionName() {
        return name();
    }

    @Override
    public String showOptionTitle() {
        return this.title;
    }

    @Override
    public String showOptionDesc() {
        // Each description has five characters, which is over the three-character threshold. So
        // each is returned unchanged rather than replaced by name, title and the fixed suffix.
        return this.desc != null && this.desc.length() > 3 ? this.desc :
                name() + title + "的说明性文字待更新";
    }

    @Override
    public MultiSelect showSelectItem() {
        return new MultiSelect(getClass().getSimpleName(),
                "字体重要级别" , "字体重要级别");
    }
}
