/*
 * Holds one holiday date string, which is empty when absent.
 */
package io.channel.plugin.android.model.api

/**
 * A day off of an operation, as "yyyy-MM-dd" in the operation's time zone.
 */
class Holiday {
    val date: String = ""
}
