/*
 * Stand-in for the maker's framework: around a @ThreadAutoFollowMsg method, the thread works for the
 * site of the @ThreadSiteKey argument, or else of the first HaveCurrSiteable argument; the site id the
 * thread had before comes back afterwards.
 */
package com.braletor.framework.util.thread;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Optional;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import com.braletor.framework.auth.util.SiteIdThreadHold;

@Aspect
@Component
public class ThreadAutoFollowAspect {

    @Autowired
    private SiteIdThreadHold siteIdThreadHold;

    @Around("@annotation(com.braletor.framework.util.thread.ThreadAutoFollowMsg)")
    public Object followSite(ProceedingJoinPoint joinPoint) throws Throwable {
        Optional<Integer> siteId = siteIdOf(((MethodSignature) joinPoint.getSignature()).getMethod(), joinPoint.getArgs());
        if (!siteId.isPresent()) {
            return joinPoint.proceed();
        }
        Optional<Integer> before = siteIdThreadHold.queryInt();
        siteIdThreadHold.set(siteId.get());
        try {
            return joinPoint.proceed();
        } finally {
            if (before.isPresent()) {
                siteIdThreadHold.set(before.get());
            } else {
                siteIdThreadHold.clear();
            }
        }
    }

    private static Optional<Integer> siteIdOf(Method method, Object[] args) {
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof ThreadSiteKey && args[i] != null) {
                    return Optional.of(((Number) args[i]).intValue());
                }
            }
        }
        for (Object arg : args) {
            if (arg instanceof HaveCurrSiteable && ((HaveCurrSiteable<?>) arg).getCurrSiteId() != null) {
                return Optional.of(((Number) ((HaveCurrSiteable<?>) arg).getCurrSiteId()).intValue());
            }
        }
        return Optional.empty();
    }
}
