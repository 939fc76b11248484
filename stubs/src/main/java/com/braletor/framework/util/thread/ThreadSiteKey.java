/* Stand-in for the maker's framework: marks the site id argument of a @ThreadAutoFollowMsg method. */
package com.braletor.framework.util.thread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ThreadSiteKey {
}
