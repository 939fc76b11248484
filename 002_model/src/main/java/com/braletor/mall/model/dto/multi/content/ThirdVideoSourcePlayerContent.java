/*
 * Describes a player block for an externally hosted video, holding the source address, the
 * detected player type and the parsed address. fromSource builds one by passing the address to
 * VideoSourcePlayerThirdType.parseUrl. completeContentTest requires the parsed address to be
 * present.
 */
package com.braletor.mall.model.dto.multi.content;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.type.ContentFrameStyleType;
import com.braletor.mall.model.dto.multi.type.VideoSourcePlayerThirdType;

import java.util.Optional;
import java.util.function.Function;

public class ThirdVideoSourcePlayerContent extends Content {
    @Desc("视频源网址")
    private String sourceUrl;

    @Desc("第三方播放器的类型")
    private VideoSourcePlayerThirdType thirdType;


    @Desc("解析后的网址")
    private String analysisUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public VideoSourcePlayerThirdType getThirdType() {
        return thirdType;
    }

    public void setThirdType(VideoSourcePlayerThirdType thirdType) {
        this.thirdType = thirdType;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }

    /**
     * Marked deprecated, and it only delegates to fromSource, returning the same result.
     */
    @Deprecated
    public static Optional<ThirdVideoSourcePlayerContent> fromSourse(String sourceUrl){
        return fromSource(sourceUrl);
    }

    /**
     * Returns empty when parseUrl yields nothing. Otherwise the result's key becomes thirdType and
     * its value becomes analysisUrl, while sourceUrl keeps the address exactly as it was passed
     * in.
     */
    public static Optional<ThirdVideoSourcePlayerContent> fromSource(String sourceUrl){
        return VideoSourcePlayerThirdType.parseUrl(sourceUrl).map(result -> {
            ThirdVideoSourcePlayerContent content = new ThirdVideoSourcePlayerContent();
            content.setSourceUrl(sourceUrl);
            content.setThirdType(result.getKey());
            content.setAnalysisUrl(result.getValue());
            return content;
        });
    }

    /**
     * Sets all three video fields directly instead of going through fromSource, so the sample does
     * not depend on parseUrl.
     */
    public static ThirdVideoSourcePlayerContent createExample(){

        ThirdVideoSourcePlayerContent content = new ThirdVideoSourcePlayerContent();
        content.setAnalysisUrl("https://v.qq.com/txp/iframe/player.html?vid=s0033qy3cr5");
        content.setSourceUrl("https://v.qq.com/x/cover/rjae621myqca41h/s0033qy3cr5.html?ptag=jimu.119157.zt");
        content.setThirdType(VideoSourcePlayerThirdType.tencent);
        content.setOrder(1.3);
        content.setBackdropColor("#0000FF");
        content.setFrameStyle(ContentFrameStyleType.fs0);
        content.setMark("备注");
        return content;
    }

    @Override
    protected <E extends CustomException> void completeContentTest(Function<String, E> exceptionSupplier) throws E {
        // Checks only analysisUrl. A block that has a sourceUrl but no parsed address, such as one
        // built by hand with setters, fails.
        if (this.analysisUrl == null){
            throw exceptionSupplier.apply("视频解析的网址不能为空");
        }
    }
}
