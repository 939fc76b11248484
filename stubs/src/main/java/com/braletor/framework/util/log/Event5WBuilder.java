/* Stand-in for the maker's framework: a log message that tells who, what, when, how and the result of an event. */
package com.braletor.framework.util.log;

import com.braletor.framework.core.exception.standard.CustomException;

public class Event5WBuilder {

    private final StringBuilder message;

    private String result = "";

    private Event5WBuilder(int level, String eventName) {
        this.message = new StringBuilder("[event-").append(level).append(':').append(eventName).append(']');
    }

    public static Event5WBuilder event(int level, String eventName) {
        return new Event5WBuilder(level, eventName);
    }

    public Event5WBuilder who(String fmt, Object... args) {
        return append("who", fmt, args);
    }

    public Event5WBuilder what(String fmt, Object... args) {
        return append("what", fmt, args);
    }

    public Event5WBuilder when(String fmt, Object... args) {
        return append("when", fmt, args);
    }

    public Event5WBuilder how(String fmt, Object... args) {
        return append("how", fmt, args);
    }

    /** The result replaces the one before, so one event can be logged at each step. */
    public Event5WBuilder result(String fmt, Object... args) {
        result = " result:" + CustomException.format(fmt, args);
        return this;
    }

    public String create() {
        return message + result;
    }

    @Override
    public String toString() {
        return create();
    }

    private Event5WBuilder append(String key, String fmt, Object... args) {
        message.append(' ').append(key).append(':').append(CustomException.format(fmt, args));
        return this;
    }
}
