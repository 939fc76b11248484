/*
 * Builds each service test on a Spring context made from MallApplication, with one JdbcTemplate on
 * the site database and one on the paas database. Before each test it binds the test thread to
 * site 1, upserts that site's t_site row and rewrites its single t_site_auto_trigger_config row
 * with 600-second timings and an apply number of 3. After each test it unbinds the thread.
 * Subclasses empty their own tables from their setup with clearSite or clearPaas.
 */
package com.braletor.mall.service;

import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

import com.braletor.framework.auth.util.SiteIdThreadHold;
import com.braletor.mall.start.MallApplication;

/**
 * The services as the start makes them, working for site 1, which has a site row and its automation timings. Each test
 * clears the tables it names.
 */
@SpringJUnitConfig(MallApplication.class)
public abstract class ServiceTestSupport {

    protected static final int SITE_ID = 1;

    @Autowired
    protected SiteIdThreadHold siteIdThreadHold;

    @Autowired
    @Qualifier("siteDataSource")
    private DataSource siteDataSource;

    @Autowired
    @Qualifier("paasDataSource")
    private DataSource paasDataSource;

    protected JdbcTemplate site;

    protected JdbcTemplate paas;

    @BeforeEach
    void workForTheSite() {
        site = new JdbcTemplate(siteDataSource);
        paas = new JdbcTemplate(paasDataSource);
        // The id lives in a thread-local, so only calls made on the test thread see site 1.
        siteIdThreadHold.set(SITE_ID);
        // REPLACE INTO leaves exactly one row for the id whether or not an earlier run left one,
        // so the tests can run again on the same database.
        paas.update("REPLACE INTO t_site (f_id, f_name) VALUES (?, ?)", SITE_ID, "site one");
        // The table is emptied before the insert so site 1 ends with one config row, which
        // subclasses then read and try to duplicate.
        paas.update("DELETE FROM t_site_auto_trigger_config");
        paas.update("INSERT INTO t_site_auto_trigger_config (f_site_id, f_auto_user_sure_seconds, f_auto_finish_seconds, f_auto_pay_expire_seconds,"
                + " f_auto_verification_seconds, f_auto_site_dispose_refund_seconds, f_auto_apply_number, f_auto_user_dispose_refund_seconds)"
                + " VALUES (?, 600, 600, 600, 600, 600, 3, 600)", SITE_ID);
    }

    @AfterEach
    void leaveTheSite() {
        // Removes the thread-local so a later test on the same thread does not inherit site 1.
        siteIdThreadHold.clear();
    }

    /**
     * JUnit 5 runs this class's setup before a subclass's, so site and paas are already set when
     * subclasses call these; each name goes into the statement as written.
     */
    protected void clearSite(String... tables) {
        Arrays.stream(tables).forEach(table -> site.update("DELETE FROM " + table));
    }

    protected void clearPaas(String... tables) {
        Arrays.stream(tables).forEach(table -> paas.update("DELETE FROM " + table));
    }
}
