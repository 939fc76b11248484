/*
 * Lists the photo-group layouts offered as select options, each with a title and description that
 * the MultiSelectOption methods return.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.desc.MultiSelect;
import com.braletor.mall.model.dto.multi.desc.MultiSelectOption;

/**
 * @description : 相片组的布局
 **/
@Desc("相片组布局枚举")
public enum PhotoGroupLayoutType implements MultiSelectOption {
    @Desc("相组布局1，限制高度向右平铺")
    phgl1("图片组布局1", "限制高度向右平铺"),
    @Desc("相组布局2，限制高度轮播")
    phgl2("图片组布局2", "限制高度轮播"),;


    private String title;
    private String desc;

    PhotoGroupLayoutType(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    @Override
    public String showOptionName() {
        return name();
    }

    @Override
    public String showOptionTitle() {
        return title;
    }

    @Override
    public String showOptionDesc() {
        // Returns a placeholder built from the constant name and title when desc is null or three
        // characters or fewer; both current descriptions are longer, so they are returned as is.
        return (desc != null && desc.length() > 3) ? desc : name() + title + "的说明性文字待更新";
    }

    @Override
    public MultiSelect showSelectItem() {
        // Groups these options under the enum's simple class name.
        return new MultiSelect(this.getClass().getSimpleName(), "相片组布局枚举", "相片组布局枚举");
    }
}
