package io.channel.plugin.android.feature.chat.overlay

import io.channel.plugin.android.feature.chat.command.input.CommandParamStateType
import io.channel.plugin.android.model.api.Choice

/**
 * The values offered for the focused parameter (its own choices, or the app's auto-complete
 * answers), under its description or error.
 */
data class ChoicesState(
    val description: String?,
    val error: CommandParamStateType.Error?,
    val choices: List<Choice>,
) : OverlayState
