/* Stand-in for the maker's framework: an insert refused for a duplicate key, with the key and the value. */
package com.braletor.framework.model.dao.mybatis;

import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;

public class MybatisDuplicateKeyException extends CustomException {

    private static final long serialVersionUID = 1L;

    private final String key;

    private final String value;

    public MybatisDuplicateKeyException(Throwable cause, String key, String value, String fmt, Object... args) {
        super(cause, Status.BadReq.conflictData, fmt, args);
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
