/*
 * Gson reads an incoming wam message into one WamEvent subtype. The Deserializer looks only at the
 * "name" field, then has Gson fill the matching data class, attributes included, from the same
 * JSON object.
 */
package io.channel.plugin.android.model.web_view

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * What an app's web module (wam) asks of the messenger, read by its "name": close itself ("close",
 * optionally running a command afterwards), run a command ("callCommand"), keep the app's renewed
 * tokens ("authTokenUpdated"), or take another height in dp ("resize"). Any other name reads as
 * [Unknown].
 */
@JsonAdapter(WamEvent.Deserializer::class)
sealed class WamEvent {

    /**
     * wamId names the module to close; wamEvent is read in the Command shape, so it holds appId
     * and name under its own attributes.
     */
    data class Close(val wamId: String, val attributes: Attributes) : WamEvent() {
        data class Attributes(val wamEvent: Command?)
    }

    data class Command(val attributes: Attributes) : WamEvent() {
        data class Attributes(val appId: String, val name: String)
    }

    data class AuthTokenUpdated(val attributes: Attributes) : WamEvent() {
        data class Attributes(
            val accessToken: String,
            val expiresAt: Long,
            val refreshToken: String,
            val refreshTokenExpiresAt: Long,
        )
    }

    /**
     * e.g. {"name":"resize","attributes":{"height":320}} reads as Resize(Attributes(320)).
     */
    data class Resize(val attributes: Attributes) : WamEvent() {
        data class Attributes(val height: Int)
    }

    /**
     * Keeps the unmatched name, which is null when "name" is missing or not a JSON primitive.
     */
    data class Unknown(val name: String?) : WamEvent()

    class Deserializer : JsonDeserializer<WamEvent> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WamEvent {
            // A root that is not a JSON object makes asJsonObject throw. A numeric name reads as
            // its text, e.g. 5 gives Unknown("5").
            val name = json.asJsonObject.get("name")?.takeIf { it.isJsonPrimitive }?.asString
            return when (name) {
                "close" -> context.deserialize<Close>(json, Close::class.java)
                "callCommand" -> context.deserialize<Command>(json, Command::class.java)
                "authTokenUpdated" -> context.deserialize<AuthTokenUpdated>(json, AuthTokenUpdated::class.java)
                "resize" -> context.deserialize<Resize>(json, Resize::class.java)
                else -> Unknown(name)
            }
        }
    }
}
