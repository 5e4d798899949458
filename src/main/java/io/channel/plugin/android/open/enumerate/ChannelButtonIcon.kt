/*
 * Launcher icons; Channel is the only one defined.
 */
package io.channel.plugin.android.open.enumerate

/**
 * The icon of the launcher button.
 */
enum class ChannelButtonIcon {
    Channel,
}
