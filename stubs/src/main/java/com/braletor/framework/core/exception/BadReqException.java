/* Stand-in for the maker's framework: a bad request. */
package com.braletor.framework.core.exception;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;

public class BadReqException extends CustomException {

    private static final long serialVersionUID = 1L;

    public BadReqException(String fmt, Object... args) {
        super(Status.BadReq.illParam, fmt, args);
    }

    public BadReqException(StatusCode status, String fmt, Object... args) {
        super(status, fmt, args);
    }

    public BadReqException(Throwable cause, StatusCode status, String fmt, Object... args) {
        super(cause, status, fmt, args);
    }

    @Override
    public BadReqException detail(String key, Object value) {
        super.detail(key, value);
        return this;
    }
}
