/*
 * Forwards a user chat's id and state to the host app's listener, calling the callback that
 * matches the state; nothing is called when no listener is set.
 */
package io.channel.plugin.android.feature.chat

import com.dordavel.channel.plugin.android.ChannelIO

/**
 * What happened to a user chat, for the host app.
 */
internal enum class CallbackState {
    CREATED
}

/**
 * Tells the host app's listener about the user's chats.
 */
internal object CallbackChain {
    fun handleUserChatCallback(chatId: String, state: CallbackState) {
        when (state) {
            CallbackState.CREATED -> ChannelIO.getListener()?.onChatCreated(chatId)
        }
    }
}
