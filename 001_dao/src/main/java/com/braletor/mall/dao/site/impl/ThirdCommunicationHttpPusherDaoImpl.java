package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.ThirdCommunicationHttpPusherDao;
import com.braletor.mall.model.dbto.site.ThirdCommunicationHttpPusherDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (ThirdCommunicationHttpPusherDao)表数据库访问层
 *
 */
@Component
public class ThirdCommunicationHttpPusherDaoImpl extends SiteDefaultBaseDaoImpl<ThirdCommunicationHttpPusherDbto> implements ThirdCommunicationHttpPusherDao{
	

}
