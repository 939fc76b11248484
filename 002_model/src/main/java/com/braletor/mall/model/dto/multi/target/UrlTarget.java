/*
 * A link target holding a URL and a flag for opening a new page. newPage defaults to false, and
 * the example factory sets only url.
 */
package com.braletor.mall.model.dto.multi.target;

import com.braletor.framework.util.bean.desc.Desc;

public class UrlTarget extends LinkTarget {

    @Desc("链接的地址")
    private String url;
    @Desc("是不是要打开一个新的页面")
    private boolean newPage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNewPage() {
        return newPage;
    }

    public void setNewPage(boolean newPage) {
        this.newPage = newPage;
    }

    @SuppressWarnings("unused")
    public static UrlTarget createExample(){
        UrlTarget target = new UrlTarget();
        target.url="target.url";
        return target;
    }
}
