package com.braletor.mall.service;

import com.braletor.mall.model.dbto.paas.SiteAutoTriggerConfigDbto;
import com.braletor.mall.model.dbto.paas.SiteDbto;

/**
 * The sites of the mall.
 */
public interface SiteService {

    SiteDbto getSite(int siteId);

    /**
     * The automation timings of the site, by site id.
     */
    SiteAutoTriggerConfigDbto getAutoTriggerConfig(int siteId);
}
