/*
 * Models an action as a sealed class with one subclass per type string. A custom deserializer
 * reads it from JSON by dispatching on the "type" field. As a Parcelable, the whole action is
 * written and read back as one JSON string through a shared Gson. The base class's type field is
 * written too, so reading back through the class's adapter restores the same subclass.
 */
package io.channel.plugin.android.model.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * What a button or an app command does, by its "type": open a web page ("web"), open an app's web
 * module ("wam"), or run another app command ("command"). JSON: {"type": ..., "attributes": {...}}.
 */
@JsonAdapter(Action.Deserializer::class)
sealed class Action(val type: String) : Parcelable {

    data class Web(val attributes: Attributes) : Action("web") {
        data class Attributes(val url: String)
    }

    data class Wam(val attributes: Attributes) : Action("wam") {
        data class Attributes(val appId: String, val name: String, val wamArgs: Map<String, Any?>?)
    }

    data class Command(val attributes: Attributes) : Action("command") {
        data class Attributes(val appId: String, val name: String)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GSON.toJson(this))
    }

    class Deserializer : JsonDeserializer<Action> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Action {
            // A missing or non-primitive "type" gives null. Like any unknown string, it falls to
            // the else branch and throws JsonParseException.
            val type = json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            return when (type) {
                "web" -> context.deserialize<Web>(json, Web::class.java)
                "wam" -> context.deserialize<Wam>(json, Wam::class.java)
                "command" -> context.deserialize<Command>(json, Command::class.java)
                else -> throw com.google.gson.JsonParseException("unknown action type: $type")
            }
        }
    }

    companion object {
        private val GSON = Gson()

        /** Kept as its JSON, so that every kind of action goes through an intent the same way. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Action> {
            // Parses with the class's own adapter, so the "type" that writeToParcel wrote into the
            // JSON selects the subclass again. For example, a parcelled Command returns as
            // Command.
            override fun createFromParcel(source: Parcel): Action = GSON.fromJson(source.readString(), Action::class.java)

            override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
        }
    }
}
