/*
 * Gson deserializer that reads a type field from a JSON object, maps its string value through
 * MultiContentType to a concrete Content subclass, and hands the same JSON back to the Gson
 * context to build that subclass. A missing type field or an unmatched value ends in a bad-request
 * error with status illMulti.
 */
package com.braletor.mall.model.dto.multi.content;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.mall.model.dto.multi.type.MultiContentType;

import java.lang.reflect.Type;
import java.util.Optional;

/**
 * 根据 json 中的类型字段选出具体的 Content 子类并反序列化
 */
@Deprecated
public class ContentDeserializer implements JsonDeserializer<Content> {

    @Override
    public Content deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Gson throws IllegalStateException here when the element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();

        String key = MultiContentType.jsonKey();
        JsonElement bizJsonElement = jsonObject.get(key);
        AssertUtil.assertNoBadReq(bizJsonElement != null, Status.BadReq.illMulti,
                "目标实体content:[%s]中缺少key:[%s]", json, key);

        String typeStr = bizJsonElement.getAsString();
        Optional<MultiContentType> typeOptional = MultiContentType.fromType(typeStr);
        // An empty Optional from fromType means the value matches no defined type.
        Class<? extends Content> clazz = typeOptional.orElseThrow(() ->
                new BadReqException(Status.BadReq.illMulti, "目标实体content:[%s]key:[%s]对应的值:[%s]是未定义的", json, key, typeStr))
                .getType();
        // The concrete class is passed instead of typeOfT so the context builds the subclass
        // rather than the abstract Content type.
        return context.deserialize(json, clazz);
    }
}
