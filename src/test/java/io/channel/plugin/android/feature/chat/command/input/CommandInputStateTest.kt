/*
 * Checks three pieces of slash-command input: how CommandInputState is built from a Command and
 * turned into text and back, when a CommandParamState reports an error, and how
 * CommandOverlayPlugin filters its command list by what has been typed. The first test goes from
 * create, through a copy with both parameters filled, to asPlainText, and then back through create
 * with that text. This pins the round trip between the parameter states and the composed line. The
 * second test varies only a parameter's value and the last constructor flag. The third test sets
 * the app commands once and then asks for the overlay state with several inputs.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.feature.chat.command.overlay.command_list.AppCommand
import io.channel.plugin.android.feature.chat.command.overlay.command_list.CommandOverlayPlugin
import io.channel.plugin.android.model.api.App
import io.channel.plugin.android.model.api.Command
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.text.TextSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules a composed slash command rests on: its parameters, their errors, its text and the command list. */
class CommandInputStateTest {

    /**
     * Only id, name, type and required vary here, and the other four constructor arguments stay
     * null.
     */
    private fun param(id: String, name: String, type: String, required: Boolean) =
        ParamDefinition(id, name, null, null, type, required, null, null)

    private val carrier = param("53", "carrier", "string", true)
    private val count = param("54", "count", "number", false)
    /**
     * The second argument "51" matches the App id used in the command-list test, and only carrier
     * is required.
     */
    private val track = Command("52", "51", "track", listOf(carrier, count))

    @Test
    fun aCommandStartsWithItsRequiredParametersAndItsTextReadsBack() {
        val state = CommandInputState.create(track)
        // create starts with the required parameters only, so the optional count is left out.
        assertEquals(listOf("53"), state.paramStates.map { it.param.id })
        // The placeholder names the optional parameter that is not yet entered, and it becomes
        // null once every parameter has a state.
        assertEquals(CommandPlaceHolderView.State("count"), state.placeholderState)

        val filled = state.copy(paramStates = listOf(CommandParamState(carrier, "dhl express", IntRange.EMPTY, false, false),
            CommandParamState(count, "2", IntRange.EMPTY, false, false)))
        // Each parameter is written as name:value after "/track", separated by single spaces, and
        // the space inside "dhl express" is kept unquoted.
        assertEquals("/track carrier:dhl express count:2", filled.asPlainText())
        assertNull(filled.placeholderState)
        // Parsing the text back must recover "dhl express" whole, even though it contains the same
        // space that separates parameters.
        val restored = CommandInputState.create(track, filled.asPlainText().toString())
        assertEquals(listOf("dhl express", "2"), restored.paramStates.map { it.inputValue })
        // createParamMap keys values by parameter name and types them: the number parameter's "2"
        // becomes the Long 2, while the string stays a string.
        assertEquals(mapOf("carrier" to ParamDefinition.TypedValue("dhl express"), "count" to ParamDefinition.TypedValue(2L)), restored.createParamMap())
    }

    @Test
    fun aParameterShowsItsErrorOnlyOnceUpdated() {
        // The last flag gates the error: an empty required value stays Idle until it is set.
        assertEquals(CommandParamStateType.Idle, CommandParamState(carrier, "", IntRange.EMPTY, false, false).commandParamStateType)
        assertEquals(CommandParamStateType.Error(TextSpec.Translate("ch.command.param.required")),
            CommandParamState(carrier, " ", IntRange.EMPTY, false, true).commandParamStateType)
        // An empty optional parameter is never an error, even with the flag set.
        assertEquals(CommandParamStateType.Idle, CommandParamState(count, "", IntRange.EMPTY, false, true).commandParamStateType)
        // A value that does not parse as a number gives the invalid_type error rather than the
        // required one.
        assertEquals(CommandParamStateType.Error(TextSpec.Translate("ch.command.param.invalid_type")),
            CommandParamState(count, "two", IntRange.EMPTY, false, true).commandParamStateType)
    }

    @Test
    fun theCommandListFollowsTheTypedName() {
        val plugin = CommandOverlayPlugin()
        val app = App("51", "Order Desk")
        val (status, tracking) = AppCommand(app, Command("55", "51", "status", null)) to AppCommand(app, track)
        // The commands are set in the order tracking, status, which is not the order the list must
        // show.
        plugin.setAppCommands(listOf(tracking, status))

        // A bare "/" lists every command, and status comes before tracking whatever order they
        // were set in.
        assertEquals(CommandOverlayPlugin.CommandListState(listOf(status, tracking)), plugin.getOverlayState("/"))
        // Matching is by name prefix and ignores case, so "/TR" finds track.
        assertEquals(CommandOverlayPlugin.CommandListState(listOf(tracking)), plugin.getOverlayState("/TR"))
        // No match gives null rather than an empty list.
        assertNull(plugin.getOverlayState("/x"))
        // Once the name is followed by a space and an argument, the list closes.
        assertNull(plugin.getOverlayState("/track dhl"))
        // Without the leading slash there is no list.
        assertNull(plugin.getOverlayState("track"))
    }
}
