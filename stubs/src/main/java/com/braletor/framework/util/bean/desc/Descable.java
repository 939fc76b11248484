/* Stand-in for the maker's framework: marks a bean that carries @Desc descriptions. */
package com.braletor.framework.util.bean.desc;

public interface Descable {
}
