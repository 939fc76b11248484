/* Stand-in for the maker's framework: Gson set up the project's way (dates as epoch milliseconds). */
package com.braletor.framework.util.string;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

public final class GsonUtil {

    private GsonUtil() {
    }

    public static GsonBuilder createBaseBuilder() {
        return new GsonBuilder().disableHtmlEscaping();
    }

    public static Gson buildMilliSecondDateGson() {
        return createBaseBuilder()
                .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
                .create();
    }

    public static <T> List<T> fromListJson(Class<T> clazz, String json, Gson gson) {
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static Map<String, String> fromStringMap(String json, Gson gson) {
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
