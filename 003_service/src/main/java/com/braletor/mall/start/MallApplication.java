package com.braletor.mall.start;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.PropertySource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The start: creates every bean of the mall (DAOs, services, the two MyBatis session factories)
 * against the databases named in mall.properties. Proxies are class based, because two async
 * event listeners are not on their services' interfaces.
 */
@Configuration
@ComponentScan({"com.braletor.mall", "com.braletor.framework", "com.braletor.tdt"})
@PropertySource("classpath:mall.properties")
@EnableTransactionManagement(proxyTargetClass = true)
@EnableAsync(proxyTargetClass = true)
@EnableAspectJAutoProxy(proxyTargetClass = true, exposeProxy = true)
public class MallApplication {

    private static final Logger logger = LogManager.getLogger(MallApplication.class);

    public static AnnotationConfigApplicationContext start() {
        return new AnnotationConfigApplicationContext(MallApplication.class);
    }

    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = start()) {
            logger.info("mall started with {} beans", context.getBeanDefinitionCount());
            System.out.println("mall started with " + context.getBeanDefinitionCount() + " beans");
        }
    }
}
