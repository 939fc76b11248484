package com.braletor.mall.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.braletor.framework.auth.util.SiteIdThreadHold;
import com.braletor.mall.model.dbto.site.MallSaleProductDbto;
import com.braletor.mall.service.ProductService;

class MallApplicationTest {

    @Test
    void contextStartsAndBothDatabasesAnswer() throws Exception {
        try (AnnotationConfigApplicationContext context = MallApplication.start()) {
            for (String name : new String[] {"siteSqlSessionFactory", "paasSqlSessionFactory"}) {
                try (SqlSession session = context.getBean(name, SqlSessionFactory.class).openSession();
                     java.sql.ResultSet tables = session.getConnection().createStatement()
                             .executeQuery("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = 't_site'")) {
                    tables.next();
                    assertEquals(name.startsWith("paas") ? 1 : 0, tables.getInt(1), name);
                }
            }
            // the README's example
            context.getBean(SiteIdThreadHold.class).set(1);
            ProductService products = context.getBean(ProductService.class);
            List<MallSaleProductDbto> online = products.getOnlineProductList();
            assertTrue(online.stream().allMatch(MallSaleProductDbto::ifOnline));
            context.getBean(SiteIdThreadHold.class).clear();
        }
    }
}
