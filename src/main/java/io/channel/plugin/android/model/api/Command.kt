package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName

/**
 * An app command the user can run from the chat input ("/name"), with its parameters.
 */
data class Command(
    val id: String,
    val appId: String,
    @SerializedName("name") val defaultName: String,
    val paramDefinitions: List<ParamDefinition>?,
)
