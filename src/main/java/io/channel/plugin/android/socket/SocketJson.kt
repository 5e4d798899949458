package io.channel.plugin.android.socket

import org.json.JSONObject

/**
 * JSON helpers for the socket payloads {type, entity, refers} that SocketInterceptor reads.
 */

/** The object under [key], or null when the key is absent, JSON null or not an object. */
internal fun getObjectOrNull(obj: JSONObject, key: String): JSONObject? = obj.optJSONObject(key)

/**
 * The value under [key] as text, or null when the key is absent or JSON null. An object or an
 * array comes back as its JSON text, as JSONObject.getString gives it, so entities can be parsed
 * with Gson.
 */
internal fun getStringOrNull(obj: JSONObject, key: String): String? =
    if (obj.isNull(key)) null else obj.getString(key)

/** "type:id" of a payload, for the log. */
internal fun getLogTag(obj: JSONObject): String =
    "${obj.optString("type")}:${getObjectOrNull(obj, "entity")?.optString("id")}"
