package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.ThirdCommunicationHttpPusherDbto;

import java.util.List;
import java.util.Set;

/**
 * (ThirdCommunicationHttpPusherDao)表数据库访问层
 */
public interface ThirdCommunicationHttpPusherDao extends SiteDefaultBaseDao<ThirdCommunicationHttpPusherDbto> {

    /**
     * An empty id set returns an empty result without a query.
     */
    default List<ThirdCommunicationHttpPusherDbto> selectByPusherIds(Set<Integer> pusherIds) {
        return selectByIds(pusherIds);
    }
}
