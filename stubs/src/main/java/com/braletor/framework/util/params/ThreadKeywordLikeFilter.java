/*
 * Stand-in for the maker's framework: the keywords a list is filtered by, kept per thread under the
 * name of the list's filter. The web layer (not in this project) sets them per request.
 */
package com.braletor.framework.util.params;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Component;

@Component
public class ThreadKeywordLikeFilter {

    private static final ThreadLocal<Map<String, String[]>> KEYWORDS = ThreadLocal.withInitial(HashMap::new);

    public Optional<String[]> queryKeyword(String filterName) {
        return Optional.ofNullable(KEYWORDS.get().get(filterName));
    }

    public void set(String filterName, String... keywords) {
        KEYWORDS.get().put(filterName, keywords);
    }

    public void clear() {
        KEYWORDS.remove();
    }
}
