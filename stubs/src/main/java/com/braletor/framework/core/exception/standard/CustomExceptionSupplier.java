/* Stand-in for the maker's framework: makes an exception from a message. */
package com.braletor.framework.core.exception.standard;

@FunctionalInterface
public interface CustomExceptionSupplier {

    CustomException apply(String message);
}
