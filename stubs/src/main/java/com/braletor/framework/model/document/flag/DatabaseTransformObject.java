/* Stand-in for the maker's framework: marks a class whose rows live in a database table. */
package com.braletor.framework.model.document.flag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DatabaseTransformObject {
}
