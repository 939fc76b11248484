/*
 * Serializes a Content through Gson so the output follows the object's actual subclass.
 */
package com.braletor.mall.model.dto.multi;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 多类型的Content按其实际子类序列化
 */
public class ContentSerializer implements JsonSerializer<Content> {

    @Override
    public JsonElement serialize(Content src, Type typeOfSrc, JsonSerializationContext context) {
        // With no type argument Gson uses the runtime class of src, e.g. PhotoContent, so the
        // subclass's fields are written.
        return context.serialize(src);
    }

}
