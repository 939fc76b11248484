/*
 * Gives the DAO tests one Spring context, built from the DAO and framework packages plus a test
 * properties file. The site and paas data sources are both injected, and a helper empties site
 * tables.
 */
package com.braletor.mall.dao;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/** The DAO beans and the stand-ins' MyBatis set-up over MariaDB; each test clears the tables it uses. */
@SpringJUnitConfig(DaoTestSupport.DaoTestConfiguration.class)
public abstract class DaoTestSupport {

    /**
     * proxyTargetClass = true makes transactional proxies subclass the bean class instead of
     * implementing only its interfaces.
     */
    @Configuration
    @ComponentScan({"com.braletor.mall.dao", "com.braletor.framework"})
    @PropertySource("classpath:dao-test.properties")
    @EnableTransactionManagement(proxyTargetClass = true)
    static class DaoTestConfiguration {
    }

    /**
     * Two DataSource beans exist, so the qualifier picks the site one. paasDataSource below is
     * chosen the same way.
     */
    @Autowired
    @Qualifier("siteDataSource")
    protected DataSource siteDataSource;

    @Autowired
    @Qualifier("paasDataSource")
    protected DataSource paasDataSource;

    /**
     * Deletes every row of each named table in the site database, in the order given. Passing no
     * names runs no statements.
     */
    protected void clearSite(String... tables) {
        JdbcTemplate jdbc = new JdbcTemplate(siteDataSource);
        for (String table : tables) {
            jdbc.update("DELETE FROM " + table);
        }
    }
}
