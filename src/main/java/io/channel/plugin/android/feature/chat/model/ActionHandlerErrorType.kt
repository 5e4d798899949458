/*
 * Defines three failure kinds and maps each to user text with toTextSpec. The two fixed kinds map
 * to translation keys, and Exception maps to the first server error message read from the wrapped
 * throwable.
 */
package io.channel.plugin.android.feature.chat.model

import com.dordavel.channel.plugin.android.network.RetrofitException
import io.channel.plugin.android.model.text.TextSpec

/**
 * Why an app's action failed: the app answered something this version can't run, the trigger
 * failed, or the command's call threw.
 */
sealed class ActionHandlerErrorType {
    object Unknown : ActionHandlerErrorType()
    object NotSupportedVersion : ActionHandlerErrorType()
    /**
     * Wraps any throwable; toTextSpec reads a server message from it through
     * RetrofitException.from.
     */
    data class Exception(val exception: Throwable) : ActionHandlerErrorType()
}

/**
 * The text to tell the user. A failed call shows the server's own message, and none when it gave
 * none (the caller then shows the temporary error).
 */
fun ActionHandlerErrorType.toTextSpec(): TextSpec = when (this) {
    ActionHandlerErrorType.Unknown -> TextSpec.Translate("ch.command.action.toast.temporary_error")
    ActionHandlerErrorType.NotSupportedVersion -> TextSpec.Translate("ch.command.action.toast.not_supported_version")
    is ActionHandlerErrorType.Exception ->
        TextSpec.Plain(RetrofitException.from(exception).response?.errors?.firstOrNull()?.message)
}
