package com.braletor.mall.dao.site;

import java.util.List;
import java.util.Map;

public interface DynamicSqlViewPageDao {
    List<Map<String, Object>> selectByDynamicSqlView(String sqlStatement);

    /**
     * The id is qualified with this interface's full name, e.g.
     * "com.braletor.mall.dao.site.DynamicSqlViewPageDao.selectByDynamicSqlView".
     */
    default String createStatement(String id) {
        return getNamespace() + "." + id;
    }

    default String getNamespace() {
        return DynamicSqlViewPageDao.class.getName();
    }
}
