/*
 * Model side of the Chats list: the single call that hands the adapter a new list of chats.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.adapter

import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

interface ChatsScreenAdapterContract {
    interface Model {
        /**
         * Replaces the list; commitCallback runs once the rows show the new items.
         */
        fun setItems(items: List<ChatMessageContentItem>, commitCallback: () -> Unit)
    }
}
