package io.channel.plugin.android.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.channel.plugin.android.model.api.NameDesc
import java.lang.reflect.Type

/**
 * Reads {"<language>": {"name": ..., "description": ...}, ...}. An entry that is not an object is
 * left out, and a name or description that is not a string reads as null, so one bad entry does
 * not fail the whole model.
 */
class NameDescI18nMapDeserializer : JsonDeserializer<Map<String, NameDesc>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<String, NameDesc>? {
        if (!json.isJsonObject) return null
        return json.asJsonObject.entrySet()
            .filter { (_, value) -> value.isJsonObject }
            .associate { (language, value) ->
                val entry = value.asJsonObject
                language to NameDesc(entry.stringOrNull("name"), entry.stringOrNull("description"))
            }
    }

    private fun com.google.gson.JsonObject.stringOrNull(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
}
