/*
 * Stand-in for the maker's framework: paging helpers. threadSection binds a page to the current
 * thread; the next selectByMap on that thread takes it as its LIMIT (SectionInterceptor).
 */
package com.braletor.framework.util.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class SectionUtil {

    private static final ThreadLocal<Section> THREAD_SECTION = new ThreadLocal<>();

    private SectionUtil() {
    }

    public static <T> List<T> createEmptyPage() {
        return new ArrayList<>();
    }

    public static void threadSection(Section section) {
        THREAD_SECTION.set(section);
    }

    /** The page bound to this thread, removed as it is taken. */
    public static Optional<Section> takeThreadSection() {
        Section section = THREAD_SECTION.get();
        THREAD_SECTION.remove();
        return Optional.ofNullable(section);
    }
}
