/* Stand-in for the maker's framework: regular-expression helpers. */
package com.braletor.framework.util.string;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexUtil {

    private RegexUtil() {
    }

    /** The asked groups of the first match, in the asked order, or null without a match. */
    public static String[] getMatch(String regex, String input, int... groups) {
        if (input == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        if (!matcher.find()) {
            return null;
        }
        String[] values = new String[groups.length];
        for (int i = 0; i < groups.length; i++) {
            values[i] = matcher.group(groups[i]);
        }
        return values;
    }
}
