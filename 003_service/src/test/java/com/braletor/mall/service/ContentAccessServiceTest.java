/*
 * Tests ContentAccessService against the site database: it imports access links from a ticket file
 * through a task that runs on its own thread, refuses files that mix channels, hands out one free
 * link per user, records a user's content access, and deducts product stock. Each test starts from
 * emptied access, import, product, stock and statistics tables, so rows from one test never reach
 * the next. The import test has to trigger the task before it polls, because the imported links
 * only appear once the task reaches success.
 */
package com.braletor.mall.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkDbto;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkLizhiImportDbto;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessUserDbto;
import com.braletor.mall.model.dto.ContentAccessLinkOverviewDto;
import com.braletor.mall.model.type.ImportTaskStatusType;
import com.braletor.mall.model.type.LizhiAccessSurplusType;
import com.braletor.mall.model.type.LizhiCourseContentType;

/** Lizhi access-link imports and their stock (18), and the users' access to paid content (19). */
class ContentAccessServiceTest extends ServiceTestSupport {

    /**
     * Content id used by every link, task and access row these tests create, so queries by this
     * content find exactly those rows.
     */
    private static final int CONTENT = 3;

    @Autowired
    private ContentAccessService contentAccessService;

    @BeforeEach
    void clearAccess() {
        // Product, stock and statistics tables are emptied too, so the sale test can insert
        // product 30 with fixed ids each time.
        clearSite("t_mall_sale_content_access_link", "t_mall_sale_content_access_link_lizhi_import", "t_mall_sale_content_access_user",
                "t_mall_sale_product", "t_mall_sale_product_stock", "t_mall_sale_product_statistics");
    }

    /**
     * Writes the lines as UTF-8 to a temporary file and returns its file: URI, which the service
     * then reads as the import file URL.
     */
    private String ticketFile(String... lines) throws Exception {
        File file = File.createTempFile("tickets", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return file.toURI().toString();
    }

    @Test
    void ticketFileIsImportedOnItsOwnThread() throws Exception {
        // The header line and the unparseable last line are not counted: of the three data rows
        // the used column reads false, 0 and true, giving 3 items of which 2 are unused.
        String url = ticketFile("accessUrl,channel,targetUrl,price,used", "http://lz.example/a1,ch1,http://lz.example/c,990,false",
                "http://lz.example/a2,ch1,http://lz.example/c,990,0", "http://lz.example/a3,ch1,http://lz.example/c,990,true", "broken line");
        MallSaleContentAccessLinkLizhiImportDbto task = contentAccessService.siteCreateImportLizhiFromFileUrl(CONTENT, url);
        assertEquals(ImportTaskStatusType.ready, task.getStatus());
        assertEquals(3, task.getItemNum());
        assertEquals(2, task.getUnUsedNum());
        assertEquals("ch1", task.getLizhiKey());
        // Triggering with a channel other than the file's own key ch1 is refused; with ch1 the
        // task moves from ready to process.
        assertThrows(BadReqException.class, () -> contentAccessService.siteTriggerImportLizhiTask(task.getId(), LizhiCourseContentType.channel, "ch2"));
        assertEquals(ImportTaskStatusType.process, contentAccessService.siteTriggerImportLizhiTask(task.getId(), LizhiCourseContentType.channel, "ch1").getStatus());
        // The import runs on another thread, so the test polls up to 50 times at 100 ms, about
        // five seconds, before it asserts success.
        for (int i = 0; i < 50 && contentAccessService.getLizhiImportTask(task.getId()).getStatus() != ImportTaskStatusType.success; i++) {
            Thread.sleep(100);
        }
        assertEquals(ImportTaskStatusType.success, contentAccessService.getLizhiImportTask(task.getId()).getStatus());
        // With both optional filters set to false, the query returns the 2 links that came from
        // unused rows; with only 2 in stock, the overview reports the lack level.
        List<MallSaleContentAccessLinkDbto> links = contentAccessService.queryLizhiAccessListByContentId(CONTENT, Optional.of(false), Optional.of(false));
        assertEquals(2, links.size());
        ContentAccessLinkOverviewDto overview = contentAccessService.queryImportedContentsAccessLinkOverview().get(0);
        assertEquals(2, overview.getCount());
        assertEquals(LizhiAccessSurplusType.lack, overview.getSurplusLevel());
        contentAccessService.setLizhiAccessInvalid(links.get(0).getId());
        // Marking the same link invalid a second time fails with illParam.
        assertTrue(assertThrows(BadReqException.class, () -> contentAccessService.setLizhiAccessInvalid(links.get(0).getId())).matchStatus(Status.BadReq.illParam));
    }

    @Test
    void fileOfTwoChannelsIsRefused() throws Exception {
        // The two data rows name ch1 and ch2, so the file has no single channel key and creating
        // the task fails with ambiguousReq.
        String url = ticketFile("http://lz.example/b1,ch1,http://lz.example/c,990,false", "http://lz.example/b2,ch2,http://lz.example/c,990,false");
        assertTrue(assertThrows(BadReqException.class, () -> contentAccessService.siteCreateImportLizhiFromFileUrl(CONTENT, url)).matchStatus(Status.BadReq.ambiguousReq));
    }

    @Test
    void userGetsOneFreeLinkAndTheSaleIsCounted() {
        // Exactly one unassigned, unused and valid link exists for the content, so user 7 gets it
        // and user 8 finds none.
        site.update("INSERT INTO t_mall_sale_content_access_link (f_access_link, f_content_id, f_assigned, f_used, f_invalid_marker, f_price)"
                + " VALUES ('http://lz.example/u1', ?, 0, 0, 0, 990)", CONTENT);
        MallSaleContentAccessLinkDbto link = contentAccessService.userAssignOneAccessLink(CONTENT, 7).get();
        assertEquals(7, link.getAssignUserId());
        assertFalse(contentAccessService.userAssignOneAccessLink(CONTENT, 8).isPresent());
        // Once the only link is assigned, the overview reports the none surplus level.
        assertEquals(LizhiAccessSurplusType.none, contentAccessService.queryImportedContentsAccessLinkOverview().get(0).getSurplusLevel());

        // The access row for user 7 points at the assigned link and at product 30, the same
        // product the stock rows below use.
        MallSaleContentAccessUserDbto access = new MallSaleContentAccessUserDbto();
        access.setUserId(7);
        access.setContentId(CONTENT);
        access.setProductId(30);
        access.setAccessLinkId(link.getId());
        access.setAccessLinkUrl(link.getAccessLink());
        access.setOwedAccessLink(false);
        MallSaleContentAccessUserDbto stored = contentAccessService.addUserContentAccess(access);
        assertEquals(stored.getId(), contentAccessService.queryAccessByUserContent(7, CONTENT).get().getId());
        // With the first filter at 1 the overview list holds the stored row, and with it at 2 the
        // list is empty.
        assertEquals(1, contentAccessService.queryUserContentAccessOverviewList(Optional.of(1), Optional.empty(), Optional.empty(), Optional.empty()).size());
        assertTrue(contentAccessService.queryUserContentAccessOverviewList(Optional.of(2), Optional.empty(), Optional.empty(), Optional.empty()).isEmpty());

        // Product 30 starts with 1 unit both in its stock row and in its total, so one deduction
        // brings both to 0 and a second deduction fails with hitLimit.
        site.update("INSERT INTO t_mall_sale_product_stock (f_product_id, f_surplus_stock_num, f_norm_delete) VALUES (30, 1, 0)");
        site.update("INSERT INTO t_mall_sale_product (f_id, f_title, f_total_surplus_stock_num) VALUES (30, 'Course', 1)");
        contentAccessService.deductSurplusAndUpdateStatistics(30, 1);
        assertEquals(0, site.queryForObject("SELECT f_surplus_stock_num FROM t_mall_sale_product_stock WHERE f_product_id = 30", Integer.class));
        assertEquals(0, site.queryForObject("SELECT f_total_surplus_stock_num FROM t_mall_sale_product WHERE f_id = 30", Integer.class));
        assertTrue(assertThrows(BadReqException.class, () -> contentAccessService.deductSurplusAndUpdateStatistics(30, 1)).matchStatus(Status.BadReq.hitLimit));
    }
}
