/* Stand-in for the maker's framework: the code of an error status, written from the project's callers. */
package com.braletor.framework.core.status;

public interface StatusCode {

    String name();
}
