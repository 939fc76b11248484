/* Stand-in for the maker's framework: a failure of a reflective call. */
package com.braletor.framework.core.exception;

public class HandleReflectException extends HandleException {

    private static final long serialVersionUID = 1L;

    public HandleReflectException(Throwable cause, String fmt, Object... args) {
        super(cause, fmt, args);
    }
}
