/*
 * Lists index pages with optional deprecated and useStatus filters, sorted ascending by useSorter.
 * It also adds a keyword search when the current thread carries keywords for the
 * listIndexPageFilter type. Those keywords come from the injected ThreadKeywordLikeFilter and are
 * matched against the numeric id column and three text columns. Everything else is inherited from
 * the mall's site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallIndexPageDao;
import com.braletor.mall.model.dbto.site.MallIndexPageDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MallIndexPageDaoImpl
        extends SiteDefaultBaseDaoImpl<MallIndexPageDbto>
        implements MallIndexPageDao {

    @Autowired
    private ThreadKeywordLikeFilter threadKeywordLikeFilter;

    @Override
    public String getNamespace() {
        return MallIndexPageDao.class.getName();
    }

    @Override
    public List<MallIndexPageDbto> selectPageList(Optional<Boolean> deprecatedOptional,
                                                  Optional<Boolean> useStatusOptional) {
        MapParams params = MapParams.build()
                .paramIfPresent("deprecated", deprecatedOptional)
                .paramIfPresent("useStatus", useStatusOptional)
                .ascBy(nameFromJava("useSorter"));
        // The chained calls act on params itself, and their result is not reassigned, so the
        // keyword filters are in place when selectByMap runs. With no keywords present, only the
        // optional filters and the ordering apply.
        threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listIndexPageFilter.name())
                .ifPresent(keywords -> {
                    params
                            .multiFilterNumeric("f_id")
                            .multiFilterString("f_marker", "f_page_title", "f_name")
                            .multiFilterMatch(keywords);
                });
        return selectByMap(params);
    }
}
