/* Stand-in for the maker's framework: finds and replaces ${name} placeholders in a template. */
package com.braletor.framework.util.string;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlaceholderVarNameUtil {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([A-Za-z0-9_.]+)}");

    private PlaceholderVarNameUtil() {
    }

    public static Set<String> getPlaceholderKeys(String template) {
        Set<String> keys = new LinkedHashSet<>();
        Matcher matcher = PLACEHOLDER.matcher(template == null ? "" : template);
        while (matcher.find()) {
            keys.add(matcher.group(1));
        }
        return keys;
    }

    /** Each placeholder becomes its value; a key without a value goes to onMissingKey, whose answer replaces it. */
    public static String replaceForeach(String template, Map<String, String> values, Function<String, String> onMissingKey) {
        if (template == null) {
            return null;
        }
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = values.containsKey(key) ? values.get(key) : onMissingKey.apply(key);
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
