/* Stand-in for the maker's framework: the write rule of a Dbto field, checked by AbstractDbtoEntity. */
package com.braletor.framework.model.role.write;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Updatable {

    /** the label of a field that may be written */
    String value() default "";

    /** the label of a field that must be written */
    String require() default "";

    /** the label of a field that may be written */
    String suffice() default "";

    /** the label of a field that must not be written */
    String forbid() default "";

    int minLength() default -1;

    int maxLength() default -1;
}
