/*
 * Declares read and write access to per-site settings. Several setting kinds have two lookups that
 * both take an int: one by record id and one by site id, as with automation timings, database
 * connects, Kuaidi100 and tdt access. Passing a site id where a record id is meant compiles
 * without error, so the method names are the only guide. Two default methods build on the declared
 * ones: one finds a WeChat pay access by appid, and one turns a missing automation config into
 * BadReqException noData.
 */
package com.braletor.mall.service;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.mall.model.dbto.paas.SiteAutoTriggerConfigDbto;
import com.braletor.mall.model.dbto.paas.SiteDatabaseConnectDbto;
import com.braletor.mall.model.dbto.paas.SiteDomainAliasDbto;
import com.braletor.mall.model.dbto.paas.SiteKuaidi100TraceOperateDbto;
import com.braletor.mall.model.dbto.paas.SitePhonePageAuthStrategyDbto;
import com.braletor.mall.model.dbto.paas.SiteProductContentSupportDbto;
import com.braletor.mall.model.dbto.paas.SiteSystemConfigDbto;
import com.braletor.mall.model.dbto.paas.SiteTdtPaasAccessDbto;
import com.braletor.mall.model.dbto.paas.SiteWxpayAccessDbto;
import com.braletor.mall.model.dbto.site.SiteSettingAcceptAddressDbto;

import java.util.List;
import java.util.Optional;

/**
 * The per-site settings: WeChat pay access, page auth strategies, automation timings, databases, Kuaidi100, system, tdt access, content types, domain aliases and return addresses.
 */
public interface SiteSettingService {

    SiteWxpayAccessDbto addWxpayAccess(SiteWxpayAccessDbto access);

    /**
     * Takes both the site id and the record id of the access to change.
     */
    SiteWxpayAccessDbto setWxpayAccess(int siteId, int recordId, SiteWxpayAccessDbto access);

    List<SiteWxpayAccessDbto> listWxpayAccess(int siteId);

    Optional<SiteWxpayAccessDbto> queryWxpayAccessById(int recordId);

    List<SitePhonePageAuthStrategyDbto> querySitePhonePageAuthStrategys(int siteId);

    /**
     * Writes the page auth strategy for a site position over what is there, taking everything from
     * the passed record.
     */
    SitePhonePageAuthStrategyDbto coverSetPageAuthStrategyBySitePostion(SitePhonePageAuthStrategyDbto strategy);

    List<SiteWxpayAccessDbto> queryWxpayAccessList();

    List<SitePhonePageAuthStrategyDbto> queryPhonePageAuthStrategyList();

    SitePhonePageAuthStrategyDbto getPhonePageAuthStrategy(int recordId);

    SitePhonePageAuthStrategyDbto addSitePhonePageAuthStrategy(SitePhonePageAuthStrategyDbto phonePageAuthStrategy);

    SitePhonePageAuthStrategyDbto setSitePhonePageAuthStrategy(int recordId, SitePhonePageAuthStrategyDbto phonePageAuthStrategy);

    List<SiteAutoTriggerConfigDbto> queryAutoTriggerConfigList();

    /**
     * Returns an Optional, while getAutoTriggerConfig on the next line looks the config up by
     * record id.
     */
    Optional<SiteAutoTriggerConfigDbto> queryAutoTriggerConfigBySiteId(int siteId);

    SiteAutoTriggerConfigDbto getAutoTriggerConfig(int recordId);

    SiteAutoTriggerConfigDbto addSiteAutoTriggerConfig(SiteAutoTriggerConfigDbto autoTriggerConfig);

    /**
     * Sets the automation config by site id; setSiteAutoTriggerConfig further down does the same
     * by record id.
     */
    SiteAutoTriggerConfigDbto setSiteAutoTriggerConfigBySiteId(int siteId, SiteAutoTriggerConfigDbto autoTriggerConfig);

    List<SiteDatabaseConnectDbto> queryDatabaseConnectList();

    /**
     * Looks up by site id, while getDatabaseConnect further down uses the record id and
     * queryDatabaseConnectBySiteId returns an Optional.
     */
    SiteDatabaseConnectDbto getDatabaseConnectBySiteId(int siteId);

    SiteDatabaseConnectDbto addSiteDatabaseConnect(SiteDatabaseConnectDbto databaseConnect);

    SiteDatabaseConnectDbto setSiteDatabaseConnectBySiteId(int siteId, SiteDatabaseConnectDbto databaseConnect);

    List<SiteDomainAliasDbto> queryDomainAliasList();

    SiteDomainAliasDbto getDomainAlias(int recordId);

    SiteDomainAliasDbto addSiteDomainAlias(SiteDomainAliasDbto domainAlias);

    SiteDomainAliasDbto setSiteDomainAlias(int recordId, SiteDomainAliasDbto domainAlias);

    List<SiteKuaidi100TraceOperateDbto> queryKuaidi100TraceOperateList();

    /**
     * Uses the site id; getKuaidi100TraceOperate further down uses the record id.
     */
    SiteKuaidi100TraceOperateDbto getKuaidi100TraceOperateBySiteId(int siteId);

    SiteKuaidi100TraceOperateDbto addKuaidi100TraceOperate(SiteKuaidi100TraceOperateDbto kuaidi100TraceOperate);

    SiteKuaidi100TraceOperateDbto setSiteKuaidi100TraceOperateBySiteId(int siteId, SiteKuaidi100TraceOperateDbto kuaidi100TraceOperate);

    List<SiteProductContentSupportDbto> queryProductContentSupportList();

    SiteProductContentSupportDbto getProductContentSupport(int recordId);

    SiteProductContentSupportDbto addProductContentSupport(SiteProductContentSupportDbto productContentSupport);

    SiteProductContentSupportDbto setProductContentSupport(int recordId, SiteProductContentSupportDbto productContentSupport);

    List<SiteSystemConfigDbto> querySystemConfigList();

    SiteSystemConfigDbto getSystemConfig(int recordId);

    SiteSystemConfigDbto addSystemConfig(SiteSystemConfigDbto systemConfig);

    SiteSystemConfigDbto setSystemConfig(int recordId, SiteSystemConfigDbto systemConfig);

    List<SiteTdtPaasAccessDbto> queryTdtPaasAccessList();

    /**
     * Uses the site id; getTdtPaasAccess further down uses the record id.
     */
    SiteTdtPaasAccessDbto getTdtPaasAccessBySiteId(int siteId);

    SiteTdtPaasAccessDbto addTdtPaasAccess(SiteTdtPaasAccessDbto tdtPaasAccess);

    SiteTdtPaasAccessDbto setTdtPaasAccessBySiteId(int siteId, SiteTdtPaasAccessDbto tdtPaasAccess);

    SiteDatabaseConnectDbto getDatabaseConnect(int recordId);

    SiteKuaidi100TraceOperateDbto getKuaidi100TraceOperate(int recordId);

    SiteAutoTriggerConfigDbto setSiteAutoTriggerConfig(int recordId, SiteAutoTriggerConfigDbto autoTriggerConfig);

    SiteDatabaseConnectDbto setSiteDatabaseConnect(int recordId, SiteDatabaseConnectDbto databaseConnect);

    SiteKuaidi100TraceOperateDbto setSiteKuaidi100TraceOperate(int recordId, SiteKuaidi100TraceOperateDbto kuaidi100TraceOperate);

    SiteTdtPaasAccessDbto getTdtPaasAccess(int recordId);

    SiteTdtPaasAccessDbto setTdtPaasAccess(int recordId, SiteTdtPaasAccessDbto tdtPaasAccess);

    /**
     * Returns a list, so one site may have several domain aliases.
     */
    List<SiteDomainAliasDbto> queryDomainAliasBySiteId(int siteId);

    Optional<SiteDatabaseConnectDbto> queryDatabaseConnectBySiteId(int siteId);

    Optional<SiteSystemConfigDbto> querySystemConfigBySiteId(int siteId);

    SiteSystemConfigDbto setSystemConfigBySiteId(int recordId, SiteSystemConfigDbto systemConfig);

    SiteSettingAcceptAddressDbto addSiteSettingAcceptAddress(SiteSettingAcceptAddressDbto record);

    /**
     * Changes only the tacitlyApprove flag of one return address, passed as a boxed Boolean.
     */
    SiteSettingAcceptAddressDbto setSiteSettingAcceptAddressTacitlyApprove(int addressId, Boolean tacitlyApprove);

    SiteSettingAcceptAddressDbto getSiteSettingAcceptAddress(int addressId);

    List<SiteSettingAcceptAddressDbto> querySiteSettingAcceptAddressList();

    void delSiteSettingAcceptAddress(int addressId);

    SiteSettingAcceptAddressDbto setSiteSettingAcceptAddress(int addressId, SiteSettingAcceptAddressDbto address);

    /**
     * Empty when no return address is the default.
     */
    Optional<SiteSettingAcceptAddressDbto> queryDefaultSiteSettingAcceptAddress();

    /**
     * Reads all WeChat pay accesses of the site and keeps the first one whose matchAppid accepts
     * the appid. It is empty when none matches, and when several match, the list order decides
     * which one is returned.
     */
    default Optional<SiteWxpayAccessDbto> querySiteWxpayAccessByAppid(int siteId, String appid) {
        return listWxpayAccess(siteId).stream().filter(access -> access.matchAppid(appid)).findFirst();
    }

    /**
     * For a site with no config, throws BadReqException noData with the site id, so callers never
     * get an empty result.
     */
    default SiteAutoTriggerConfigDbto getAutoTriggerConfigBySiteId(int siteId) {
        return queryAutoTriggerConfigBySiteId(siteId).orElseThrow(() -> new BadReqException(Status.BadReq.noData, "商家id:[%s]没有自动完成订单阶段的时间配置", siteId));
    }
}
