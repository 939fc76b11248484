/*
 * Base of link targets with a polymorphic Gson mapping. The constructor records the target type
 * matching the runtime subclass. The deserializer reads that type key from the JSON object to pick
 * the concrete subclass, then delegates to Gson.
 */
package com.braletor.mall.model.dto.multi.target;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.Descable;
import com.braletor.mall.model.dto.multi.type.LinkTargetType;

import java.util.Optional;

public abstract class LinkTarget implements Descable {
    @Desc("target类型")
    private LinkTargetType type;

    public LinkTarget() {
        // The type is derived from getClass, so each subclass gets its matching type without
        // setting it itself.
        this.type = LinkTargetType.typeOf(this.getClass());
    }

    public LinkTargetType getType() {
        return type;
    }

    public void setType(LinkTargetType type) {
        this.type = type;
    }

    public static JsonDeserializer<LinkTarget> showJsonDeserializer() {
        return (json, typeOfT, context) -> {
            JsonObject jsonObject = json.getAsJsonObject();
            String key = LinkTargetType.jsonKey();
            JsonElement bizJsonElement = jsonObject.get(key);
            // A missing type key fails as a bad request with the illMulti status. Non-object JSON
            // already fails in getAsJsonObject.
            AssertUtil.assertNoBadReq(bizJsonElement != null,Status.BadReq.illMulti, "目标实体LinkTarget:[%s]中缺少key:[%s]", json, key);
            String typeStr = bizJsonElement.getAsString();
            Optional<LinkTargetType> typeOptional = LinkTargetType.fromType(typeStr);
            // An unknown type string also fails as a bad request instead of yielding null.
            Class<? extends LinkTarget> clazz = typeOptional
                    .orElseThrow(() ->
                            new BadReqException(Status.BadReq.illMulti,"目标实体content:[%s]key:[%s]对应的值:[%s]是未定义的", json, key, typeStr)
                    ).type();
            // Delegating with the concrete class fills the subclass fields, for example url and
            // newPage for UrlTarget.
            return context.deserialize(json, clazz);
        };
    }
    public static JsonSerializer<LinkTarget> showJsonSerializer() {
        // context.serialize(src) uses the runtime class of src, so subclass fields are written
        // along with type.
        return ((src, typeOfSrc, context) -> context.serialize(src));
    }
}
