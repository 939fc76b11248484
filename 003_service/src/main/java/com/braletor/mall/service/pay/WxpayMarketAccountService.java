package com.braletor.mall.service.pay;

import com.braletor.framework.third.weixin.wxpay.v3.client.MarketDirectFeignHttpClient;

/**
 * The WeChat pay (v3) merchant accounts bound to a site's appids.
 */
public interface WxpayMarketAccountService {

    /**
     * The client of the merchant account bound to the appid, with the account's certificate in use.
     */
    MarketDirectFeignHttpClient getMarketDirectFeignHttpClient(int siteId, String appid);
}
