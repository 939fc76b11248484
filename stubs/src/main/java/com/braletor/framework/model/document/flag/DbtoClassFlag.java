/* Stand-in for the maker's framework: documents a Dbto class. */
package com.braletor.framework.model.document.flag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbtoClassFlag {

    String value();

    String describe() default "";
}
