/* Stand-in for the maker's framework: the util package's name for the model's EnumTypeShower. */
package com.braletor.framework.util.type;

public interface EnumTypeShower<E extends Enum<E>> extends com.braletor.framework.model.flag.EnumTypeShower<E> {
}
