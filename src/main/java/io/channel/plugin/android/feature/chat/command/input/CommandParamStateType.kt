/*
 * Idle is one shared object, while Error is a data class, so two errors compare by their message.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.model.text.TextSpec

/**
 * Whether a command parameter's value may be sent, and if not, what to tell the user.
 */
sealed class CommandParamStateType {
    object Idle : CommandParamStateType()

    data class Error(val message: TextSpec) : CommandParamStateType()
}
