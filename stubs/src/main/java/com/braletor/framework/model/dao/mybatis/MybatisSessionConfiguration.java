/*
 * Stand-in for the maker's framework: the MyBatis set-up. It builds the site and paas data sources
 * from the start's properties (datasource.site.* and datasource.paas.*), the two session factories
 * siteSqlSessionFactory and paasSqlSessionFactory from the project's SqlMapperSupport patterns, and
 * the transaction manager on the site side. One site database stands for every site.
 */
package com.braletor.framework.model.dao.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

import com.zaxxer.hikari.HikariDataSource;

@Configuration
public class MybatisSessionConfiguration {

    @Bean(destroyMethod = "close")
    @Primary
    public DataSource siteDataSource(@Value("${datasource.site.url}") String url, @Value("${datasource.site.username}") String username,
                                     @Value("${datasource.site.password}") String password) {
        return dataSource(url, username, password);
    }

    @Bean(destroyMethod = "close")
    public DataSource paasDataSource(@Value("${datasource.paas.url}") String url, @Value("${datasource.paas.username}") String username,
                                     @Value("${datasource.paas.password}") String password) {
        return dataSource(url, username, password);
    }

    @Bean
    @Primary
    public SqlSessionFactory siteSqlSessionFactory(@Qualifier("siteDataSource") DataSource dataSource, SqlMapperSupport mapperSupport) throws Exception {
        return sessionFactory(dataSource, mapperSupport.showSiteMapperPatterns());
    }

    @Bean
    public SqlSessionFactory paasSqlSessionFactory(@Qualifier("paasDataSource") DataSource dataSource, SqlMapperSupport mapperSupport) throws Exception {
        return sessionFactory(dataSource, mapperSupport.showPaasMapperPatterns());
    }

    @Bean
    @Primary
    public PlatformTransactionManager transactionManager(@Qualifier("siteDataSource") DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    private static DataSource dataSource(String url, String username, String password) {
        HikariDataSource dataSource = new HikariDataSource();
        dataSource.setJdbcUrl(url);
        dataSource.setUsername(username);
        dataSource.setPassword(password);
        dataSource.setMaximumPoolSize(8);
        return dataSource;
    }

    private static SqlSessionFactory sessionFactory(DataSource dataSource, String[] patterns) throws Exception {
        PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        List<Resource> mappers = new ArrayList<>();
        for (String pattern : patterns) {
            mappers.addAll(Arrays.asList(resolver.getResources(pattern)));
        }
        SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
        factory.setDataSource(dataSource);
        factory.setMapperLocations(mappers.toArray(new Resource[0]));
        factory.setPlugins(new SectionInterceptor());
        return factory.getObject();
    }
}
