/*
 * Tests the generic row operations of the base DAOs against the test databases, and checks that
 * the mapper generator reproduces the committed mapper files. Each test first empties the tables
 * it writes, so the results depend only on the rows it inserts. The order test covers missing-id
 * errors and their messages, partial updates, nulling a field, mapping Java names to columns, the
 * single-match rule and repeat deletes. The other tests cover clearing a refund order's due date
 * and finding site configuration by site id in the paas database.
 */
package com.braletor.mall.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.exception.BadReqGetNoDataException;
import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.paas.SiteSystemConfigDao;
import com.braletor.mall.dao.site.TradeNormOrderDao;
import com.braletor.mall.dao.site.TradeNormRefundOrderDao;
import com.braletor.mall.dao.template.MallSqlcreater;
import com.braletor.mall.model.dbto.paas.SiteSystemConfigDbto;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;
import com.braletor.mall.model.dbto.site.TradeNormRefundOrderDbto;
import com.braletor.mall.model.type.TradeNormRefundOrderStatusType;
import com.braletor.mall.model.type.TradeOrderStatusType;

/** The generic row operations (job 41) and the mapper generator. */
class BaseDaoRulesTest extends DaoTestSupport {

    @Autowired
    private TradeNormOrderDao tradeNormOrderDao;
    @Autowired
    private TradeNormRefundOrderDao tradeNormRefundOrderDao;
    @Autowired
    private SiteSystemConfigDao siteSystemConfigDao;

    /**
     * Inserts an order and returns the stored row. The site marker is "m" plus the amount, so two
     * orders of 100 both carry m100.
     */
    private TradeNormOrderDbto order(int amount, TradeOrderStatusType status) {
        TradeNormOrderDbto order = new TradeNormOrderDbto();
        order.setTotalAmount(amount);
        order.setTradeStatus(status);
        order.setSiteMarker("m" + amount);
        return tradeNormOrderDao.insertSuccessThenResult(order);
    }

    @Test
    void rowOperationsCheckTheRowsTheyTouch() {
        clearSite("t_trade_norm_order");
        TradeNormOrderDbto order = order(100, TradeOrderStatusType.create);
        // Asks for the id one above the only row in the emptied table, so that id has no row.
        BadReqException missing = assertThrows(BadReqException.class, () -> tradeNormOrderDao.selectHaveDataById(order.getId() + 1, "订单:[%s]不存在"));
        assertTrue(missing.matchStatus(Status.BadReq.noData));
        // The %s in the template is filled with the missing id. With an order id of 7, the lookup
        // of 8 gives 订单:[8]不存在.
        assertEquals("订单:[" + (order.getId() + 1) + "]不存在", missing.getMessage());

        TradeNormOrderDbto update = new TradeNormOrderDbto();
        update.setTradeStatus(TradeOrderStatusType.cancel);
        TradeNormOrderDbto cancelled = tradeNormOrderDao.updateSuccessThenResultById(order.getId(), update, "订单:[%s]不存在");
        assertEquals(TradeOrderStatusType.cancel, cancelled.getTradeStatus());
        // The amount stays 100 even though the update bean never set it, so unset fields are left
        // as stored.
        assertEquals(100, cancelled.getTotalAmount());
        // Updating an absent id fails with the same kind of error as selecting one.
        assertThrows(BadReqException.class, () -> tradeNormOrderDao.updateSuccessThenResultById(order.getId() + 1, update, "订单:[%s]不存在"));

        // Takes the Java property name, which nameFromJava maps to the column f_site_marker.
        tradeNormOrderDao.updateFieldNullById(order.getId(), "siteMarker");
        assertNull(tradeNormOrderDao.selectById(order.getId()).get().getSiteMarker());
        assertEquals("f_site_marker", tradeNormOrderDao.nameFromJava("siteMarker"));
        // An unknown property name is refused with a RuntimeException instead of being passed into
        // SQL.
        assertThrows(RuntimeException.class, () -> tradeNormOrderDao.nameFromJava("noSuchField"));

        // A second order with the same amount makes the totalAmount filter match two rows.
        order(100, TradeOrderStatusType.create);
        // Two matches count as a server-side bug status, not as a bad request.
        assertEquals(Status.Busy.bug, assertThrows(ServerException.class,
                () -> tradeNormOrderDao.selectOnlyOneByMap(MapParams.build("totalAmount", 100))).getStatus());
        tradeNormOrderDao.deleteHaveDataById(order.getId(), "订单:[%s]不存在");
        // Deleting the same id a second time finds no row and throws BadReqGetNoDataException.
        assertThrows(BadReqGetNoDataException.class, () -> tradeNormOrderDao.deleteHaveDataById(order.getId(), "订单:[%s]不存在"));
    }

    @Test
    void styleTwoDaoReadsDueRowsAndClearsTheirDate() {
        clearSite("t_trade_norm_refund_order");
        TradeNormRefundOrderDbto refund = new TradeNormRefundOrderDbto();
        refund.setStatus(TradeNormRefundOrderStatusType.toAudit);
        // Dated 60000 ms (one minute) in the past, so the row is already due when the query uses
        // the current time.
        refund.setAutoSwitchStatusDate(new Date(System.currentTimeMillis() - 60000));
        refund = tradeNormRefundOrderDao.insertSuccessThenResult(refund);
        assertEquals(1, tradeNormRefundOrderDao.selectTriggerAutoSwitchDate(new Date()).size());
        tradeNormRefundOrderDao.updateAutoSwitchStatusDataNullById(refund.getId());
        // After the date is nulled the row no longer qualifies, so the same query comes back
        // empty.
        assertTrue(tradeNormRefundOrderDao.selectTriggerAutoSwitchDate(new Date()).isEmpty());
    }

    @Test
    void paasRowsAreFoundBySite() {
        // clearSite only reaches the site database, so the paas table is emptied here through its
        // own data source.
        new JdbcTemplate(paasDataSource).update("DELETE FROM t_site_system_config");
        SiteSystemConfigDbto config = new SiteSystemConfigDbto();
        config.setSiteId(42);
        config.setAdminDomain("admin.example");
        siteSystemConfigDao.insertSuccessThenResult(config);
        assertEquals("admin.example", siteSystemConfigDao.selectHaveDataBySiteId(42, "商家:[%s]没有配置").getAdminDomain());
        // A site with no row gives an empty Optional here, while the HaveData variant below throws
        // with 43 filled into the template.
        assertFalse(siteSystemConfigDao.selectBySiteId(43).isPresent());
        assertEquals("商家:[43]没有配置", assertThrows(BadReqException.class,
                () -> siteSystemConfigDao.selectHaveDataBySiteId(43, "商家:[%s]没有配置")).getMessage());
    }

    @Test
    void generatorWritesTheMappersThatAreCommitted() throws Exception {
        // Runs the generator. The generated files compared next are read from the directory that
        // holds the template package resources.
        MallSqlcreater.main(new String[0]);
        String generated = new File(MallSqlcreater.class.getResource("/com/braletor/mall/dao/template").toURI()).getPath();
        // Each committed mapper must match the generated one byte for byte, both decoded with the
        // platform charset. The mapper path serves as the failure message.
        for (String mapper : new String[] {"site/mapper/TradeNormOrderDao.xml", "paas/mapper/SiteSystemConfigDao.xml"}) {
            assertEquals(new String(Files.readAllBytes(Paths.get("src/main/resources/com/braletor/mall/dao/" + mapper))),
                    new String(Files.readAllBytes(Paths.get(generated, mapper))), mapper);
        }
    }
}
