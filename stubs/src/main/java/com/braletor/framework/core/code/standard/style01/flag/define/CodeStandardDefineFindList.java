/* Stand-in for the maker's framework: a coding-standard marker (documentation only). */
package com.braletor.framework.core.code.standard.style01.flag.define;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CodeStandardDefineFindList {
}
