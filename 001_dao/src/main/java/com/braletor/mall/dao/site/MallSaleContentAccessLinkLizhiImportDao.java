/*
 * Gives Lizhi import rows for sale content access links the site DAO operations and supplies their
 * blank instance.
 */
package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkLizhiImportDbto;

/**
 * @描述 MallSaleContentAccessLinkLizhiImportDao
 */
public interface MallSaleContentAccessLinkLizhiImportDao extends SiteDefaultBaseDao<MallSaleContentAccessLinkLizhiImportDbto> {

    /**
     * Each call builds a new empty object.
     */
    @Override
    default MallSaleContentAccessLinkLizhiImportDbto createEmptyInstance(){
        return new MallSaleContentAccessLinkLizhiImportDbto();
    }

}
