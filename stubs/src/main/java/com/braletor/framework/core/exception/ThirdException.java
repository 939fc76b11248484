/* Stand-in for the maker's framework: an error answered by an outside service. */
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;

public class ThirdException extends CustomException {

    private static final long serialVersionUID = 1L;

    public ThirdException(String fmt, Object... args) {
        super(Status.Third.wxPayServerErr, fmt, args);
    }

    public ThirdException(StatusCode status, String fmt, Object... args) {
        super(status, fmt, args);
    }

    public ThirdException(Throwable cause, StatusCode status, String fmt, Object... args) {
        super(cause, status, fmt, args);
    }
}
