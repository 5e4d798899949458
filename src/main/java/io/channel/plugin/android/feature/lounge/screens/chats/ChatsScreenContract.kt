/*
 * Ties the Chats tab to its presenter. Beyond loading, the presenter drives the unread count, the
 * new-chat button and the reading progress on the view, and asks the view where its scroll stands.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.view.loadingbox.model.LoadState

/**
 * The Chats tab: the presenter pages through the user's chats and the view shows them; the load
 * state's data tells whether the list is empty.
 */
interface ChatsScreenContract {
    interface View {
        fun setLoadState(loadState: LoadState<Boolean>)
        fun onUnreadChange(unread: Int)
        fun setNewChatButtonVisibility(visible: Boolean)
        fun isScrollOnTop(): Boolean
        fun scrollToTop()
        fun onReadingChange(isReading: Boolean)
    }

    interface Presenter : BasePresenterContract {
        fun init()
        fun fetchChats()
        fun fetchNextChats()
        fun readAll()
        fun leaveChat(chatId: String)
    }
}
