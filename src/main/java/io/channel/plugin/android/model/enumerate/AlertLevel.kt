/*
 * Lists the two levels of attention a message asks for. PopupMessage rings only for Alert.
 */
package io.channel.plugin.android.model.enumerate

enum class AlertLevel {
    Alert,
    Unread
}
