/*
 * The lounge's tabs, with a lookup by position.
 */
package io.channel.plugin.android.feature.lounge.screens

/**
 * The lounge's tabs; the order is the order of the tabs and of the pages.
 */
enum class LoungeScreenType {
    Home,
    Chats,
    Settings;

    companion object {
        /**
         * A position out of range, negative ones too, gives null instead of throwing.
         */
        fun fromPosition(position: Int): LoungeScreenType? = values().getOrNull(position)
    }
}
