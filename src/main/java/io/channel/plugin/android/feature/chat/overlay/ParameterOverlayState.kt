package io.channel.plugin.android.feature.chat.overlay

import io.channel.plugin.android.model.api.ParamDefinition

/**
 * The parameters of the command that can still be added.
 */
data class ParameterOverlayState(
    val paramDefinitions: List<ParamDefinition>,
) : OverlayState
