/*
 * Gives push-record rows the generic site DAO operations, with no queries of its own.
 */
package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.ExpressStatusThirdPushRecordDbto;

public interface ExpressStatusThirdPushRecordDao extends SiteDefaultBaseDao<ExpressStatusThirdPushRecordDbto> {

}
