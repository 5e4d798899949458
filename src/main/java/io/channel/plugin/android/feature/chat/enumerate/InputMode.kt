/*
 * Two modes of the chat input: plain text or a command.
 */
package io.channel.plugin.android.feature.chat.enumerate

enum class InputMode {
    Text,
    Command
}
