/* Stand-in for the maker's framework: assertions that throw the framework's exceptions. */
package com.braletor.framework.util.asserts;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.exception.BadReqGetNoDataException;
import com.braletor.framework.core.exception.PermissionException;
import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.exception.ThirdException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;

/**
 * Each method throws only when ok is false, or when a value is null or empty, and the method
 * chooses the exception. The not-fatal, store and config variants all raise ServerException, with
 * fatalBug unless a status is passed. simpleAssertByStatus picks by the status' group and falls
 * back to ServerException. The Require overload ignores that argument and checks only for null.
 * isEmpty counts null, blank text and empty collections, maps and arrays as empty; any other
 * object never counts as empty.
 */
public final class AssertUtil {

    private AssertUtil() {
    }

    public static void assertNoBadReq(boolean ok, StatusCode status, String fmt, Object... args) {
        if (!ok) {
            throw new BadReqException(status, fmt, args);
        }
    }

    public static void assertNoBadReq(Object value, Require require, String fmt, Object... args) {
        assertNoBadReq(value != null, Status.BadReq.noReq, fmt, args);
    }

    /** Only null fails: an empty set or string passes. */
    public static void assertMethodRequire(Object value, String nameOrMsg) {
        if (value == null) {
            throw new ServerException(Status.Server.fatalBug, "需要提供参数:[%s]", nameOrMsg);
        }
    }

    public static void assertNotEmpty(Object value, String msg) {
        assertNoBadReq(!isEmpty(value), Status.BadReq.noReq, msg);
    }

    public static void haveParams(Object value, String msg) {
        assertNotEmpty(value, msg);
    }

    public static <E extends Throwable> void assertNormal(boolean ok, Supplier<? extends E> exceptionSupplier) throws E {
        if (!ok) {
            throw exceptionSupplier.get();
        }
    }

    public static <E extends Throwable> void assertNormal(boolean ok, Function<String, E> exceptionFunction, String fmt, Object... args) throws E {
        if (!ok) {
            throw exceptionFunction.apply(CustomException.format(fmt, args));
        }
    }

    public static void assertDataComplete(boolean ok, String fmt, Object... args) {
        if (!ok) {
            throw new BadDataException(Status.BadData.DataIncomplete, fmt, args);
        }
    }

    public static void assertSupport(boolean ok, String fmt, Object... args) {
        if (!ok) {
            throw new UnsupportedException(fmt, args);
        }
    }

    public static void assertStoreSuccess(boolean ok, String fmt, Object... args) {
        assertNotFatal(ok, Status.Server.fatalBug, fmt, args);
    }

    public static void assertNotFatalBug(boolean ok, String fmt, Object... args) {
        assertNotFatal(ok, Status.Server.fatalBug, fmt, args);
    }

    public static void assertNotFatal(boolean ok, String fmt, Object... args) {
        assertNotFatal(ok, Status.Server.fatalBug, fmt, args);
    }

    public static void assertNotFatal(boolean ok, StatusCode status, String fmt, Object... args) {
        if (!ok) {
            throw new ServerException(status, fmt, args);
        }
    }

    public static void assertNotFatalProgramConfig(boolean ok, StatusCode status, String fmt, Object... args) {
        assertNotFatal(ok, status, fmt, args);
    }

    public static void assertPermission(boolean ok, StatusCode status, String fmt, Object... args) {
        if (!ok) {
            throw new PermissionException(status, fmt, args);
        }
    }

    /** The exception follows the status' group. */
    public static void simpleAssertByStatus(boolean ok, StatusCode status, String fmt, Object... args) {
        if (ok) {
            return;
        }
        if (status instanceof Status.Third) {
            throw new ThirdException(status, fmt, args);
        }
        if (status instanceof Status.BadReq) {
            throw new BadReqException(status, fmt, args);
        }
        if (status instanceof Status.Permission) {
            throw new PermissionException(status, fmt, args);
        }
        if (status instanceof Status.BadData) {
            throw new BadDataException(status, fmt, args);
        }
        throw new ServerException(status, fmt, args);
    }

    public static void assertGetHaveData(boolean ok, String fmt, Object... args) {
        if (!ok) {
            throw new BadReqGetNoDataException(fmt, args);
        }
    }

    public static void assertDelHaveData(boolean ok, String fmt, Object... args) {
        assertGetHaveData(ok, fmt, args);
    }

    private static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }
}
