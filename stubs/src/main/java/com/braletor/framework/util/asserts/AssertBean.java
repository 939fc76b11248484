/* Stand-in for the maker's framework: requires fields of a bean to be present. */
package com.braletor.framework.util.asserts;

import java.util.function.Function;

import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.flag.SameNameDatabaseInstanceMapper;

/**
 * Returns a value that is not null, or throws: a BadDataException naming the bean's class and its
 * database key, or, for requireFieldFromBean, whatever exceptionSupplier builds from msg.
 */
public final class AssertBean {

    private AssertBean() {
    }

    public static <B, R> R requireFieldFromDatabaseBean(B bean, Function<B, R> getter, String fieldName) {
        return requireFieldFromDatabaseBean(bean, getter.apply(bean), fieldName);
    }

    /** A row read from the database lacks a field it must have. */
    public static <B, R> R requireFieldFromDatabaseBean(B bean, R value, String fieldName) {
        if (value == null) {
            Object key = bean instanceof SameNameDatabaseInstanceMapper
                    ? ((SameNameDatabaseInstanceMapper) bean).showDatabaseInstanceKey().orElse(null) : null;
            throw new BadDataException(Status.BadData.DataIncomplete, "数据:[%s]:[%s]缺少属性:[%s]",
                    bean == null ? null : bean.getClass().getSimpleName(), key, fieldName);
        }
        return value;
    }

    public static <B, R, E extends Throwable> R requireFieldFromBean(B bean, Function<B, R> getter, Function<String, E> exceptionSupplier,
                                                                     String msg) throws E {
        R value = getter.apply(bean);
        if (value == null) {
            throw exceptionSupplier.apply(msg);
        }
        return value;
    }
}
