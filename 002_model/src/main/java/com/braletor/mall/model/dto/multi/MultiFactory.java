/*
 * Converts multimedia documents to and from json with one shared Gson instance. The instance holds
 * custom adapters for the three polymorphic base types. Parse failures and empty input are both
 * turned into BadReqException with the illMulti status, so callers only ever get a non-null
 * document or that exception.
 */
package com.braletor.mall.model.dto.multi;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.mall.model.dto.multi.action.TriggerAction;
import com.braletor.mall.model.dto.multi.content.Content;
import com.braletor.mall.model.dto.multi.target.LinkTarget;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads and writes multimedia documents. The adapters are registered for the exact base types, so
 * each json object becomes the subclass that its "type" names.
 */
public class MultiFactory {

    /**
     * Each base type gets both a deserializer and a serializer from its own static factory
     * methods. Because the adapters are bound to the base classes exactly, fields declared as
     * Content, LinkTarget or TriggerAction go through them.
     */
    private static final Gson GSON = GsonUtil.createBaseBuilder()
            .registerTypeAdapter(Content.class, Content.showJsonDeserializer())
            .registerTypeAdapter(Content.class, Content.showJsonSerializer())
            .registerTypeAdapter(LinkTarget.class, LinkTarget.showJsonDeserializer())
            .registerTypeAdapter(LinkTarget.class, LinkTarget.showJsonSerializer())
            .registerTypeAdapter(TriggerAction.class, TriggerAction.showJsonDeserializer())
            .registerTypeAdapter(TriggerAction.class, TriggerAction.showJsonSerializer())
            .create();

    public static MultiContent fromJson(String json) {
        MultiContent multiContent;
        try {
            multiContent = GSON.fromJson(json, MultiContent.class);
        } catch (JsonParseException | IllegalStateException e) {
            // Both Gson syntax errors and IllegalStateException from an adapter are wrapped in the
            // same BadReqException, with the cause message appended to the text.
            throw new BadReqException(e, Status.BadReq.illMulti, "多媒体数据不是合法的json:%s", e.getMessage());
        }
        // Gson returns null rather than throwing for empty input such as an empty string, so this
        // check is what turns empty input into an error.
        if (multiContent == null) {
            throw new BadReqException(Status.BadReq.illMulti, "多媒体数据为空");
        }
        return multiContent;
    }

    public static String toJson(MultiContent multiContent) {
        return GSON.toJson(multiContent);
    }

    /**
     * An empty document of the current version.
     */
    public static MultiContent getBasic() {
        MultiContent multiContent = new MultiContent();
        // The version written into new documents. Documents read through fromJson keep whatever
        // version their json carries.
        multiContent.setVersion("v4");
        return multiContent;
    }
}
