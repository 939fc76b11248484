/*
 * Reads sites and their automatic trigger configuration, each through a have-data lookup whose
 * message carries the id.
 */
package com.braletor.mall.service.impl;

import com.braletor.mall.dao.paas.SiteAutoTriggerConfigDao;
import com.braletor.mall.dao.paas.SiteDao;
import com.braletor.mall.model.dbto.paas.SiteAutoTriggerConfigDbto;
import com.braletor.mall.model.dbto.paas.SiteDbto;
import com.braletor.mall.service.SiteService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SiteServiceImpl implements SiteService {

    @Autowired
    private SiteDao siteDao;
    @Autowired
    private SiteAutoTriggerConfigDao siteAutoTriggerConfigDao;

    @Override
    public SiteDbto getSite(int siteId) {
        return siteDao.selectHaveDataById(siteId, "商家id:[%s]不存在");
    }

    @Override
    public SiteAutoTriggerConfigDbto getAutoTriggerConfig(int siteId) {
        // The configuration is found by site id rather than by its own id, and the message is
        // given the site id.
        return siteAutoTriggerConfigDao.selectHaveDataBySiteId(siteId, "商家id:[%s]没有自动完成订单阶段的时间配置");
    }
}
