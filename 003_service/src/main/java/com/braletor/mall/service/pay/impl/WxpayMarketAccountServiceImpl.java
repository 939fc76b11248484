/*
 * Builds a WeChat pay v3 client for one site and appid from three lookups. The site's bindings,
 * sorted by showUseThenSort, give the first in-use binding that matches the appid. Its merchant
 * account is then loaded, and the site's certificates give the first in-use, unexpired one for
 * that account. Each step that finds nothing throws unsupportPay or a missing-data error.
 */
package com.braletor.mall.service.pay.impl;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.third.weixin.wxpay.v3.client.MarketDirectFeignHttpClient;
import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.mall.dao.paas.SiteWxpayMarketAccountAppidBindDao;
import com.braletor.mall.dao.paas.SiteWxpayMarketAccountCertificateDao;
import com.braletor.mall.dao.paas.SiteWxpayMarketAccountDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayMarketAccountAppidBindDbto;
import com.braletor.mall.model.dbto.paas.SiteWxpayMarketAccountCertificateDbto;
import com.braletor.mall.model.dbto.paas.SiteWxpayMarketAccountDbto;
import com.braletor.mall.service.pay.WxpayMarketAccountService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * appid, then the merchant account bound to it in use, then that account's certificate in use and not
 * expired, first by sorter.
 */
@Service("wxpayMarketAccountService")
public class WxpayMarketAccountServiceImpl implements WxpayMarketAccountService {

    @Autowired
    private SiteWxpayMarketAccountAppidBindDao siteWxpayMarketAccountAppidBindDao;
    @Autowired
    private SiteWxpayMarketAccountDao siteWxpayMarketAccountDao;
    @Autowired
    private SiteWxpayMarketAccountCertificateDao siteWxpayMarketAccountCertificateDao;

    @Override
    public MarketDirectFeignHttpClient getMarketDirectFeignHttpClient(int siteId, String appid) {
        // A site with no in-use binding for the appid fails here with unsupportPay, before any
        // account is read.
        SiteWxpayMarketAccountAppidBindDbto bind = UseStatusOptional.showUseThenSort(siteWxpayMarketAccountAppidBindDao.selectListBySiteId(siteId)).stream()
                .filter(item -> item.showUseStatus() && item.matchAppid(appid)).findFirst()
                .orElseThrow(() -> new BadReqException(Status.BadReq.unsupportPay, "商家:[%s]的appid:[%s]没有绑定微信支付商户", siteId, appid));
        SiteWxpayMarketAccountDbto account = siteWxpayMarketAccountDao.selectHaveDataById(bind.getMarketAccountId(), "微信支付商户id:[%s]不存在");
        // Certificates are loaded for the whole site and filtered by account id, so one account's
        // certificates never serve another account.
        SiteWxpayMarketAccountCertificateDbto certificate = UseStatusOptional.showUseThenSort(siteWxpayMarketAccountCertificateDao.selectListBySiteId(siteId)).stream()
                .filter(item -> item.showUseStatus() && item.matchMarketAccountId(account.getId()) && item.ifNotNowExpire()).findFirst()
                .orElseThrow(() -> new BadReqException(Status.BadReq.unsupportPay, "微信支付商户:[%s]没有可用的证书", account.getMarketNumber()));
        // A new client is built on every call, from the merchant number and the chosen
        // certificate's serial number and private key.
        return new MarketDirectFeignHttpClient(account.getMarketNumber(), certificate.getSerialNumber(), certificate.getPrivateKeyContent());
    }
}
