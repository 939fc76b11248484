/*
 * Stand-in for the maker's framework: a method run on another thread that must work for the site of
 * its @ThreadSiteKey argument or of its HaveCurrSiteable argument (ThreadAutoFollowAspect).
 */
package com.braletor.framework.util.thread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ThreadAutoFollowMsg {
}
