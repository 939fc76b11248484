/*
 * Holds an embedded page block: a source url, plus a width and a height that the field
 * descriptions define as ratios to the screen width. completeContentTest is empty, so every
 * instance passes validation, even one with no srcUrl.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;

import java.util.function.Function;

public class IframeContent extends Content {
    @Desc("资源的url")
    private String srcUrl;
    @Desc("窗口的高与屏幕的宽的比值")
    private Double heightRatio;
    @Desc("窗口的宽与屏幕的宽的比值")
    private Double widthRatio;

    public Double getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(Double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public Double getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(Double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    /**
     * Builds a sample whose width is 0.9 and height 0.6 of the screen width. It also sets the
     * shared Content values: order, backdrop color, frame style and mark.
     */
    public static IframeContent createExample() {
        IframeContent content = new IframeContent();
        content.setSrcUrl("https://v.qq.com/txp/iframe/player.html?vid=s0033qy3cr5");
        content.setHeightRatio(0.6d);
        content.setWidthRatio(0.9d);
        content.setOrder(1.3d);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注");
        return content;
    }

    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {

    }
}
