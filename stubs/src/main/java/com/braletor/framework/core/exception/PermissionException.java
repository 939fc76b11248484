/* Stand-in for the maker's framework: an operation the caller may not do. */
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;

public class PermissionException extends CustomException {

    private static final long serialVersionUID = 1L;

    public PermissionException(String fmt, Object... args) {
        super(Status.Permission.noOwner, fmt, args);
    }

    public PermissionException(StatusCode status, String fmt, Object... args) {
        super(status, fmt, args);
    }

    public PermissionException(Throwable cause, StatusCode status, String fmt, Object... args) {
        super(cause, status, fmt, args);
    }
}
