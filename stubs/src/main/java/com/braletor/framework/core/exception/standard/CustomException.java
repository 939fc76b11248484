/* Stand-in for the maker's framework: the unchecked base of its exceptions, carrying a status and details. */
package com.braletor.framework.core.exception.standard;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.braletor.framework.core.status.StatusCode;

public class CustomException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final StatusCode status;

    private final Map<String, Object> details = new LinkedHashMap<>();

    public CustomException(StatusCode status, String fmt, Object... args) {
        this(null, status, fmt, args);
    }

    public CustomException(Throwable cause, StatusCode status, String fmt, Object... args) {
        super(format(fmt, args), cause);
        this.status = status;
    }

    public static String format(String fmt, Object... args) {
        if (fmt == null || args == null || args.length == 0) {
            return fmt;
        }
        try {
            return String.format(fmt, args);
        } catch (IllegalFormatException e) {
            return fmt + " " + Arrays.toString(args);
        }
    }

    public CustomException detail(String key, Object value) {
        details.put(key, value);
        return this;
    }

    public StatusCode getStatus() {
        return status;
    }

    public boolean matchStatus(StatusCode statusCode) {
        return status != null && status.equals(statusCode);
    }
}
