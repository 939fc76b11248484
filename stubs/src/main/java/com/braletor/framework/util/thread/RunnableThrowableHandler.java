/* Stand-in for the maker's framework: runs a task and logs what it throws instead of passing it on. */
package com.braletor.framework.util.thread;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.braletor.framework.core.exception.standard.CustomException;

public final class RunnableThrowableHandler {

    private static final Logger logger = LogManager.getLogger(RunnableThrowableHandler.class);

    private RunnableThrowableHandler() {
    }

    public static Runnable assignLogError(Runnable runnable, String fmt, Object... args) {
        return () -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                logger.error(CustomException.format(fmt, args), e);
            }
        };
    }
}
