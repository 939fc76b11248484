/*
 * Manages access links imported from ticket files, and per-user content access records. Import
 * runs in stages: siteCreateImportLizhiFromFileUrl downloads and parses a file, then stores a
 * ready task with counts and a single channel key. siteTriggerImportLizhiTask parses the file
 * again, moves the task to process, and publishes an ImportContentAccessLizhiTask event carrying
 * the tickets. runStudyAccessLizhiImport consumes that event on another thread, inserts links that
 * do not exist yet, writes progress every ten tickets, and finally marks the task success.
 * userAssignOneAccessLink claims an unassigned link for a user; most other methods delegate
 * directly to the DAOs or the stock and product services.
 */
package com.braletor.mall.service.impl;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.third.lizhi.model.TicketDto;
import com.braletor.framework.third.lizhi.util.TicketFactory;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.http.HttpResStatusUtil;
import com.braletor.framework.util.thread.ThreadAutoFollowMsg;
import com.braletor.mall.dao.site.MallSaleContentAccessLinkDao;
import com.braletor.mall.dao.site.MallSaleContentAccessLinkLizhiImportDao;
import com.braletor.mall.dao.site.MallSaleContentAccessUserDao;
import com.braletor.mall.dao.site.MallSaleProductStatisticsDao;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkDbto;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkLizhiImportDbto;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessUserDbto;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;
import com.braletor.mall.model.dto.ContentAccessLinkOverviewDto;
import com.braletor.mall.model.dto.UserStudyContentAccessOverviewDto;
import com.braletor.mall.model.event.ImportContentAccessLizhiTask;
import com.braletor.mall.model.type.ImportTaskStatusType;
import com.braletor.mall.model.type.LizhiCourseContentType;
import com.braletor.mall.service.ContentAccessService;
import com.braletor.mall.service.ProductContentService;
import com.braletor.mall.service.ProductService;
import com.braletor.mall.service.ProductStockService;
import com.braletor.mall.service.TradeService;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ContentAccessServiceImpl implements ContentAccessService {

    /**
     * Root folder for downloads; readTicketsFromFileUrl places temporary ticket files in its
     * lizhiImport subfolder.
     */
    @Value("${server.tomcat.basedir}")
    private String baseDir;


    @Autowired
    private ProductContentService productContentService;

    @Autowired
    private ProductStockService productStockService;

    @Autowired
    private ProductService productService;

    @Autowired
    private TradeService tradeService;

    @Autowired
    private ApplicationEventPublisher applicationEventPublisher;


    @Autowired
    private MallSaleContentAccessLinkLizhiImportDao mallSaleContentAccessLinkLizhiImportDao;

    @Autowired
    private MallSaleContentAccessLinkDao mallSaleContentAccessLinkDao;

    @Autowired
    private MallSaleContentAccessUserDao mallSaleContentAccessUserDao;

    @Autowired
    private MallSaleProductStatisticsDao mallSaleProductStatisticsDao;


    private Logger logger = LogManager.getLogger(ContentAccessServiceImpl.class);

    @Override
    public Optional<MallSaleContentAccessLinkLizhiImportDbto> queryLizhiImportTask(int importId) {
        return mallSaleContentAccessLinkLizhiImportDao.selectById(importId);
    }

    @Override
    @Transactional
    public MallSaleContentAccessLinkLizhiImportDbto siteTriggerImportLizhiTask(Integer importTaskId, LizhiCourseContentType lizhiType, String lizhiKey) {
        // The stored task is loaded first so the caller's type and key can be matched against it;
        // a mismatch raises a bad-request error before any download starts.
        MallSaleContentAccessLinkLizhiImportDbto importTask = getLizhiImportTask(importTaskId);

        //######### 参数校验
        AssertUtil.assertNoBadReq(importTask.matchLizhiType(lizhiType), Status.BadReq.unsupport, "参数:[%s]不合要求,请使用准确的lizhiType", lizhiType);
        AssertUtil.assertNoBadReq(importTask.matchLizhiKey(lizhiKey), Status.BadReq.unsupport, "参数:[%s]不合要求,请使用准确的lizhiKey", lizhiKey);

        MallSaleContentAccessLinkLizhiImportDbto newStatusUpdate = new MallSaleContentAccessLinkLizhiImportDbto();


        // The file is read before any status change, so a download or parse failure leaves the
        // task in fail rather than in process.
        List<TicketDto> tickets = null;
        try {
            tickets = readTicketsFromFileUrl(importTask.getImportUrl());
        } catch (Exception e) {
            String statusMessage = String.format("解析文件读取文件:[%s]失败", e.getMessage());
            logger.error(statusMessage, e);
            //#########  解析文件失败的处理方法
            newStatusUpdate.setStatus(importTask.getStatus().valiNext(ImportTaskStatusType.fail));
            newStatusUpdate.setStatusMessage(statusMessage);
            newStatusUpdate.valiUpdate();
            // The exception is caught rather than rethrown, so the transaction commits the fail
            // status and no import event is published.
            return mallSaleContentAccessLinkLizhiImportDao.updateSuccessThenResultById(importTaskId, newStatusUpdate, "荔枝导入id:[%s]不存在");
        }

        //######## 此处,更改状态已经开始导入, 非导入结束
        newStatusUpdate.setStatus(importTask.getStatus().valiNext(ImportTaskStatusType.process));
        newStatusUpdate.setStatusMessage("导入中...");
        MallSaleContentAccessLinkLizhiImportDbto result = mallSaleContentAccessLinkLizhiImportDao.updateSuccessThenResultById(importTaskId, newStatusUpdate, "荔枝导入id:[%s]不存在");

        // The parsed tickets travel inside the event, so the listener works from memory and does
        // not download the file again.
        applicationEventPublisher.publishEvent(new ImportContentAccessLizhiTask(tickets, importTask));


        return result;
    }


    /**
     * 下载,读取file返回来,
     * 设计到文件IO
     */
    private List<TicketDto> readTicketsFromFileUrl(String fileUrl) {
        // The temp file is named baseDir/lizhiImport/<current millis>.lizhiImport; mkdirs creates
        // the folder on first use, and its boolean result is not checked.
        File dir = new File(baseDir);
        dir = new File(dir, "lizhiImport");
        dir.mkdirs();
        File tempFile = new File(dir, System.currentTimeMillis() + ".lizhiImport");
        // The download goes to the temp path, and the returned File is what gets parsed and later
        // deleted.
        File file = HttpResStatusUtil.readResUrlAsFile(fileUrl, tempFile.getAbsolutePath());
        //######### 读取文件
        List<TicketDto> tickets = TicketFactory.readFromString(file);

        //######### 删除文件
        file.delete();
        return tickets;
    }


    @Override
    @Transactional
    public MallSaleContentAccessLinkLizhiImportDbto siteCreateImportLizhiFromFileUrl(Integer contentId, String fileUrl) {
        //######### 下载,读取file返回来,

        List<TicketDto> tickets = readTicketsFromFileUrl(fileUrl);

        // Only valid tickets count, and they must all share exactly one channel. For example,
        // valid tickets with channels A, A, B give [A, B], and the second assertion rejects the
        // file as ambiguous.
        List<String> channels = tickets.stream().filter(TicketDto::isValid).map(TicketDto::getChannel).distinct().collect(Collectors.toList());
        AssertUtil.assertNoBadReq(channels.size() != 0, Status.BadReq.noReq, "文件中没有对应有荔枝渠道的数据");
        AssertUtil.assertNoBadReq(channels.size() == 1, Status.BadReq.ambiguousReq, "文件中存在多个荔枝栏目%s不确定用哪个", channels);

        MallSaleContentAccessLinkLizhiImportDbto newImport = new MallSaleContentAccessLinkLizhiImportDbto();
        //####### 内容属性
        newImport.setImportUrl(fileUrl);
        newImport.setContentId(contentId);
        newImport.setStatus(ImportTaskStatusType.ready);
        newImport.setStatusMessage("准备就绪");

        //##### 文件统计
        newImport.setItemNum((int) tickets.stream().filter(TicketDto::isValid).count());
        newImport.setUnUsedNum((int) tickets.stream().filter(TicketDto::isValid).filter(TicketDto::isNotUsed).count());
        newImport.setUsedNum((int) tickets.stream().filter(TicketDto::isValid).filter(TicketDto::isUsed).count());
        // The price comes from the first valid ticket and falls back to null when there is none.
        newImport.setFirstTicketPrice(tickets.stream().filter(TicketDto::isValid).findFirst().map(TicketDto::getIntPrice).orElse(null));
        List<String> channelKeys = tickets.stream().filter(TicketDto::isValid).map(TicketDto::getChannel).distinct().collect(Collectors.toList());
        // Unlike the check above, this failure attaches the channel list and the pending task as
        // details on the BadReqException.
        AssertUtil.assertNormal(channelKeys.size() <= 1, () -> new BadReqException(Status.BadReq.ambiguousReq, "一个导入文件只允许一个荔枝channal不允许有多个,:%s", channelKeys).detail("channelKeys", channelKeys).detail("importTask", newImport));
        Optional<TicketDto> firstTicketOptional = tickets.stream().filter(TicketDto::isValid).findFirst();
        // The target URL and channel key come from the first valid ticket, and the type is always
        // set to channel; the same key and type are later copied onto every imported link.
        firstTicketOptional.ifPresent(ticket -> {
            newImport.setTargetContentUrl(ticket.getTargetUrl());
            newImport.setLizhiKey(ticket.getChannel());
            newImport.setLizhiType(LizhiCourseContentType.channel);
        });


        //########  保存导入任务
        newImport.valiInsert();
        return mallSaleContentAccessLinkLizhiImportDao.insertSuccessThenResult(newImport);
    }


    @EventListener
    @Async
    @ThreadAutoFollowMsg
    public void runStudyAccessLizhiImport(ImportContentAccessLizhiTask importLizhiTask) {

        // Tickets that are invalid or already used are dropped here, so they neither create links
        // nor count as handled.
        List<TicketDto> tickets = importLizhiTask.getTickets().stream().filter(TicketDto::isValid).filter(TicketDto::isNotUsed)//筛选出正确的,未使用的
                .collect(Collectors.toList());
        MallSaleContentAccessLinkLizhiImportDbto importTask = importLizhiTask.getImportResult();
        // Progress is written to the task row in batches of this many tickets rather than once per
        // ticket.
        int sectionSize = 10;//10个更新一次
        int contentId = importTask.getContentId();
        MallSaleContentAccessLinkLizhiImportDbto newStatus = importTask.createNewStatusCount();
        for (int i = 0; i < tickets.size(); i++) {

            // Every remaining ticket adds to the handled count, but the new-record count grows
            // only when a link was actually inserted; existing or conflicting access URLs are not
            // counted.
            newStatus.moreHandleNum();
            //######### 处理单个
            if (importNotExist(contentId, importTask, tickets.get(i)).isPresent()) {
                newStatus.moreNewRecordNum();
            }
            // 简单的批量更新
            if (i % sectionSize == 0) {
                newStatus.valiUpdate();
                mallSaleContentAccessLinkLizhiImportDao.updateSuccessThenResultById(importTask.getId(), newStatus, "修改荔枝权限导入id:[%s]失败的问题");
                // After each write the task is read again, and a fresh counter object is built
                // from the stored row for the next batch.
                newStatus = getLizhiImportTask(importTask.getId()).createNewStatusCount();
            }
        }

        //####### 刷新最后剩余的
        mallSaleContentAccessLinkLizhiImportDao.updateSuccessThenResultById(importTask.getId(), newStatus, "修改荔枝权限导入id:[%s]失败的问题");

        //####### 最终结束
        newStatus = new MallSaleContentAccessLinkLizhiImportDbto();
        newStatus.setStatus(ImportTaskStatusType.success);
        newStatus.setStatusMessage("导入成功了");
        mallSaleContentAccessLinkLizhiImportDao.updateSuccessThenResultById(importTask.getId(), newStatus, "修改荔枝权限导入id:[%s]失败的问题");
    }


    /**
     * @return 如果返回值有, 表示一个新的记录
     */
    private Optional<MallSaleContentAccessLinkDbto> importNotExist(int contentId, MallSaleContentAccessLinkLizhiImportDbto importTask, TicketDto ticket) {
        // The access URL is the lookup key for whether a ticket was imported earlier, so running
        // the same file again adds no duplicate links.
        Optional<MallSaleContentAccessLinkDbto> accessOptional = mallSaleContentAccessLinkDao.selectAccessByLink(ticket.getAccessUrl());
        //########## 如果不存在,才插入
        if (!accessOptional.isPresent()) {
            MallSaleContentAccessLinkDbto accessLink = MallSaleContentAccessLinkDbto.createFromTicket(contentId, ticket);
            //###### 补充导入相关的的参数

            accessLink.setLizhiKey(importTask.getLizhiKey());
            accessLink.setLizhiType(importTask.getLizhiType());
            try {
                accessLink.valiInsert();
                MallSaleContentAccessLinkDbto record = mallSaleContentAccessLinkDao.insertSuccessThenResult(accessLink);
                return Optional.of(record);
            } catch (DuplicateKeyException e) {
                logger.error("在添加荔枝权限链接的时候出现冲突，可以忽略错误", e);
            }

        }
        return Optional.empty();
    }

    @Override
    public Optional<MallSaleContentAccessUserDbto> queryAccessByUserContent(int userId, int contentId) {
        // When a user has several records for one content, the one with the highest id is
        // returned; no records gives an empty result.
        List<MallSaleContentAccessUserDbto> records = mallSaleContentAccessUserDao.selectByUserContent(userId, contentId);
        //####### 按照最新的排列
        Optional<MallSaleContentAccessUserDbto> accessOptional = records.stream().sorted(Comparator.comparing(AbstractDbtoEntity::getId)
                .reversed())
                .findFirst();
        return accessOptional;
    }

    @Override
    public TradeService showTradeService() {
        return tradeService;
    }

    @Override
    public ProductContentService showProductContentService() {
        return productContentService;
    }

    @Override
    public Optional<MallSaleContentAccessLinkDbto> userAssignOneAccessLink(int contentId, int userId) {
        // At most 50 usable links are fetched as candidates, and at most 5 claim attempts are made
        // from them.
        int size = 50;
        int tryTimeLimit = 5;

        List<MallSaleContentAccessLinkDbto> haveRecords = mallSaleContentAccessLinkDao.selectUserUsefulByContent(contentId, size);
        if (haveRecords.size() == 0) {//没有可用的记录
            return Optional.empty();
        }

        //###### 被应用位置,执行尝试分配,如果有被分配过, 就尝试下一个,直到分配成功或者尝试次数到达上限
        boolean success = false;
        int tryTime = 0;
        while (!success && !haveRecords.isEmpty()) {
            tryTime++;
            // Taking a random candidate instead of the first makes it less likely that concurrent
            // callers all race for the same row.
            int randomIndex = RandomUtils.nextInt(haveRecords.size());
            // The candidate is removed from the list, so a failed claim is never tried again in
            // this call.
            MallSaleContentAccessLinkDbto useRecord = haveRecords.remove(randomIndex);
            // Per the comment above, this conditional update claims the row only if it is not yet
            // assigned; false means another caller got it first.
            success = mallSaleContentAccessLinkDao.updateAssignedWhenNotById(useRecord.getId(), userId);
            if (success) {
                // The link is read again after the claim, so the returned object shows its stored
                // assigned state.
                return Optional.of(getAccessLink(useRecord.getId()));
            }
            // After 5 failed claims the method gives up, even if candidates remain. With fewer
            // than 5 candidates the loop instead ends when the list empties and falls through to
            // the empty result below.
            if (tryTime >= tryTimeLimit) {
                logger.info("经过:[{}]次尝试都没有找到适合的权限", tryTime);
                return Optional.empty();
            }

        }
        return Optional.empty();


    }

    @Override
    public MallSaleContentAccessUserDbto addUserContentAccess(MallSaleContentAccessUserDbto record) {
        // The record is validated before insert, and the stored row is returned.
        record.valiInsert();
        return mallSaleContentAccessUserDao.insertSuccessThenResult(record);
    }

    @Override
    public MallSaleContentAccessUserDbto getUserContentAccess(int recordId) {
        // The message template is filled with the record id when no row is found.
        return mallSaleContentAccessUserDao.selectHaveDataById(recordId, "用户内容学习权限:id[%s]数据不存在");
    }

    @Override
    public MallSaleContentAccessUserDbto setUserContentAccess(int recordId, MallSaleContentAccessUserDbto record) {
        // The update record is validated, then applied to the row with the given id; the updated
        // row is returned.
        record.valiUpdate();
        return mallSaleContentAccessUserDao.updateSuccessThenResultById(recordId, record, "修改用户内容学习权限:id[%s]数据不存在");
    }

    @Override
    public Optional<MallSaleContentAccessLinkDbto> queryAccessLink(int linkId) {
        return mallSaleContentAccessLinkDao.selectById(linkId);
    }

    @Override
    public List<MallSaleContentAccessLinkDbto> queryAccessLinks(Set<Integer> linkIds) {
        return mallSaleContentAccessLinkDao.selectByIds(linkIds);
    }

    @Override
    public List<MallSaleContentAccessUserDbto> queryUsersContentAccessList(Set<Integer> userIds) {
        return mallSaleContentAccessUserDao.selectAccessByUsers(userIds);
    }

    @Override
    public void deductSurplusAndUpdateStatistics(int productId, int increment) {
        // The stock row is found from the product, the stock's surplus is reduced by increment,
        // and the product statistics are then increased by the same increment.
        MallSaleProductStockDbto productStock = productStockService.getStockFromContentProduct(productId);
        productStockService.deductSurplus(productStock.getId(), increment);
        productService.handleStatisticsIncrement(productId, increment);

    }

    @Override
    public List<MallSaleContentAccessLinkDbto> queryLizhiAccessListByContentId(int contentId, Optional<Boolean> invalidOptional, Optional<Boolean> assignedOptional) {
        return mallSaleContentAccessLinkDao.selectLizhiCouponListByContentId(contentId, invalidOptional, assignedOptional);
    }

    @Override
    public void delLizhiAccess(int accessId) {
        // The existence check comes first, so deleting an unknown id raises the not-found message
        // instead of silently doing nothing.
        mallSaleContentAccessLinkDao.selectHaveDataById(accessId, "优惠券id:[%s]不存在");
        mallSaleContentAccessLinkDao.deleteById(accessId);
    }

    @Override
    public MallSaleContentAccessLinkDbto setLizhiAccessInvalid(int accessId) {
        MallSaleContentAccessLinkDbto contentAccessLink = mallSaleContentAccessLinkDao.selectHaveDataById(accessId, "优惠券id:[%s]不存在");
        //######### 校验
        AssertUtil.assertNoBadReq(contentAccessLink.ifNotInvalidMarker(), Status.BadReq.illParam, "优惠券id:[%s]已失效，不能再设置失效", accessId);

        // The update record sets only the invalid marker, and it is validated before being written
        // to the row with the given id.
        MallSaleContentAccessLinkDbto record = new MallSaleContentAccessLinkDbto();
        record.setInvalidMarker(true);
        record.valiUpdate();//校验
        return mallSaleContentAccessLinkDao.updateSuccessThenResultById(accessId, record, "优惠券id:[%s]不存在");
    }

    @Override
    public List<ContentAccessLinkOverviewDto> queryImportedContentsAccessLinkOverview() {
        // Each overview row has fillMatchNumType applied before the list is returned.
        return mallSaleContentAccessLinkDao.selectContentsSurplusUsefulOverview()
                .stream()
                .peek(ContentAccessLinkOverviewDto::fillMatchNumType)
                .collect(Collectors.toList());
    }


    @Override
    public List<UserStudyContentAccessOverviewDto> queryUserContentAccessOverviewList(Optional<Integer> minStudyNumOptional, Optional<Integer> maxStudyNumOptional, Optional<Set<Integer>> productIdsOptional, Optional<Set<Integer>> userIdsOptional) {

        // All filters are optional and are passed unchanged to the DAO, which builds the query
        // from whichever are present.
        return mallSaleContentAccessUserDao.selectUserOverviews(minStudyNumOptional, maxStudyNumOptional, productIdsOptional, userIdsOptional);
    }
}
