/*
 * Writes a Content value to JSON by passing it straight back to the Gson context, which serializes
 * it by its own runtime class.
 */
package com.braletor.mall.model.dto.multi.content;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

@Deprecated
public class ContentSerializer implements JsonSerializer<Content> {

    @Override
    public JsonElement serialize(Content src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src);
    }


}
