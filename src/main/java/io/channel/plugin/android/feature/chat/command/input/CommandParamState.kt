/*
 * Describes one parameter chip as an immutable value: its definition, the raw typed text, the
 * cursor range and two flags. commandParamStateType derives the error to show from these, and
 * typedValue checks the text against the parameter's type.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.text.TextSpec

/**
 * One parameter chip of the command being composed: its value as typed, the selection in it, and
 * whether the user has been through it ([hasBeenUpdated]); its error shows only from then on.
 */
data class CommandParamState(
    val param: ParamDefinition,
    val inputValue: String,
    val selectionRange: IntRange,
    val isTouched: Boolean,
    val hasBeenUpdated: Boolean,
) {
    val commandParamStateType: CommandParamStateType
        get() = when {
            // Until the user has been through the chip, even a missing required value shows no
            // error.
            !hasBeenUpdated -> CommandParamStateType.Idle
            inputValue.isBlank() ->
                if (param.required) CommandParamStateType.Error(TextSpec.Translate("ch.command.param.required")) else CommandParamStateType.Idle
            // A non-blank value that does not parse, such as "12a" for a number, is an
            // invalid-type error.
            typedValue() == null -> CommandParamStateType.Error(TextSpec.Translate("ch.command.param.invalid_type"))
            else -> CommandParamStateType.Idle
        }

    /**
     * The value as the command call sends it, by the parameter's type; null when it is blank or
     * does not read as that type.
     */
    fun typedValue(): Any? = inputValue.trim().takeIf { it.isNotEmpty() }?.let { value ->
        when (param.type) {
            "number" -> value.toLongOrNull()
            "float" -> value.toDoubleOrNull()
            "bool" -> value.lowercase().toBooleanStrictOrNull()
            else -> value
        }
    }
}
