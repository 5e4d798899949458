package io.channel.plugin.android.enumerate

/**
 * What the channel shows when it is out of operation; any value other than "active" counts as
 * DISABLED.
 */
enum class AwayOption(val value: String) {
    ACTIVE("active"),
    DISABLED("disabled");

    companion object {
        fun fromValue(value: String?): AwayOption = values().firstOrNull { it.value == value } ?: DISABLED
    }
}
