/*
 * A when over these three values covers every outcome of an update.
 */
package io.channel.plugin.android.feature.chat.enumerate

/**
 * What an update did to the message list: added the newest message, changed one in place, or
 * nothing.
 */
enum class MessageItemUpdateResult {
    NEWEST,
    UPDATED,
    NONE
}
