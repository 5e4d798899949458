/*
 * Keeps the latest command list given to setAppCommands and filters it against the text input on
 * each getOverlayState call. Each setAppCommands replaces the whole list, with no merging.
 */
package io.channel.plugin.android.feature.chat.command.overlay.command_list

import io.channel.plugin.android.extension.keywordFilterWithFieldSorting
import io.channel.plugin.android.feature.chat.overlay.OverlayState

/**
 * Lists the channel's commands while a "/" command is typed in the text input: those whose name
 * holds what follows the "/", names starting with it first.
 */
class CommandOverlayPlugin {

    data class CommandListState(val appCommands: List<AppCommand>) : OverlayState

    private var appCommands: List<AppCommand> = emptyList()

    fun setAppCommands(appCommands: List<AppCommand>) {
        this.appCommands = appCommands
    }

    /** Null when the text is no command being typed or no command matches. */
    fun getOverlayState(text: String): OverlayState? {
        // Any whitespace ends the overlay: "/he" lists commands, but "/help x" lists none. A bare
        // "/" filters with an empty keyword.
        if (!text.startsWith("/") || text.any { it.isWhitespace() }) return null
        return appCommands
            .keywordFilterWithFieldSorting(text.drop(1)) { it.command.defaultName }
            .takeIf { it.isNotEmpty() }
            ?.let { CommandListState(it) }
    }
}
