/* Stand-in for the maker's framework: reads a value out of JSON by a dotted key path. */
package com.braletor.framework.util.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public final class JsonEditUtil {

    private JsonEditUtil() {
    }

    /** The value at path ("a.b.c"), as text, or null where the JSON has nothing there. */
    public static String getJsonMapNamespaceValue(String json, String path) {
        if (json == null || path == null) {
            return null;
        }
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (JsonSyntaxException e) {
            return null;
        }
        for (String key : path.split("\\.")) {
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            element = element.getAsJsonObject().get(key);
        }
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
