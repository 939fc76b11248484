/*
 * Registers one DataSourceInitializer bean per database, each running one classpath SQL script
 * against the DataSource picked by its qualifier when the context starts. Both beans go through
 * schemaInitializer and differ only in qualifier and script path.
 */
package com.braletor.mall.dao;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Applies the schema of both databases when the context starts. The SQL only creates what is
 * missing, so a running server is all it needs.
 */
@Configuration
public class MallSchemaConfiguration {

    /**
     * Classpath path of the script run against siteDataSource.
     */
    public static final String siteSchema = "com/braletor/mall/dao/schema/site.sql";

    /**
     * Classpath path of the script run against paasDataSource.
     */
    public static final String paasSchema = "com/braletor/mall/dao/schema/paas.sql";

    @Bean
    public DataSourceInitializer siteSchemaInitializer(@Qualifier("siteDataSource") DataSource dataSource) {
        return schemaInitializer(dataSource, siteSchema);
    }

    @Bean
    public DataSourceInitializer paasSchemaInitializer(@Qualifier("paasDataSource") DataSource dataSource) {
        return schemaInitializer(dataSource, paasSchema);
    }

    private static DataSourceInitializer schemaInitializer(DataSource dataSource, String schema) {
        DataSourceInitializer initializer = new DataSourceInitializer();
        initializer.setDataSource(dataSource);
        // ResourceDatabasePopulator by default stops at the first failing statement, so a failing
        // script fails context startup.
        initializer.setDatabasePopulator(new ResourceDatabasePopulator(new ClassPathResource(schema)));
        return initializer;
    }
}
