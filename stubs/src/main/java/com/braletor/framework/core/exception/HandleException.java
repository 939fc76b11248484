/* Stand-in for the maker's framework: a failure while handling a checked exception of the JDK. */
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;

public class HandleException extends CustomException {

    private static final long serialVersionUID = 1L;

    public HandleException(Throwable cause, String fmt, Object... args) {
        super(cause, Status.Server.fatalBug, fmt, args);
    }
}
