package io.channel.plugin.android.feature.chat.overlay

import io.channel.plugin.android.feature.chat.command.input.CommandParamStateType

/**
 * The focused parameter when it offers no values: its description or error, whether it is required,
 * and its value type.
 */
data class ParameterDescriptionState(
    val description: String?,
    val error: CommandParamStateType.Error?,
    val required: Boolean,
    val type: String,
) : OverlayState
