/* Stand-in for the maker's framework: documents a field that refers to another Dbto by its id. */
package com.braletor.framework.model.document.flag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ReferDbtoById {

    Class<?> dbtoClass();
}
