/*
 * Wraps a pushed message as a display item plus whether to ring. newInstance builds the item and
 * rings only when its alert level is Alert.
 */
package io.channel.plugin.android.model.etc

import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem

/**
 * A message pushed while the messenger is closed, to show as a popup. Only a message that asks
 * for attention rings the alarm.
 */
class PopupMessage(
    val item: MessageContentItem,
    val shouldRingAlarm: Boolean,
) {
    companion object {
        fun newInstance(chatMessage: Message, chat: UserChat?): PopupMessage {
            // The chat's id takes precedence. The message's own chat id is used only when chat is
            // null.
            val item = MessageContentItem.of(chatMessage, chat?.id ?: chatMessage.chatId)
            return PopupMessage(item, item.alertLevel == AlertLevel.Alert)
        }
    }
}
