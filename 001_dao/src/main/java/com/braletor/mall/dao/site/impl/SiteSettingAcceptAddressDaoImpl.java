/*
 * Reads the site's saved receiving addresses, stored as SiteSettingAcceptAddressDbto rows, and can
 * look up the one flagged as the default. It is built on the framework style2 site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.site.SiteSettingAcceptAddressDao;
import com.braletor.mall.model.dbto.site.SiteSettingAcceptAddressDbto;

import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * 
 * @类功能说明：收货地址
 *
 */

@Component
public class SiteSettingAcceptAddressDaoImpl extends SiteDefaultBaseDaoImpl<SiteSettingAcceptAddressDbto> implements SiteSettingAcceptAddressDao {
	
	@Override
	public SiteSettingAcceptAddressDbto createEmptyInstance() {
		return new SiteSettingAcceptAddressDbto();
	}

	public String getNamespace() {
		return SiteSettingAcceptAddressDao.class.getName();
	}

	/**
	 * The default address is the row whose commonUse flag is true. selectOnlyOneByMap returns it
	 * wrapped in an Optional, so an empty Optional means no such row was found.
	 */
	@Override
	public Optional<SiteSettingAcceptAddressDbto> selectDefaultSiteAddress() {
		MapParams params = MapParams.build().param("commonUse", true);
		return selectOnlyOneByMap(params);
	}

}
