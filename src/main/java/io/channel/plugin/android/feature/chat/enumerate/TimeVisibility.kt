/*
 * Three options for a time's visibility: visible, always visible or hidden.
 */
package io.channel.plugin.android.feature.chat.enumerate

enum class TimeVisibility {
    VISIBLE,
    VISIBLE_ALWAYS,
    HIDDEN
}
