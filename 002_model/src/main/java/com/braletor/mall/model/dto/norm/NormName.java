/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.braletor.mall.model.dto.norm;

public class NormName {
}
