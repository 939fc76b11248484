/*
 * Drives SiteSettingService against both databases for site 1 and checks the rules it keeps. A
 * site has one WeChat pay access per appid, and only a site that exists can have one. A page auth
 * strategy per position can be replaced only by covering it. A site has one automation config and
 * one database connect, and its domain aliases are unique. Among its return addresses exactly one
 * stays the default. Each test starts from empty setting and address tables, while the automation
 * config is the row ServiceTestSupport inserts.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.third.weixin.WeixinAppidType;
import com.braletor.mall.model.dbto.paas.SiteAutoTriggerConfigDbto;
import com.braletor.mall.model.dbto.paas.SiteDatabaseConnectDbto;
import com.braletor.mall.model.dbto.paas.SiteDomainAliasDbto;
import com.braletor.mall.model.dbto.paas.SitePhonePageAuthStrategyDbto;
import com.braletor.mall.model.dbto.paas.SiteWxpayAccessDbto;
import com.braletor.mall.model.dbto.site.SiteSettingAcceptAddressDbto;
import com.braletor.tdt.model.type.PhonePagePostionType;

/** Per-site WeChat pay access (31), page auth strategies (32), operating configs (33) and return addresses (34). */
class SiteSettingServiceTest extends ServiceTestSupport {

    @Autowired
    private SiteSettingService siteSettingService;

    @BeforeEach
    void clearSettings() {
        // This runs after the inherited setup, and t_site_auto_trigger_config is not in the list,
        // so the config row inserted there survives for siteConfigsAreOnePerSiteAndAliasesUnique.
        clearPaas("t_site_wxpay_access", "t_site_phone_page_auth_strategy", "t_site_database_connect", "t_site_domain_alias");
        clearSite("t_site_setting_accept_address");
    }

    @Test
    void payAccessIsOnePerAppidOfAnExistingSite() {
        SiteWxpayAccessDbto access = new SiteWxpayAccessDbto();
        access.setSiteId(SITE_ID);
        access.setAppid("wx1");
        access.setAppidType(WeixinAppidType.server);
        access.setSecret("s");
        access.setAppidSecret("as");
        access.setMerchantKey("k");
        access.setMerchantNo("m");
        assertEquals("wx1", siteSettingService.addWxpayAccess(access).getAppid());
        // Adding the same access a second time fails with conflictData rather than adding a second
        // row.
        assertTrue(assertThrows(BadReqException.class, () -> siteSettingService.addWxpayAccess(access)).matchStatus(Status.BadReq.conflictData));
        access.setSiteId(99);
        // Site 99 has no t_site row, and the status is noData, not conflictData, even though appid
        // wx1 is already taken.
        assertTrue(assertThrows(BadReqException.class, () -> siteSettingService.addWxpayAccess(access)).matchStatus(Status.BadReq.noData));
        // The merchant number stored as m comes back as the mch id of the server config built from
        // the stored row.
        assertEquals("m", siteSettingService.querySiteWxpayAccessByAppid(SITE_ID, "wx1").get().mapperWxpayServerConfig().getMchId());
    }

    @Test
    void pageAuthStrategyIsCoveredByPosition() {
        SitePhonePageAuthStrategyDbto strict = new SitePhonePageAuthStrategyDbto(SITE_ID, true, PhonePagePostionType.index, true, 3);
        siteSettingService.addSitePhonePageAuthStrategy(strict);
        // A second add at the same position is rejected even though its other values differ.
        assertThrows(BadReqException.class, () -> siteSettingService.addSitePhonePageAuthStrategy(new SitePhonePageAuthStrategyDbto(SITE_ID, true, PhonePagePostionType.index, false, 0)));
        // Covering replaces the strategy at that site and position instead of adding one, as the
        // count of 1 and the changed login flag below show.
        siteSettingService.coverSetPageAuthStrategyBySitePostion(new SitePhonePageAuthStrategyDbto(SITE_ID, true, PhonePagePostionType.index, false, 0));
        assertEquals(1, siteSettingService.querySitePhonePageAuthStrategys(SITE_ID).size());
        assertFalse(siteSettingService.querySitePhonePageAuthStrategys(SITE_ID).get(0).getRequireLogin());
    }

    @Test
    void siteConfigsAreOnePerSiteAndAliasesUnique() {
        SiteAutoTriggerConfigDbto timings = siteSettingService.getAutoTriggerConfigBySiteId(SITE_ID);
        // The 3 is the f_auto_apply_number that ServiceTestSupport inserted.
        assertEquals(3, timings.getAutoApplyNumber());
        timings.clearIdDate();
        // After clearIdDate the config is offered as a new row for a site that already has one,
        // and conflictData is expected.
        assertTrue(assertThrows(BadReqException.class, () -> siteSettingService.addSiteAutoTriggerConfig(timings)).matchStatus(Status.BadReq.conflictData));

        SiteDatabaseConnectDbto connect = new SiteDatabaseConnectDbto();
        connect.setSiteId(SITE_ID);
        // A connect with only its site id set is accepted, and the returned object carries the id
        // given on insert.
        int connectId = siteSettingService.addSiteDatabaseConnect(connect).getId();
        assertEquals(connectId, siteSettingService.getDatabaseConnectBySiteId(SITE_ID).getId());
        // The same site cannot get a second connect.
        assertThrows(BadReqException.class, () -> siteSettingService.addSiteDatabaseConnect(connect));
        // A site without a connect row gives noData instead of an empty result.
        assertTrue(assertThrows(BadReqException.class, () -> siteSettingService.getDatabaseConnectBySiteId(99)).matchStatus(Status.BadReq.noData));

        SiteDomainAliasDbto alias = new SiteDomainAliasDbto();
        alias.setSiteId(SITE_ID);
        alias.setTargetDomain("shop.example");
        alias.setAliasDomain("www.shop.example");
        siteSettingService.addSiteDomainAlias(alias);
        // Re-adding the same alias is rejected, and the count of 1 below shows the failed add left
        // nothing behind.
        assertThrows(BadReqException.class, () -> siteSettingService.addSiteDomainAlias(alias));
        assertEquals(1, siteSettingService.queryDomainAliasBySiteId(SITE_ID).size());
    }

    /**
     * Saves a fully filled address that asks not to be the default and returns what the service
     * stored, including its id.
     */
    private SiteSettingAcceptAddressDbto address(String title) {
        SiteSettingAcceptAddressDbto address = new SiteSettingAcceptAddressDbto();
        address.setTitle(title);
        address.setPhone("13800000000");
        address.setPersonName("Li");
        address.setProvince("Hunan");
        address.setCity("Changsha");
        address.setCounty("Yuelu");
        address.setDetail("road 1");
        address.setAreaCode("430104");
        address.setCommonUse(false);
        address.setPostalCode("410000");
        return siteSettingService.addSiteSettingAcceptAddress(address);
    }

    @Test
    void returnAddressesKeepOneDefault() {
        SiteSettingAcceptAddressDbto store = address("store");
        SiteSettingAcceptAddressDbto depot = address("depot");
        // Both were saved with commonUse false, yet the store, added first to an empty table, is
        // the default.
        assertEquals(store.getId(), siteSettingService.queryDefaultSiteSettingAcceptAddress().get().getId());
        siteSettingService.setSiteSettingAcceptAddressTacitlyApprove(depot.getId(), true);
        // Making depot the default and then store again leaves store as the only default.
        siteSettingService.setSiteSettingAcceptAddressTacitlyApprove(store.getId(), true);
        assertEquals(store.getId(), siteSettingService.queryDefaultSiteSettingAcceptAddress().get().getId());
        // Setting store as default cleared the flag on depot.
        assertFalse(siteSettingService.getSiteSettingAcceptAddress(depot.getId()).getCommonUse());

        SiteSettingAcceptAddressDbto rename = new SiteSettingAcceptAddressDbto();
        rename.setTitle("main store");
        // An object with only a title set is enough to rename, and the returned row carries the
        // new title.
        assertEquals("main store", siteSettingService.setSiteSettingAcceptAddress(store.getId(), rename).getTitle());
        rename.setCommonUse(false);
        // Turning commonUse off on the address that is currently the default is refused with
        // violateOp.
        assertTrue(assertThrows(BadReqException.class, () -> siteSettingService.setSiteSettingAcceptAddress(store.getId(), rename)).matchStatus(Status.BadReq.violateOp));
        siteSettingService.delSiteSettingAcceptAddress(depot.getId());
        // Deleting depot, which is not the default, succeeds once, and a second delete of the same
        // id throws BadReqException.
        assertThrows(BadReqException.class, () -> siteSettingService.delSiteSettingAcceptAddress(depot.getId()));
    }
}
