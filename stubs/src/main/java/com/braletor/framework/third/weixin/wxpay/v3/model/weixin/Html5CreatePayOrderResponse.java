/* Stand-in for the WeChat Pay v3 billing service's types: the redirect of an H5 pay, read from JSON. */
package com.braletor.framework.third.weixin.wxpay.v3.model.weixin;

import java.util.Map;

public class Html5CreatePayOrderResponse {

    public static String parseRedirectUrlFromJson(String json) {
        Map<String, Object> bean = ClientUsefulCreatePayOrderResponse.createBeanFromJson(json);
        Object url = bean.getOrDefault("h5Url", bean.getOrDefault("h5_url", bean.get("redirectUrl")));
        return url == null ? null : url.toString();
    }
}
