package com.braletor.mall.start;

import com.braletor.mall.service.ProductService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.PropertySource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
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

    /**
     * Adds the sales of products to their statistics, one change at a time.
     */
    @Bean(name = ProductService.statisticsSaleAsyncExecutorBeanName)
    public ThreadPoolTaskExecutor statisticsSaleAsyncExecutor() {
        return singleThreadExecutor("statistics-sale-");
    }

    /**
     * Adds the magic sales of products to their statistics, one change at a time.
     */
    @Bean(name = ProductService.statisticsMagicSaleAsyncExecutorBeanName)
    public ThreadPoolTaskExecutor statisticsMagicSaleAsyncExecutor() {
        return singleThreadExecutor("statistics-magic-sale-");
    }

    private static ThreadPoolTaskExecutor singleThreadExecutor(String threadNamePrefix) {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(1);
        executor.setMaxPoolSize(1);
        executor.setThreadNamePrefix(threadNamePrefix);
        executor.setWaitForTasksToCompleteOnShutdown(true);
        return executor;
    }

    public static AnnotationConfigApplicationContext start() {
        return new AnnotationConfigApplicationContext(MallApplication.class);
    }

    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = start()) {
            System.out.println("mall started with " + context.getBeanDefinitionCount() + " beans");
        }
    }
}
