/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.braletor.mall.model.dto.multi.type;

public class TypeHelper {
}
