/*
 * Starts the whole context through MallApplication.start instead of the Spring test runner. It
 * checks that each MyBatis session factory reaches its own database: t_site is found in the paas
 * schema and not in the site schema. It then seeds one online and one taken-down product, binds
 * the thread to site 1, and expects ProductService to list only the online one. try-with-resources
 * closes the context at the end.
 */
package com.braletor.mall.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.ResultSet;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.braletor.framework.auth.util.SiteIdThreadHold;
import com.braletor.mall.model.dbto.site.MallSaleProductDbto;
import com.braletor.mall.service.ProductService;

class MallApplicationTest {

    @Test
    void contextStartsAndBothDatabasesAnswer() throws Exception {
        try (AnnotationConfigApplicationContext context = MallApplication.start()) {
            for (String name : new String[] {"siteSqlSessionFactory", "paasSqlSessionFactory"}) {
                try (SqlSession session = context.getBean(name, SqlSessionFactory.class).openSession();
                     ResultSet tables = session.getConnection().createStatement()
                             .executeQuery("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = 't_site'")) {
                    tables.next();
                    assertEquals(name.startsWith("paas") ? 1 : 0, tables.getInt(1), name);
                }
            }
            JdbcTemplate site = new JdbcTemplate(context.getBean("siteDataSource", DataSource.class));
            site.update("DELETE FROM t_mall_sale_product");
            // Both rows have f_delete 0, so only f_online tells them apart.
            site.update("INSERT INTO t_mall_sale_product (f_title, f_online, f_delete) VALUES ('on sale', 1, 0), ('taken down', 0, 0)");
            // the README's example
            context.getBean(SiteIdThreadHold.class).set(1);
            ProductService products = context.getBean(ProductService.class);
            List<MallSaleProductDbto> online = products.getOnlineProductList();
            assertEquals(Collections.singletonList("on sale"), online.stream().map(MallSaleProductDbto::getTitle).collect(Collectors.toList()));
            // This class does not extend ServiceTestSupport, so the thread is unbound here by
            // hand.
            context.getBean(SiteIdThreadHold.class).clear();
        }
    }
}
