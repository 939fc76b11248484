/*
 * Base of the trigger action family. The constructor looks up the TriggerActionType matching the
 * runtime subclass, so each instance carries its own type tag. showJsonDeserializer reads that tag
 * from the JSON object under TriggerActionType.jsonKey(), maps it to a subclass and lets Gson fill
 * that concrete class. showJsonSerializer hands the object back to the Gson context. An unknown or
 * missing tag is reported as a BadReq error with status illMulti.
 */
package com.braletor.mall.model.dto.multi.action;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.bean.desc.Descable;
import com.braletor.mall.model.dto.multi.type.TriggerActionType;

import java.util.Optional;

public abstract class TriggerAction implements Descable {

    @Desc(value = "行为类型")
    private TriggerActionType type;

    public TriggerAction() {
        super();
        // The class is abstract, so getClass() is always the concrete subclass whose type is being
        // recorded.
        this.type = TriggerActionType.typeOf(this.getClass());
    }

    public TriggerActionType getType() {
        return type;
    }

    public void setType(TriggerActionType type) {
        this.type = type;
    }

    /**
     * 按json中的类型字段反序列化为对应的子类
     */
    public static JsonDeserializer<TriggerAction> showJsonDeserializer(){
        return (json, typeOfT, context) -> {
            // Gson throws IllegalStateException here if the element is not a JSON object.
            JsonObject jsonObject = json.getAsJsonObject();
            String key = TriggerActionType.jsonKey();
            JsonElement bizJsonElement = jsonObject.get(key);
            // Fails with the illMulti status when the type key is absent, before getAsString could
            // dereference null.
            AssertUtil.assertNoBadReq(bizJsonElement != null, Status.BadReq.illMulti,"目标实体TriggerAction:[%s]中缺少key:[%s]",json,key);
            String typeStr = bizJsonElement.getAsString();
            Optional<TriggerActionType> typeOptional = TriggerActionType.fromType(typeStr);
            // An unmapped type string raises BadReqException. Otherwise the matching type supplies
            // the subclass to build.
            Class<? extends TriggerAction> clazz = typeOptional.orElseThrow(() -> new BadReqException(Status.BadReq.illMulti,"目标实体content:[%s]key:[%s]对应的值:[%s]是未定义的",json,key,typeStr)).type();
            // Passing the concrete subclass lets Gson fill that class's own fields plus the
            // inherited type field.
            return context.deserialize(json,clazz);
        };
    }

    public static JsonSerializer<TriggerAction> showJsonSerializer(){
      return (src, typeOfSrc, context) -> {
          return context.serialize(src);
      };
    }
}
