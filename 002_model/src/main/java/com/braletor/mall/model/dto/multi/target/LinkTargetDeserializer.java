/*
 * Turns JSON into the matching LinkTarget subclass. It reads a type string under the key
 * LinkTargetType supplies, maps that string to a class, then lets Gson fill that class. A missing
 * key or an unknown type becomes a bad-request error.
 */
package com.braletor.mall.model.dto.multi.target;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.mall.model.dto.multi.type.LinkTargetType;

import java.lang.reflect.Type;
import java.util.Optional;

@Deprecated
public class LinkTargetDeserializer implements JsonDeserializer<LinkTarget> {

    @Override
    public LinkTarget deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        String key = LinkTargetType.jsonKey();
        JsonElement bizJsonElement = jsonObject.get(key);
        // The missing key is rejected here because calling getAsString on the null element would
        // otherwise throw a null pointer error.
        AssertUtil.assertNoBadReq(bizJsonElement != null, Status.BadReq.illMulti,
                "目标实体LinkTarget:[%s]中缺少key:[%s]", json, key
        );
        String typeStr = bizJsonElement.getAsString();
        final Optional<LinkTargetType> typeOptional = LinkTargetType.fromType(typeStr);
        // An empty Optional means the string matches no LinkTargetType, so the request is rejected
        // as illMulti instead of guessed.
        final Class<? extends LinkTarget> clazz = typeOptional
                .orElseThrow(() -> new BadReqException(Status.BadReq.illMulti, "目标实体content:[%s]key:[%s]对应的值:[%s]是未定义的", json, key, typeStr)).type();
        // The whole original object, type key included, is handed to Gson as the concrete class.
        return context.deserialize(json, clazz);
    }

}
