/*
 * Drives the chats list screen. It loads user chats page by page with a cursor and keeps the list
 * live by feeding user, bot, socket and bus events into a ChatMessageItemsProducer, which calls
 * back with built items that go to the adapter. init must run first: it sets up all the bindings,
 * and a READY socket state is what triggers the first full fetch. The cursor `next` is shared
 * between fetchChats and fetchNextChats, and both bind under the same action so they do not
 * overlap.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.store.BotStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.SocketStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.binder.Binder2

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.feature.lounge.screens.chats.adapter.ChatsScreenAdapterContract
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.producer.ChatMessageItemsProducer
import io.channel.plugin.android.selector.ChannelOperationSelectorKt
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

internal class ChatsScreenPresenter(
    private val view: ChatsScreenContract.View,
    private val adapter: ChatsScreenAdapterContract.Model,
) : BasePresenter(), ChatsScreenContract.Presenter {
    /**
     * Every item list the producer builds, whether from a response or from a live event, goes
     * through handleItems.
     */
    private val producer = ChatMessageItemsProducer { handleItems(it) }

    /**
     * Paging cursor. It is null before the first response and after the last page, and
     * fetchNextChats does nothing while it is null.
     */
    private var next: String? = null

    override fun init() {
        view.setLoadState(LoadingState)

        Binder1(UserStore.get().user)
            .bind { user ->
                view.onUnreadChange(user?.unread.orElse(0))
            }
            .bind(this, BindAction.BIND_USER)

        Binder1(BotStore.get().defaultBotId)
            .bind { botId ->
                producer.handleDefaultBotId(botId)
            }
            .bind(this, BindAction.BIND_BOT)

        // The language value is ignored; only a READY socket state triggers a full reload.
        Binder2(SocketStore.get().socketState, SettingsStore.get().language)
            .bind { socketState, _ ->
                if (socketState == SocketStatus.READY) {
                    fetchChats()
                }
            }
            .bind(this, BindAction.BIND_SOCKET_STATE)

        // Bus events are routed by type to the producer; any other type is ignored.
        RxBus
            .bind({ data ->
                when (data) {
                    is UserChatSocketData -> {
                        producer.handleUserChatSocketData(
                            userChat = data.userChat,
                            message = data.message,
                            manager = data.manager,
                            bot = data.bot
                        )
                    }
                    is ChatSessionBus -> {
                        val isRemoved = data.removed

                        // For a removed session, null is passed as the session for that chat id.
                        if (isRemoved) {
                            producer.handleSession(data.session.chatId, null)
                        } else {
                            producer.handleSession(data.session.chatId, data.session)
                        }
                    }
                    is Message -> {
                        producer.handleMessage(data)
                    }
                    is Manager -> {
                        producer.handleManager(data)
                    }
                    is Bot -> {
                        producer.handleBot(data)
                    }
                    is Channel -> {
                        producer.handleChannel(data)
                    }
                }
            }, this, BindAction.BIND_SOCKET)

        ChannelOperationSelectorKt.bindAllowNewChat { allowNewChat, _ ->
            view.setNewChatButtonVisibility(allowNewChat)
        }.bind(this)
    }

    override fun fetchChats() {
        // The cursor and the producer are reset before the first page is requested, so items from
        // an earlier load are not merged with the new one.
        view.setLoadState(LoadingState)
        next = null
        producer.reset()

        // No cursor is passed, so this asks for the first page.
        Api.getUserChats("DESC", null, 50)
            .onError { view.setLoadState(ErrorState(it)) }
            .call { handleResponse(it) }
            .bind(this, BindAction.FETCH_USER_CHATS)
    }

    override fun fetchNextChats() {
        // This guard skips the call while any user-chats fetch is running, including a full
        // reload, or when there is no further page. Repeated scroll triggers therefore cannot
        // request the same page twice.
        if (isRunning(BindAction.FETCH_USER_CHATS) || next == null) {
            return
        }

        Api.getUserChats("DESC", next, 50)
            .onError { view.setLoadState(ErrorState(it)) }
            .call { handleResponse(it) }
            .bind(this, BindAction.FETCH_USER_CHATS)
    }

    private fun handleResponse(response: UserChatsRepo) {
        // Storing the response's cursor moves paging forward; a null cursor here ends paging.
        next = response.next

        // Missing lists become empty lists, so the producer always gets non-null collections.
        val userChats = response.userChats.orElse(emptyList())
        val sessions = response.sessions.orElse(emptyList())
        val messages = response.messages.orElse(emptyList())
        val managers = response.managers.orElse(emptyList())
        val bots = response.bots.orElse(emptyList())

        producer.handleResponse(
            userChats = userChats,
            sessions = sessions,
            messages = messages,
            managers = managers,
            bots = bots
        )
    }

    private fun handleItems(items: List<ChatMessageContentItem>) {
        // The scroll position is read before the adapter changes. The completion callback runs
        // after the items are applied, and it scrolls to the top only if the user was already
        // there. For example, a new chat inserted at the top stays in view only for a user who was
        // looking at the top.
        val isScrollOnTop = view.isScrollOnTop()

        adapter.setItems(items) {
            // IdleState gets true when there are no items, for example an empty first page.
            view.setLoadState(IdleState(items.isEmpty()))

            if (isScrollOnTop) {
                view.scrollToTop()
            }
        }
    }

    override fun readAll() {
        // A read-all already in progress makes further calls no-ops.
        if (isRunning(BindAction.READ_CHATS)) {
            return
        }

        view.onReadingChange(true)

        Api.readAll()
            .onComplete { view.onReadingChange(false) }
            .call()
            .bind(this, BindAction.READ_CHATS)
    }

    override fun leaveChat(chatId: String) {
        Api.leaveUserChat(chatId)
            .callWithoutResult {
                // The chat is removed from the local list in the request's callback, not before
                // the request is sent.
                producer.handleUserChatDelete(chatId)
            }
            .bind(this)
    }
}
