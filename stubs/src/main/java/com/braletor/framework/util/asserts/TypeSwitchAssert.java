/* Stand-in for the maker's framework: a status type that lists the statuses it may switch to. */
package com.braletor.framework.util.asserts;

import java.util.Arrays;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;

public interface TypeSwitchAssert {

    String[] showNexts();

    default String showSelfName() {
        return ((Enum<?>) this).name();
    }

    default boolean autoSwitch() {
        return false;
    }

    default boolean canSwitchTo(TypeSwitchAssert next) {
        return next != null && Arrays.asList(showNexts()).contains(next.showSelfName());
    }

    /** Throws when this status may not switch to next. */
    default void validateNext(TypeSwitchAssert next) {
        if (!canSwitchTo(next)) {
            throw new BadReqException(Status.BadReq.statusSwitch, "状态:[%s]不能切换到:[%s]", showSelfName(),
                    next == null ? null : next.showSelfName());
        }
    }
}
