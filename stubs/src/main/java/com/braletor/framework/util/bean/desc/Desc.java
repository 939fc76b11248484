/* Stand-in for the maker's framework: a description of a type, field or constant (documentation only). */
package com.braletor.framework.util.bean.desc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD, ElementType.METHOD })
public @interface Desc {

    String value();
}
