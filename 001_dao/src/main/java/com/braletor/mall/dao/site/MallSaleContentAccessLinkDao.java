/*
 * Manages content access links. It looks a link up by its text, lists links of a content that are
 * not assigned, invalid or used, assigns a link to a user through a named mapper update, and reads
 * a per-content overview of remaining links from a named statement.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkDbto;
import com.braletor.mall.model.dto.ContentAccessLinkOverviewDto;

import java.util.List;
import java.util.Optional;

import org.springframework.transaction.annotation.Transactional;

public interface MallSaleContentAccessLinkDao extends SiteDefaultBaseDao<MallSaleContentAccessLinkDbto> {

    @Override
    default MallSaleContentAccessLinkDbto createEmptyInstance(){
        return new MallSaleContentAccessLinkDbto();
    }


	default Optional<MallSaleContentAccessLinkDbto> selectAccessByLink(String accessLink) {
		return selectOnlyOneByMap(MapParams.build("accessLink", accessLink));
	}

	/**
	 * Only links not assigned, not marked invalid and not used are returned, capped at limit rows
	 * from offset 0.
	 */
	default List<MallSaleContentAccessLinkDbto> selectUserUsefulByContent(int contentId, int limit) {
		return selectByMap(MapParams.build("contentId", contentId).param("assigned", false).param("invalidMarker", false).param("used", false).limit(0, limit));
	}

	/**
	 * True means this call changed exactly one row. Any count above one fails the assertion, so
	 * only 0 and 1 ever reach the return.
	 */
	@Transactional
	default boolean updateAssignedWhenNotById(int id,  int userId) {
		int result = this.getSqlSession().update("updateAssignedWhenNotById",MapParams.build("id",id).param("assignUserId",userId));

		//如果是0,表示已经是分配了;如果大于1,表示有不止一个数据,报异常
		AssertUtil.assertStoreSuccess(result<=1,"存储失败result:[%s]", result);
		return result == 1;
	}

	default List<MallSaleContentAccessLinkDbto> selectLizhiCouponListByContentId(int contentId, Optional<Boolean> invalidDateOptional, Optional<Boolean> assignMarkerOptional) {
    	return selectByMap(MapParams.build("contentId",contentId).paramIfPresent("invalidMarker",invalidDateOptional).paramIfPresent("assigned",assignMarkerOptional).descBy("f_create_date"));
	}

    default List<ContentAccessLinkOverviewDto> selectContentsSurplusUsefulOverview() {
	    return this.getSqlSession().selectList("selectContentsSurplusUsefulOverview");
    }
}
