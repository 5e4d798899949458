/*
 * Holds a message form's inputs and checks and sends edits to them. Callers keep edited values in
 * a map keyed by input index. canSubmit and createRequestBody both prefer an edited value over the
 * input's own, and the deserializer picks the subclass from "type". Example: a required input
 * whose edited value is "" counts as blank, even if the form came with "x", so canSubmit is false.
 * An unedited input with the value "x" passes.
 */
package io.channel.plugin.android.model.entity

import com.dordavel.channel.plugin.android.util.RequestUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import io.channel.plugin.android.model.api.FollowUpForm
import java.lang.reflect.Type
import okhttp3.RequestBody

/**
 * A form inside a message. A form whose "type" is "followUp" is read as a [FollowUpForm].
 */
@JsonAdapter(Form.Deserializer::class)
open class Form {
    /**
     * Map keys are positions in this list, so reordering the inputs would pair edits with the
     * wrong inputs.
     */
    val inputs: List<FormInput> = emptyList()
    val submitted: Boolean? = null
    val canRetry: Boolean = false

    /**
     * Every required input needs a value that is not blank: the edited one, else the one the form
     * came with.
     */
    fun canSubmit(values: Map<Int, Any?>): Boolean =
        inputs.withIndex().all { (index, input) ->
            !input.required || !(values[index] ?: input.value)?.toString().isNullOrBlank()
        }

    /**
     * {"inputs": [{"key": ..., "value": ...}, ...]} in input order, the edited value over the
     * form's own.
     */
    fun createRequestBody(values: Map<Int, Any?>): RequestBody =
        RequestUtils.form()
            .set("inputs", inputs.mapIndexed { index, input ->
                mapOf("key" to input.key, "value" to (values[index] ?: input.value))
            })
            .create()

    class Deserializer : JsonDeserializer<Form> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Form {
            val type = json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // An unknown or missing type gives a Plain form, and only "followUp" gives a
            // FollowUpForm.
            return context.deserialize(json, if (type == "followUp") FollowUpForm::class.java else Plain::class.java)
        }
    }

    /** A form without a type of its own, so that Gson reads it without this adapter. */
    class Plain : Form()
}
