/* Stand-in for the maker's framework: stored data that is inconsistent. */
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;

public class BadDataException extends CustomException {

    private static final long serialVersionUID = 1L;

    public BadDataException(String fmt, Object... args) {
        super(Status.BadData.def, fmt, args);
    }

    public BadDataException(StatusCode status, String fmt, Object... args) {
        super(status, fmt, args);
    }

    public BadDataException(Throwable cause, StatusCode status, String fmt, Object... args) {
        super(cause, status, fmt, args);
    }
}
