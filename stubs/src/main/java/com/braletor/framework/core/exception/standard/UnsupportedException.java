/* Stand-in for the maker's framework: an operation or property that is not supported. */
package com.braletor.framework.core.exception.standard;

import com.braletor.framework.core.status.Status;

public class UnsupportedException extends CustomException {

    private static final long serialVersionUID = 1L;

    public UnsupportedException(String fmt, Object... args) {
        super(Status.Server.programConfigJava, fmt, args);
    }
}
