/*
 * Declares the operations on paid content: Lizhi access-link import tasks, the access links
 * themselves and each user's access to a content. Query methods return Optional or lists, and the
 * two default get methods wrap the matching query and throw BadReqException with noData when it
 * finds nothing. A caller uses a query where a missing record is normal and a get where it is an
 * error.
 */
package com.braletor.mall.service;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkDbto;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkLizhiImportDbto;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessUserDbto;
import com.braletor.mall.model.dto.ContentAccessLinkOverviewDto;
import com.braletor.mall.model.dto.UserStudyContentAccessOverviewDto;
import com.braletor.mall.model.type.LizhiCourseContentType;
import com.braletor.mall.service.ProductContentService;
import com.braletor.mall.service.TradeService;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Paid content: Lizhi access-link imports, the links and the users' access to content.
 */
public interface ContentAccessService {

    Optional<MallSaleContentAccessLinkLizhiImportDbto> queryLizhiImportTask(int importId);

    /**
     * importTaskId is a boxed Integer while lizhiType names the Lizhi content kind, and channel is
     * its only value.
     */
    MallSaleContentAccessLinkLizhiImportDbto siteTriggerImportLizhiTask(Integer importTaskId, LizhiCourseContentType lizhiType, String lizhiKey);

    MallSaleContentAccessLinkLizhiImportDbto siteCreateImportLizhiFromFileUrl(Integer contentId, String fileUrl);

    Optional<MallSaleContentAccessUserDbto> queryAccessByUserContent(int userId, int contentId);

    /**
     * This and the next method give callers the TradeService and ProductContentService this
     * service works with.
     */
    TradeService showTradeService();

    ProductContentService showProductContentService();

    Optional<MallSaleContentAccessLinkDbto> userAssignOneAccessLink(int contentId, int userId);

    MallSaleContentAccessUserDbto addUserContentAccess(MallSaleContentAccessUserDbto record);

    MallSaleContentAccessUserDbto getUserContentAccess(int recordId);

    MallSaleContentAccessUserDbto setUserContentAccess(int recordId, MallSaleContentAccessUserDbto record);

    Optional<MallSaleContentAccessLinkDbto> queryAccessLink(int linkId);

    List<MallSaleContentAccessLinkDbto> queryAccessLinks(Set<Integer> linkIds);

    List<MallSaleContentAccessUserDbto> queryUsersContentAccessList(Set<Integer> userIds);

    void deductSurplusAndUpdateStatistics(int productId, int increment);

    /**
     * The two Optional flags select links by their invalid and assigned state.
     */
    List<MallSaleContentAccessLinkDbto> queryLizhiAccessListByContentId(int contentId, Optional<Boolean> invalidOptional, Optional<Boolean> assignedOptional);

    void delLizhiAccess(int accessId);

    MallSaleContentAccessLinkDbto setLizhiAccessInvalid(int accessId);

    List<ContentAccessLinkOverviewDto> queryImportedContentsAccessLinkOverview();

    List<UserStudyContentAccessOverviewDto> queryUserContentAccessOverviewList(Optional<Integer> minStudyNumOptional, Optional<Integer> maxStudyNumOptional, Optional<Set<Integer>> productIdsOptional, Optional<Set<Integer>> userIdsOptional);

    /**
     * An empty query result becomes BadReqException noData, and the message carries the import id.
     */
    default MallSaleContentAccessLinkLizhiImportDbto getLizhiImportTask(int importId) {
        return queryLizhiImportTask(importId).orElseThrow(() -> new BadReqException(Status.BadReq.noData, "荔枝导入任务id:[%s]不存在", importId));
    }

    /**
     * Works the same way for access links: a missing link id throws noData with the id in the
     * message.
     */
    default MallSaleContentAccessLinkDbto getAccessLink(int linkId) {
        return queryAccessLink(linkId).orElseThrow(() -> new BadReqException(Status.BadReq.noData, "访问链接id:[%s]不存在", linkId));
    }
}
