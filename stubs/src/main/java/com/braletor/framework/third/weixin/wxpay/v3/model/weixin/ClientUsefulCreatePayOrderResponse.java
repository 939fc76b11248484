/* Stand-in for the WeChat Pay v3 billing service's types: the parameters a client needs to pay, read from JSON. */
package com.braletor.framework.third.weixin.wxpay.v3.model.weixin;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ClientUsefulCreatePayOrderResponse {

    public static Map<String, Object> createBeanFromJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        return new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
    }
}
