/*
 * Site-database DAO for special priority products, adding an ordered listing of all entries.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.SpecialPriorityProductDbto;

import java.util.List;

/**
 * (SpecialPriorityProductDao)表数据库访问层
 */
public interface SpecialPriorityProductDao extends SiteDefaultBaseDao<SpecialPriorityProductDbto> {

    /**
     * Every priority entry, by its sorter ascending.
     */
    default List<SpecialPriorityProductDbto> selectSortedList() {
        // useSorter is mapped through nameFromJava while f_id is a raw column; the id tiebreak
        // keeps entries with equal sorters in a stable order.
        return selectByMap(MapParams.build().ascBy(nameFromJava("useSorter")).ascBy("f_id"));
    }
}
