/* Stand-in for the maker's framework: a fault of the program or server. */
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;

public class ServerException extends CustomException {

    private static final long serialVersionUID = 1L;

    public ServerException(String fmt, Object... args) {
        super(Status.Server.fatalBug, fmt, args);
    }

    public ServerException(StatusCode status, String fmt, Object... args) {
        super(status, fmt, args);
    }

    public ServerException(Throwable cause, StatusCode status, String fmt, Object... args) {
        super(cause, status, fmt, args);
    }
}
