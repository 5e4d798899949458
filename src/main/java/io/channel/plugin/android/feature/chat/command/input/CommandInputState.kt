/*
 * Holds the immutable state of the slash command being composed; callers replace it by copying.
 * create parses text in the form asPlainText writes into chips. updateParamState swaps in one
 * chip's new state by parameter id, and createParamMap turns the chips into typed values for
 * sending.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.model.api.Command
import io.channel.plugin.android.model.api.ParamDefinition

/**
 * The slash command being composed: its parameter chips in order, what has the focus, the values
 * offered for the focused parameter, and whether it is being run ([isSubmitted]).
 */
data class CommandInputState(
    val command: Command,
    val paramStates: List<CommandParamState>,
    val focusedElement: FocusedElement?,
    val choices: List<Choice> = emptyList(),
    val isSubmitted: Boolean = false,
) {
    sealed class FocusedElement {
        data class Param(val id: String) : FocusedElement()

        object Placeholder : FocusedElement()
    }

    /**
     * Null when the placeholder or nothing has the focus, or when the focused id matches no chip.
     */
    val focusedParameter: CommandParamState?
        get() = (focusedElement as? FocusedElement.Param)?.let { focused -> paramStates.find { it.param.id == focused.id } }

    val isProcessing: Boolean
        get() = isSubmitted

    val commandNameWithPrefix: String
        get() = "/${command.defaultName}"

    /**
     * The placeholder after the chips, where a parameter not added yet is chosen; none once all are
     * added.
     */
    val placeholderState: CommandPlaceHolderView.State?
        get() = command.paramDefinitions.orEmpty()
            .filter { definition -> paramStates.none { it.param.id == definition.id } }
            .takeIf { it.isNotEmpty() }
            ?.let { remaining -> CommandPlaceHolderView.State(remaining.joinToString(" ") { it.name.orEmpty() }) }

    /**
     * A state whose id matches no chip is not added; the list keeps its order and size.
     */
    fun updateParamState(paramState: CommandParamState): CommandInputState =
        copy(paramStates = paramStates.map { if (it.param.id == paramState.param.id) paramState else it })

    /**
     * The values to send, by parameter name; blank parameters are left out.
     */
    fun createParamMap(): Map<String, ParamDefinition.TypedValue<*>> =
        paramStates.mapNotNull { state -> state.typedValue()?.let { state.param.defaultName to ParamDefinition.TypedValue(it) } }.toMap()

    /**
     * The command as text, "/name param:value ...", which [create] reads back.
     */
    fun asPlainText(): CharSequence =
        commandNameWithPrefix + paramStates.joinToString("") { " ${it.param.defaultName}:${it.inputValue}" }

    companion object {
        /**
         * A command with its required parameters, and those [inputValue] (as [asPlainText] writes
         * it) gives values to.
         */
        fun create(command: Command, inputValue: String = ""): CommandInputState {
            val definitions = command.paramDefinitions.orEmpty()
            val values = mutableMapOf<String, String>()
            if (definitions.isNotEmpty()) {
                // Builds a pattern such as " (a|b):" from the escaped parameter names, so a name
                // matches only after a space and before a colon.
                val names = Regex(definitions.joinToString("|", " (", "):") { Regex.escape(it.defaultName) })
                val matches = names.findAll(inputValue).toList()
                // Each value runs from just past its "name:" to the start of the next match, or to
                // the end of the text: "/cmd a:1 b:2" gives a="1" and b="2", because the space
                // before b belongs to b's match.
                matches.forEachIndexed { index, match ->
                    val end = matches.getOrNull(index + 1)?.range?.first ?: inputValue.length
                    // A name given twice keeps its last value.
                    values[match.groupValues[1]] = inputValue.substring(match.range.last + 1, end)
                }
            }
            // Chips follow the order of the definitions, not of the text; optional parameters
            // appear only when the text names them.
            val paramStates = definitions
                .filter { it.required || values.containsKey(it.defaultName) }
                .map { definition ->
                    val value = values[definition.defaultName].orEmpty()
                    // The cursor starts at the end of the value, and the chip is neither touched
                    // nor updated yet, so it shows no error.
                    CommandParamState(definition, value, IntRange(value.length, value.length), false, false)
                }
            return CommandInputState(command, paramStates, null)
        }
    }
}
