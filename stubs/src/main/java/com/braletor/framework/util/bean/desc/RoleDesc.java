/* Stand-in for the maker's framework: the role of a field in a JSON bean (documentation only). */
package com.braletor.framework.util.bean.desc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RoleDesc {

    boolean required() default false;

    int lengthLimit() default -1;
}
