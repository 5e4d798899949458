/*
 * Callback for chat rows; both events carry only the chat id.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.listener

/**
 * A tap or a long press on a chat of the Chats tab.
 */
interface OnChatItemClickListener {
    fun onClick(chatId: String)
    fun onLongClick(chatId: String)
}
