/*
 * Writes a LinkTarget to JSON by delegating to the Gson context, which serializes the object by
 * its runtime class rather than the declared type.
 */
package com.braletor.mall.model.dto.multi.target;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

@Deprecated
public class LinkTargetSerializer implements JsonSerializer<LinkTarget> {

    @Override
    public JsonElement serialize(LinkTarget src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src);
    }


}
