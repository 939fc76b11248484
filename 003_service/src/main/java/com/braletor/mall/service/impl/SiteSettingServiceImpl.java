/*
 * Validates and stores per-site configuration records, sending each kind of record to its own DAO.
 * Most add methods follow one order: validate the DTO for insert, call SiteService.getSite for the
 * owning site, reject a duplicate on the record's unique key with a conflictData bad request, then
 * insert and return the stored row. Update methods validate for update and then either target a
 * record id directly or first resolve a site's single record and update by that record's id.
 * Accept addresses also carry a default flag that only setSiteSettingAcceptAddressTacitlyApprove
 * changes, and queryDefaultSiteSettingAcceptAddress falls back to the first address when none is
 * flagged.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.mall.dao.paas.SiteAutoTriggerConfigDao;
import com.braletor.mall.dao.paas.SiteDatabaseConnectDao;
import com.braletor.mall.dao.paas.SiteDomainAliasDao;
import com.braletor.mall.dao.paas.SiteKuaidi100TraceOperateDao;
import com.braletor.mall.dao.paas.SitePhonePageAuthStrategyDao;
import com.braletor.mall.dao.paas.SiteProductContentSupportDao;
import com.braletor.mall.dao.paas.SiteSystemConfigDao;
import com.braletor.mall.dao.paas.SiteTdtPaasAccessDao;
import com.braletor.mall.dao.paas.SiteWxpayAccessDao;
import com.braletor.mall.dao.site.SiteSettingAcceptAddressDao;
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
import com.braletor.mall.service.SiteService;
import com.braletor.mall.service.SiteSettingService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class SiteSettingServiceImpl implements SiteSettingService {
    @Autowired
    private SiteWxpayAccessDao siteWxpayAccessDao;
    @Autowired
    private SitePhonePageAuthStrategyDao sitePhonePageAuthStrategyDao;
    @Autowired
    private SiteAutoTriggerConfigDao siteAutoTriggerConfigDao;
    @Autowired
    private SiteDatabaseConnectDao siteDatabaseConnectDao;
    @Autowired
    private SiteDomainAliasDao siteDomainAliasDao;
    @Autowired
    private SiteKuaidi100TraceOperateDao siteKuaidi100TraceOperateDao;
    @Autowired
    private SiteProductContentSupportDao siteProductContentSupportDao;
    @Autowired
    private SiteSystemConfigDao siteSystemConfigDao;
    @Autowired
    private SiteTdtPaasAccessDao siteTdtPaasAccessDao;
    /**
     * Used only for getSite in the add methods, whose return value is discarded each time; the
     * call matters for any check or exception it raises on the site id before a row is written.
     */
    @Autowired
    private SiteService siteService;
    @Autowired
    private SiteSettingAcceptAddressDao siteSettingAcceptAddressDao;

    @Override
    public SiteWxpayAccessDbto addWxpayAccess(SiteWxpayAccessDbto access) {
        // Validation runs before any lookup, so a malformed DTO fails without a database query.
        access.valiInsert();
        siteService.getSite(access.getSiteId());

        // Uniqueness is per site and appid: appid X stored under site 1 does not block adding X
        // under site 2, but a second X under site 1 is refused.
        Optional<SiteWxpayAccessDbto> recordOptional = siteWxpayAccessDao.selectBySiteIdAndAppid(access.getSiteId(), access.getAppid());
        AssertUtil.assertNoBadReq(!recordOptional.isPresent(), Status.BadReq.conflictData, "已存在appid是:[%s]的微信支付配置", access.getAppid());
        return siteWxpayAccessDao.insertSuccessThenResult(access);
    }

    @Override
    public SiteWxpayAccessDbto setWxpayAccess(int siteId, int recordId, SiteWxpayAccessDbto access) {
        access.valiUpdate();
        // A null appid skips the conflict check. When an appid is given, any record in siteId with
        // that appid rejects the update, including the record being updated, so resending its
        // current appid is refused.
        if (access.getAppid() != null) {
            Optional<SiteWxpayAccessDbto> recordOptional = siteWxpayAccessDao.selectBySiteIdAndAppid(siteId, access.getAppid());
            AssertUtil.assertNoBadReq(!recordOptional.isPresent(), Status.BadReq.conflictData, "已存在appid是:[%s]的微信支付配置", access.getAppid());
        }
        // The row is chosen by recordId alone; siteId only feeds the conflict lookup above.
        return siteWxpayAccessDao.updateSuccessThenResultById(recordId, access, "修改微信支付配置:[%s]的时候出错");
    }

    @Override
    public List<SiteWxpayAccessDbto> listWxpayAccess(int siteId) {
        return siteWxpayAccessDao.selectListBySiteId(siteId);
    }

    @Override
    public Optional<SiteWxpayAccessDbto> queryWxpayAccessById(int recordId) {
        return siteWxpayAccessDao.selectById(recordId);
    }

    @Override
    public List<SitePhonePageAuthStrategyDbto> querySitePhonePageAuthStrategys(int siteId) {
        return sitePhonePageAuthStrategyDao.selectListBySiteId(siteId);
    }

    @Override
    @Transactional
    public SitePhonePageAuthStrategyDbto coverSetPageAuthStrategyBySitePostion(SitePhonePageAuthStrategyDbto strategy) {
        strategy.valiInsert();
        // Every stored strategy of the site whose position matches is deleted, not just the first,
        // and the insert that follows becomes the strategy for that position. Validation above
        // runs first, so bad input deletes nothing.
        sitePhonePageAuthStrategyDao.selectListBySiteId(strategy.getSiteId())
                .stream().filter(oldStrategy -> oldStrategy.matchPagePostion(strategy.getPagePostion())).forEach(oldStrategy -> sitePhonePageAuthStrategyDao.deleteById(oldStrategy.getId()));
        return sitePhonePageAuthStrategyDao.insertSuccessThenResult(strategy);
    }

    @Override
    public List<SiteWxpayAccessDbto> queryWxpayAccessList() {
        return siteWxpayAccessDao.selectAll();
    }

    @Override
    public List<SitePhonePageAuthStrategyDbto> queryPhonePageAuthStrategyList() {
        return sitePhonePageAuthStrategyDao.selectAll();
    }

    @Override
    public SitePhonePageAuthStrategyDbto getPhonePageAuthStrategy(int recordId) {
        // setSitePhonePageAuthStrategy calls this to load the stored record before checking the
        // new position.
        return sitePhonePageAuthStrategyDao.selectHaveDataById(recordId, "查询的页面登录策略id:[%s]不存在");
    }

    @Override
    public SitePhonePageAuthStrategyDbto addSitePhonePageAuthStrategy(SitePhonePageAuthStrategyDbto phonePageAuthStrategy) {
        phonePageAuthStrategy.valiInsert();
        // Unlike coverSetPageAuthStrategyBySitePostion, this refuses instead of replacing when the
        // site already has a strategy at that position, and it makes no SiteService call.
        Optional<SitePhonePageAuthStrategyDbto> pageAuthStrategyOptional = sitePhonePageAuthStrategyDao.selectBySiteIdAndPostion(phonePageAuthStrategy.getSiteId(), phonePageAuthStrategy.getPagePostion());
        AssertUtil.assertNoBadReq(!pageAuthStrategyOptional.isPresent(),Status.BadReq.conflictData,"已经存在siteId:[%s]，pagePostion:[%s]的数据",phonePageAuthStrategy.getSiteId(),phonePageAuthStrategy.getPagePostion());
        return sitePhonePageAuthStrategyDao.insertSuccessThenResult(phonePageAuthStrategy);
    }

    @Override
    public SitePhonePageAuthStrategyDbto setSitePhonePageAuthStrategy(int recordId, SitePhonePageAuthStrategyDbto phonePageAuthStrategy) {
        phonePageAuthStrategy.valiUpdate();
        // The stored record supplies the siteId for the conflict lookup, which is keyed on that
        // stored siteId plus the new position; a null position skips the check.
        SitePhonePageAuthStrategyDbto oldPhonePageAuthStrategy = getPhonePageAuthStrategy(recordId);
        if (phonePageAuthStrategy.getPagePostion() != null) {
            Optional<SitePhonePageAuthStrategyDbto> pageAuthStrategyOptional = sitePhonePageAuthStrategyDao.selectBySiteIdAndPostion(oldPhonePageAuthStrategy.getSiteId(), phonePageAuthStrategy.getPagePostion());
            AssertUtil.assertNoBadReq(!pageAuthStrategyOptional.isPresent(),Status.BadReq.conflictData,"已经存在siteId:[%s]，pagePostion:[%s]的数据",phonePageAuthStrategy.getSiteId(),phonePageAuthStrategy.getPagePostion());
        }
        return sitePhonePageAuthStrategyDao.updateSuccessThenResultById(recordId,phonePageAuthStrategy,"修改的页面策略id:[%s]不存在");
    }

    @Override
    public List<SiteAutoTriggerConfigDbto> queryAutoTriggerConfigList() {
        return siteAutoTriggerConfigDao.selectAll();
    }

    @Override
    public Optional<SiteAutoTriggerConfigDbto> queryAutoTriggerConfigBySiteId(int siteId) {
        return siteAutoTriggerConfigDao.selectBySiteId(siteId);
    }

    @Override
    public SiteAutoTriggerConfigDbto getAutoTriggerConfig(int recordId) {
        return siteAutoTriggerConfigDao.selectHaveDataById(recordId,"自动完成订单阶段的时间配置id:[%s]不存在");
    }

    @Override
    public SiteAutoTriggerConfigDbto addSiteAutoTriggerConfig(SiteAutoTriggerConfigDbto autoTriggerConfig) {
        autoTriggerConfig.valiInsert();
        siteService.getSite(autoTriggerConfig.getSiteId());
        // A site holds at most one auto-trigger config through this path, so any existing config
        // for the site is a conflict.
        Optional<SiteAutoTriggerConfigDbto> siteAutoTriggerConfigOptional = queryAutoTriggerConfigBySiteId(autoTriggerConfig.getSiteId());
        AssertUtil.assertNoBadReq(!siteAutoTriggerConfigOptional.isPresent(),Status.BadReq.conflictData,"已经存在商家id:[%s]的自动完成订单阶段的时间配置",autoTriggerConfig.getSiteId());
        return siteAutoTriggerConfigDao.insertSuccessThenResult(autoTriggerConfig);
    }

    @Override
    public SiteAutoTriggerConfigDbto setSiteAutoTriggerConfigBySiteId(int siteId, SiteAutoTriggerConfigDbto autoTriggerConfig) {
        autoTriggerConfig.valiUpdate();
        // The site id is first resolved to its stored record, and the update then targets that
        // record's id; setSiteAutoTriggerConfig makes the same update when the record id is
        // already known.
        SiteAutoTriggerConfigDbto oldAutoTriggerConfig = getAutoTriggerConfigBySiteId(siteId);
        return siteAutoTriggerConfigDao.updateSuccessThenResultById(oldAutoTriggerConfig.getId(), autoTriggerConfig,"修改的自动完成订单阶段的时间配置id:[%s]不存在");
    }

    @Override
    public List<SiteDatabaseConnectDbto> queryDatabaseConnectList() {
        return siteDatabaseConnectDao.selectAll();
    }

    @Override
    public SiteDatabaseConnectDbto getDatabaseConnectBySiteId(int siteId) {
        Optional<SiteDatabaseConnectDbto> siteDatabaseConnectOptional = siteDatabaseConnectDao.selectBySiteId(siteId);
        // Asserting presence first means the get below never sees an empty Optional; a missing
        // config surfaces as a noData bad request, not NoSuchElementException.
        AssertUtil.assertNoBadReq(siteDatabaseConnectOptional.isPresent(),Status.BadReq.noData,"不存在商家id:[%s]的数据库连接配置",siteId);
        return siteDatabaseConnectOptional.get();
    }

    @Override
    public SiteDatabaseConnectDbto addSiteDatabaseConnect(SiteDatabaseConnectDbto databaseConnect) {
        databaseConnect.valiInsert();
        siteService.getSite(databaseConnect.getSiteId());

        Optional<SiteDatabaseConnectDbto> siteDatabaseConnectOptional = siteDatabaseConnectDao.selectBySiteId(databaseConnect.getSiteId());
        // One database connection config per site, checked by site id before insert.
        AssertUtil.assertNoBadReq(!siteDatabaseConnectOptional.isPresent(),Status.BadReq.conflictData,"已经存在商家id:[%s]的数据库连接配置",databaseConnect.getSiteId());
        return siteDatabaseConnectDao.insertSuccessThenResult(databaseConnect);
    }

    @Override
    public SiteDatabaseConnectDbto setSiteDatabaseConnectBySiteId(int siteId, SiteDatabaseConnectDbto databaseConnect) {
        databaseConnect.valiUpdate();
        SiteDatabaseConnectDbto oldDatabaseConnect = getDatabaseConnectBySiteId(siteId);
        // Same pattern as the auto-trigger update: resolve the site's config, then update by its
        // stored id.
        return siteDatabaseConnectDao.updateSuccessThenResultById(oldDatabaseConnect.getId(), databaseConnect,"修改的数据库连接配置id:[%s]不存在");
    }

    @Override
    public List<SiteDomainAliasDbto> queryDomainAliasList() {
        return siteDomainAliasDao.selectAll();
    }

    @Override
    public SiteDomainAliasDbto getDomainAlias(int recordId) {
        return siteDomainAliasDao.selectHaveDataById(recordId, "不存在域名别名配置id:[%s]");
    }

    @Override
    public SiteDomainAliasDbto addSiteDomainAlias(SiteDomainAliasDbto domainAlias) {
        domainAlias.valiInsert();
        siteService.getSite(domainAlias.getSiteId());

        // The alias lookup takes no site id, so an alias domain is unique across all sites: an
        // alias held by site 1 also blocks site 2.
        Optional<SiteDomainAliasDbto> siteDomainAliasOptional = siteDomainAliasDao.selectByAlias(domainAlias.getAliasDomain());
        AssertUtil.assertNoBadReq(!siteDomainAliasOptional.isPresent(),Status.BadReq.conflictData,"已经存在别名:[%s]的数据",domainAlias.getAliasDomain());
        return siteDomainAliasDao.insertSuccessThenResult(domainAlias);
    }

    @Override
    public SiteDomainAliasDbto setSiteDomainAlias(int recordId, SiteDomainAliasDbto domainAlias) {
        domainAlias.valiUpdate();
        // Only a supplied alias is checked; a match on the record's own current alias also rejects
        // the update, as with appid above.
        if(domainAlias.getAliasDomain()!=null){
            Optional<SiteDomainAliasDbto> siteDomainAliasOptional = siteDomainAliasDao.selectByAlias(domainAlias.getAliasDomain());
            AssertUtil.assertNoBadReq(!siteDomainAliasOptional.isPresent(),Status.BadReq.conflictData,"已经存在别名:[%s]的数据",domainAlias.getAliasDomain());
        }

        return siteDomainAliasDao.updateSuccessThenResultById(recordId, domainAlias, "修改的域名别名配置id:[%s]不存在");
    }

    @Override
    public List<SiteKuaidi100TraceOperateDbto> queryKuaidi100TraceOperateList() {
        return siteKuaidi100TraceOperateDao.selectAll();
    }

    @Override
    public SiteKuaidi100TraceOperateDbto getKuaidi100TraceOperateBySiteId(int siteId) {
        return siteKuaidi100TraceOperateDao.selectHaveDataBySiteId(siteId,"不存在商家id:[%s]的快递100配置");
    }

    @Override
    public SiteKuaidi100TraceOperateDbto addKuaidi100TraceOperate(SiteKuaidi100TraceOperateDbto kuaidi100TraceOperate) {
        kuaidi100TraceOperate.valiInsert();
        siteService.getSite(kuaidi100TraceOperate.getSiteId());
        Optional<SiteKuaidi100TraceOperateDbto> siteKuaidi100TraceOperateOptional = siteKuaidi100TraceOperateDao.selectBySiteId(kuaidi100TraceOperate.getSiteId());
        // One Kuaidi100 config per site; the site id is the only key checked.
        AssertUtil.assertNoBadReq(!siteKuaidi100TraceOperateOptional.isPresent(),Status.BadReq.conflictData,"已经存在商家id:[%s]的快递100配置",kuaidi100TraceOperate.getSiteId());
        return siteKuaidi100TraceOperateDao.insertSuccessThenResult(kuaidi100TraceOperate);
    }

    @Override
    public SiteKuaidi100TraceOperateDbto setSiteKuaidi100TraceOperateBySiteId(int siteId, SiteKuaidi100TraceOperateDbto kuaidi100TraceOperate) {
        kuaidi100TraceOperate.valiUpdate();
        SiteKuaidi100TraceOperateDbto oldKuaidi100TraceOperate = getKuaidi100TraceOperateBySiteId(siteId);
        // Resolves the site's single Kuaidi100 record and updates it by id; a site with none fails
        // in the lookup before any write.
        return siteKuaidi100TraceOperateDao.updateSuccessThenResultById(oldKuaidi100TraceOperate.getId(), kuaidi100TraceOperate,"修改的快递100配置id:[%s]不存在");
    }

    @Override
    public List<SiteProductContentSupportDbto> queryProductContentSupportList() {
        return siteProductContentSupportDao.selectAll();
    }

    @Override
    public SiteProductContentSupportDbto getProductContentSupport(int recordId) {
        return siteProductContentSupportDao.selectHaveDataById(recordId,"不存在商家类型配置id:[%s]的数据");
    }

    @Override
    public SiteProductContentSupportDbto addProductContentSupport(SiteProductContentSupportDbto productContentSupport) {
        productContentSupport.valiInsert();
        siteService.getSite(productContentSupport.getSiteId());
        // Uniqueness here is per site and type, so one site may hold several records that differ
        // only in type.
        Optional<SiteProductContentSupportDbto> siteProductContentSupportOptional = siteProductContentSupportDao.selectBySiteIdAndType(productContentSupport.getSiteId(), productContentSupport.getType());
        AssertUtil.assertNoBadReq(!siteProductContentSupportOptional.isPresent(),Status.BadReq.conflictData,"已经存在商家id:[%s]，type:[%s]的配置",productContentSupport.getSiteId(),productContentSupport.getType());
        return siteProductContentSupportDao.insertSuccessThenResult(productContentSupport);
    }

    @Override
    public SiteProductContentSupportDbto setProductContentSupport(int recordId, SiteProductContentSupportDbto productContentSupport) {
        productContentSupport.valiUpdate();
        // The update goes straight to the record id; the site-and-type uniqueness check runs only
        // on add.
        return siteProductContentSupportDao.updateSuccessThenResultById(recordId, productContentSupport, "修改的商家类型配置id:[%s]不存在");
    }

    @Override
    public List<SiteSystemConfigDbto> querySystemConfigList() {
        return siteSystemConfigDao.selectAll();
    }

    @Override
    public SiteSystemConfigDbto getSystemConfig(int recordId) {
        return siteSystemConfigDao.selectHaveDataById(recordId,"不存在商家系统配置id:[%s]的数据");
    }

    @Override
    public SiteSystemConfigDbto addSystemConfig(SiteSystemConfigDbto systemConfig) {
        systemConfig.valiInsert();
        siteService.getSite(systemConfig.getSiteId());
        Optional<SiteSystemConfigDbto> siteSystemConfigOptional = siteSystemConfigDao.selectBySiteId(systemConfig.getSiteId());
        // One system config per site, checked before insert.
        AssertUtil.assertNoBadReq(!siteSystemConfigOptional.isPresent(),Status.BadReq.conflictData,"已经存在商家id:[%s]的系统配置",systemConfig.getSiteId());
        return siteSystemConfigDao.insertSuccessThenResult(systemConfig);
    }

    @Override
    public SiteSystemConfigDbto setSystemConfig(int recordId, SiteSystemConfigDbto systemConfig) {
        systemConfig.valiUpdate();
        return siteSystemConfigDao.updateSuccessThenResultById(recordId,systemConfig,"修改的商家系统配置id:[%s]不存在");
    }

    @Override
    public List<SiteTdtPaasAccessDbto> queryTdtPaasAccessList() {
        return siteTdtPaasAccessDao.selectAll();
    }

    @Override
    public SiteTdtPaasAccessDbto getTdtPaasAccessBySiteId(int siteId) {
        return siteTdtPaasAccessDao.selectHaveDataBySiteId(siteId,"不存在商家id:[%s]的连接分销配置");
    }

    @Override
    public SiteTdtPaasAccessDbto addTdtPaasAccess(SiteTdtPaasAccessDbto tdtPaasAccess) {
        tdtPaasAccess.valiInsert();
        siteService.getSite(tdtPaasAccess.getSiteId());
        // Same one-per-site rule as the other add methods, with the lookup placed inside the
        // assertion.
        AssertUtil.assertNoBadReq(!siteTdtPaasAccessDao.selectBySiteId(tdtPaasAccess.getSiteId()).isPresent(), Status.BadReq.conflictData,
                "已存在商家id:[%s]的连接分销配置", tdtPaasAccess.getSiteId());
        return siteTdtPaasAccessDao.insertSuccessThenResult(tdtPaasAccess);
    }

    @Override
    public SiteTdtPaasAccessDbto setTdtPaasAccessBySiteId(int siteId, SiteTdtPaasAccessDbto tdtPaasAccess) {
        tdtPaasAccess.valiUpdate();
        SiteTdtPaasAccessDbto oldTdtPaasAccess = getTdtPaasAccessBySiteId(siteId);
        return siteTdtPaasAccessDao.updateSuccessThenResultById(oldTdtPaasAccess.getId(), tdtPaasAccess,"修改的连接分销配置id:[%s]不存在");
    }

    @Override
    public SiteDatabaseConnectDbto getDatabaseConnect(int recordId) {
        // Looks up by record id; getDatabaseConnectBySiteId is the per-site counterpart that
        // reports a missing row as noData.
        return siteDatabaseConnectDao.selectHaveDataById(recordId, "数据库连接id:[%s]不存在");
    }

    @Override
    public SiteKuaidi100TraceOperateDbto getKuaidi100TraceOperate(int recordId) {
        return siteKuaidi100TraceOperateDao.selectHaveDataById(recordId, "快递100的配置id:[%s]不存在");
    }

    @Override
    public SiteAutoTriggerConfigDbto setSiteAutoTriggerConfig(int recordId, SiteAutoTriggerConfigDbto autoTriggerConfig) {
        autoTriggerConfig.valiUpdate();
        // Updates by record id without resolving the site, so the caller must already hold the id,
        // for example from getAutoTriggerConfig.
        return siteAutoTriggerConfigDao.updateSuccessThenResultById(recordId,autoTriggerConfig,"修改的自动完成订单阶段的时间配置id:[%s]不存在");
    }

    @Override
    public SiteDatabaseConnectDbto setSiteDatabaseConnect(int recordId, SiteDatabaseConnectDbto databaseConnect) {
        databaseConnect.valiUpdate();
        return siteDatabaseConnectDao.updateSuccessThenResultById(recordId, databaseConnect,"修改的数据库连接配置id:[%s]不存在");
    }

    @Override
    public SiteKuaidi100TraceOperateDbto setSiteKuaidi100TraceOperate(int recordId, SiteKuaidi100TraceOperateDbto kuaidi100TraceOperate) {
        kuaidi100TraceOperate.valiUpdate();
        return siteKuaidi100TraceOperateDao.updateSuccessThenResultById(recordId, kuaidi100TraceOperate,"修改的快递100配置id:[%s]不存在");
    }

    @Override
    public SiteTdtPaasAccessDbto getTdtPaasAccess(int recordId) {
        return siteTdtPaasAccessDao.selectHaveDataById(recordId, "连接分销的配置id:[%s]不存在");
    }

    @Override
    public SiteTdtPaasAccessDbto setTdtPaasAccess(int recordId, SiteTdtPaasAccessDbto tdtPaasAccess) {
        tdtPaasAccess.valiUpdate();
        return siteTdtPaasAccessDao.updateSuccessThenResultById(recordId, tdtPaasAccess,"修改的连接分销配置id:[%s]不存在");
    }

    @Override
    public List<SiteDomainAliasDbto> queryDomainAliasBySiteId(int siteId) {
        // Returns every alias of the site, since a site may hold several aliases while each alias
        // domain is unique overall.
        return siteDomainAliasDao.selectListBySiteId(siteId);
    }

    @Override
    public Optional<SiteDatabaseConnectDbto> queryDatabaseConnectBySiteId(int siteId) {
        // Optional form: an absent config gives an empty result instead of the bad request thrown
        // by getDatabaseConnectBySiteId.
        return siteDatabaseConnectDao.selectBySiteId(siteId);
    }

    @Override
    public Optional<SiteSystemConfigDbto> querySystemConfigBySiteId(int siteId) {
        return siteSystemConfigDao.selectBySiteId(siteId);
    }

    @Override
    public SiteSystemConfigDbto setSystemConfigBySiteId(int recordId, SiteSystemConfigDbto systemConfig) {
        systemConfig.valiUpdate();
        // The recordId argument is passed to selectHaveDataBySiteId, so it is used as a site id
        // here; the loaded record's own id then drives the update.
        SiteSystemConfigDbto oldSystemConfig = siteSystemConfigDao.selectHaveDataBySiteId(recordId,"不存在商家id:[%s]的系统配置");
        return siteSystemConfigDao.updateSuccessThenResultById(oldSystemConfig.getId(),systemConfig,"修改的商家系统配置id:[%s]不存在");
    }


    @Override
    public SiteSettingAcceptAddressDbto addSiteSettingAcceptAddress(SiteSettingAcceptAddressDbto record) {
        // Both validations run before the insert, the address-specific one first; no existing
        // default is cleared here and no site check is made.
        record.vailAddAddress();
        record.valiInsert();
        return siteSettingAcceptAddressDao.insertSuccessThenResult(record);
    }

    @Override
    public SiteSettingAcceptAddressDbto setSiteSettingAcceptAddressTacitlyApprove(int addressId, Boolean tacitlyApprove) {
        // This check must come before the if below, where the Boolean is unboxed and a null would
        // throw NullPointerException.
        AssertUtil.assertNotEmpty(tacitlyApprove,"默认状态并不能为空");
        // Loads the target address only to fail on an unknown id before any existing default is
        // cleared, so a bad id changes nothing.
        getSiteSettingAcceptAddress(addressId);
        Optional<SiteSettingAcceptAddressDbto> defaultSiteAddressOptional = queryDefaultSiteAddress();
        // Any current default is cleared before the chosen address is made the default. Setting
        // the flag to false touches only the chosen address.
        if(tacitlyApprove && defaultSiteAddressOptional.isPresent()){
            //将原先默认的地址改为非默认地址
            SiteSettingAcceptAddressDbto address = defaultSiteAddressOptional.get();
            // A fresh DTO holding only commonUse is built instead of reusing the loaded address,
            // so the update is made from that one field.
            SiteSettingAcceptAddressDbto oldDefaultAddress = new SiteSettingAcceptAddressDbto();
            oldDefaultAddress.setCommonUse(false);
            oldDefaultAddress.valiUpdate();
            siteSettingAcceptAddressDao.updateSuccessThenResultById(address.getId(),oldDefaultAddress,"修改失败，不存在地址:[%s]");
        }
        // Worked case: with address 5 as default, a call for 7 with true clears 5 and then sets 7;
        // with false only 7 is set false and 5 stays default. If 7 is already the default, it is
        // cleared and then set again.
        SiteSettingAcceptAddressDbto record = new SiteSettingAcceptAddressDbto();
        record.setCommonUse(tacitlyApprove);
        record.valiUpdate();
        return siteSettingAcceptAddressDao.updateSuccessThenResultById(addressId, record, "修改失败，不存在地址:[%s]");
    }


    @Override
    public SiteSettingAcceptAddressDbto getSiteSettingAcceptAddress(int addressId) {
        // Shared existence check for the address methods below; the id in the message is the one
        // that was looked up.
        return siteSettingAcceptAddressDao.selectHaveDataById(addressId,"不存在Id:[%s]的退货收货地址");
    }

    @Override
    public List<SiteSettingAcceptAddressDbto> querySiteSettingAcceptAddressList(){
        return siteSettingAcceptAddressDao.selectAll();
    }
    @Override
    public void delSiteSettingAcceptAddress(int addressId){
        // Fails for an unknown id. No default is reassigned, so after deleting the default,
        // queryDefaultSiteSettingAcceptAddress falls back to the first remaining address.
        siteSettingAcceptAddressDao.deleteHaveDataById(addressId,"删除失败,不存在记录Id:[%s]的退货收货地址");
    }

    @Override
    public SiteSettingAcceptAddressDbto setSiteSettingAcceptAddress(int addressId, SiteSettingAcceptAddressDbto address) {
        getSiteSettingAcceptAddress(addressId);
        // Any attempt to set commonUse here is refused with violateOp, which keeps
        // setSiteSettingAcceptAddressTacitlyApprove the only path that changes the default flag.
        // The existence check runs first, so an unknown id reports missing data rather than this
        // violation.
        AssertUtil.assertNoBadReq(!address.ifSetCommonUse(), Status.BadReq.violateOp,"不能修改默认信息信息");
        address.valiUpdate();
        return siteSettingAcceptAddressDao.updateSuccessThenResultById(addressId,address,"修改失败不存在记录Id:[%s]的退货收货地址记录");
    }

    @Override
    public Optional<SiteSettingAcceptAddressDbto> queryDefaultSiteSettingAcceptAddress() {
        //查找默认的地址，没有则取第一个地址
        Optional<SiteSettingAcceptAddressDbto> defaultAddressOptional = queryDefaultSiteAddress();
        if(defaultAddressOptional.isPresent()){
            return defaultAddressOptional;
        }
        // With no flagged default, the first row from querySiteSettingAcceptAddressList is used,
        // in whatever order the DAO returns rows; an empty table gives an empty Optional.
        return querySiteSettingAcceptAddressList().stream().findFirst();
    }

    public Optional<SiteSettingAcceptAddressDbto> queryDefaultSiteAddress() {
        return siteSettingAcceptAddressDao.selectDefaultSiteAddress();
    }
}
