package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.model.entity.NameDescI18nEntity

/**
 * A parameter of an app command. [type] is the type of its value ("string", "number", "float",
 * "bool"); [choices] are its fixed values, and [autoComplete] asks the app for values as the user
 * types.
 */
data class ParamDefinition(
    val id: String,
    @SerializedName("name") override val defaultName: String,
    @SerializedName("description") override val defaultDescription: String?,
    override val nameDescI18nMap: Map<String, NameDesc>?,
    val type: String,
    val required: Boolean,
    val choices: List<Choice>?,
    val autoComplete: Boolean?,
) : NameDescI18nEntity {

    /** A parameter value as the command call sends it. */
    data class TypedValue<T>(val value: T)
}
