/*
 * Drives the lounge home screen by merging chat data from the lounge bundle and from live bus
 * events into a ChatMessageItemsProducer, then showing the filtered result. updateLoungeDataState
 * moves the screen between states. Loading clears the producer and cancels any media fetch, and
 * Idle seeds the producer with the bundle's chats and starts the media fetches. init must run
 * first to subscribe to the default bot id, to RxBus events and to the action handler's results.
 * The producer reports its items through handleItems, which reads mainChatId to split out the main
 * chat.
 */
package io.channel.plugin.android.feature.lounge.screens.home

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.store.BotStore
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.util.TimeUtils

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.usecase.ActionHandler
import io.channel.plugin.android.feature.lounge.screens.home.binder.AppMessengerBinder
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.channel.plugin.android.model.socket.UserSocketData
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.producer.ChatMessageItemsProducer
import io.channel.plugin.android.util.AppearanceProvider
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class HomeScreenPresenter(
    val view: HomeScreenContract.View,
    private val canCall: Boolean,
    appearanceProvider: AppearanceProvider,
) : BasePresenter(), HomeScreenContract.Presenter {
    /**
     * handleItems is passed as the callback through which the producer hands over its current chat
     * items.
     */
    private val producer = ChatMessageItemsProducer(::handleItems)
    /**
     * Contact changes go straight to the view, and the binder's lifetime is tied to this presenter
     * through bind(this); handleItems later tells it whether a main chat is shown.
     */
    private val appMessengerBinder = AppMessengerBinder(canCall) { contacts ->
        view.onContactsChange(contacts)
    }.also { it.bind(this) }
    private val actionHandler = ActionHandler(appearanceProvider)

    /**
     * Stays null until init reads the stored user; UserSocketData events replace it, and
     * handleItems uses it to pick out the main chat.
     */
    private var mainChatId: String? = null

    override fun init() {
        Binder1(BotStore.get().defaultBotId)
            .bind {
                producer.handleDefaultBotId(it)
            }
            .bind(this, BindAction.BIND_BOT)

        val user = UserStore.get().user.get()
        mainChatId = user?.mainChatId
        // Each known event type is routed to the matching producer handler; the when ignores any
        // other type.
        RxBus.bind({ data ->
            when (data) {
                is UserChatSocketData -> producer.handleUserChatSocketData(data.userChat, data.message, data.manager, data.bot)
                is ChatSessionBus -> {
                    val chatId = data.session.chatId
                    // For a removal, the session is passed as null while chatId still names which
                    // session to drop.
                    val session = if (data.removed) null else data.session
                    producer.handleSession(chatId, session)
                }
                is Message -> producer.handleMessage(data)
                is Manager -> producer.handleManager(data)
                is Bot -> producer.handleBot(data)
                is Channel -> producer.handleChannel(data)
                is UserSocketData -> {
                    // The main chat id is updated even when the event carries no userChat, in
                    // which case the producer is not called.
                    mainChatId = data.user.mainChatId
                    data.userChat?.let { userChat ->
                        producer.handleUserSocketData(userChat, data.session, data.message, data.manager, data.bot)
                    }
                }
            }
        }, this)
        // Outcomes of triggerAppWidget and handleWamEvent arrive here rather than as return
        // values, collected for the life of presenterScope.
        actionHandler.actionHandledSharedFlow
            .onEach { result ->
                when (result) {
                    is ActionHandledResult.Close -> view.onWamCloseHandled()

                    is ActionHandledResult.Fail.Error -> {
                        view.onActionErrorHandled(result.type)
                    }

                    is ActionHandledResult.Success.Wam -> {
                        view.onWamActionHandled(result)
                    }

                    is ActionHandledResult.Success.Web -> {
                        view.onWebActionHandled(result.url)
                    }
                }
            }
            .launchIn(presenterScope)
    }

    override fun fetchLoungeMediaData(type: String) {
        // Without a loaded channel the call returns at once and the media state is left unchanged.
        val channel = ChannelStore.get().channelState.get() ?: return
        // Only "instagram" is fetched; any other type is ignored without touching the view.
        when (type) {
            "instagram" -> {
                view.onLoungeMediaStateChange(LoadingState)
                // The fetch is bound under GET_LOUNGE_MEDIA so that the Loading branch of
                // updateLoungeDataState can cancel it.
                Api.getLoungeMedia(channel.id, listOf(type))
                    .onError { throwable ->
                        view.onLoungeMediaStateChange(ErrorState(throwable))
                    }
                    .call { response ->
                        view.onLoungeMediaStateChange(
                            IdleState(response.loungeMedia)
                        )
                    }
                    .bind(this, BindAction.GET_LOUNGE_MEDIA)
            }
            else -> Unit
        }
    }

    override fun fetchConnect(appMessengerName: String) {
        // If the response has no uri, the view is not notified; this call sets no error handler.
        Api.getMessengerConnect(appMessengerName)
            .call { res ->
                res.uri?.let { view.onConnectFetch(it) }
            }
            .bind(this)
    }

    private fun handleItems(items: List<ChatMessageContentItem>) {
        // Only chats updated within the last 30 days are shown
        val filteredChats = items.filter {
            // The check keeps items updated on or after the cutoff. For example, if the current
            // time is day 40, the cutoff is day 10, so an item from day 9 is dropped and one from
            // day 10 is kept.
            it.updatedAt.toDuration(DurationUnit.MILLISECONDS) >=
                TimeUtils.getCurrentTime().toDuration(DurationUnit.MILLISECONDS) - 30.toDuration(DurationUnit.DAYS)
        }
        // mainChat is the first item whose chatId equals mainChatId, or null if none does;
        // allChats is the whole filtered list.
        val (mainChat, allChats) = filteredChats.let { it.find { item -> item.chatId == mainChatId } to it }
        // With six badged chats, one of them main, the main chat is excluded here and the first
        // four of the remaining five are kept, in producer order.
        val chats = allChats.filter { it.badgeItem != null && it.chatId != mainChatId }.take(4)
        appMessengerBinder.setHasMainChat(mainChat != null)
        view.onChatsChange(mainChat, chats)
    }

    override fun triggerAppWidget(channelId: String, appWidgetId: String) {
        presenterScope.launch {
            // When no user is stored, nothing is triggered and no result is emitted.
            UserStore.get().user.get()?.id?.let { userId ->
                actionHandler.triggerAppWidget(channelId, userId, appWidgetId)
            }
        }
    }

    override fun handleWamEvent(event: WamEvent, appId: String) {
        presenterScope.launch {
            // Both a channel id and a user id are required; if either is missing, the event is
            // dropped.
            ChannelStore.get().channelState.get()?.id?.let { channelId ->
                UserStore.get().user.get()?.id?.let { userId ->
                    actionHandler.handleWamEvent(channelId, userId, null, appId, event)
                }
            }
        }
    }

    override fun readAll() {
        // The guard blocks a second readAll while one is running, and the view's reading flag is
        // cleared in onComplete.
        if (!isRunning(BindAction.READ_CHATS)) {
            view.onReadingChange(true)
            Api.readAll()
                .onComplete { view.onReadingChange(false) }
                .call()
                .bind(this, BindAction.READ_CHATS)
        }
    }

    override fun leaveChat(chatId: String) {
        Api.leaveUserChat(chatId)
            .callWithoutResult {
                // The chat is removed from the producer only in this callback, so the list changes
                // after the API call returns.
                producer.handleUserChatDelete(chatId)
            }
            .bind(this)
    }

    override fun updateLoungeDataState(state: LoungeBundleState) {
        when (state) {
            LoungeBundleState.Loading -> {
                // Cancels an in-flight media request so that an old response cannot overwrite the
                // view after the reload starts.
                unbind(BindAction.GET_LOUNGE_MEDIA)
                producer.reset()
                view.scrollToTop()
                view.onHomeStateChange(LoadingState)
            }
            is LoungeBundleState.Error -> {
                view.onHomeStateChange(ErrorState(state.error))
            }
            is LoungeBundleState.Idle -> {
                producer.handleResponse(
                    state.userChats,
                    state.sessions,
                    state.messages,
                    state.managers,
                    state.bots,
                )

                // Media fetches start after the producer is seeded; types other than "instagram"
                // do nothing.
                state.loungeMediaTypes.forEach { fetchLoungeMediaData(it) }
                view.onAppWidgetStateChange(state.appWidgetInstallations)
                // The home state is set to idle only after the chats and widget installations have
                // been passed on.
                view.onHomeStateChange(IdleState(Unit))
            }
        }
    }
}
