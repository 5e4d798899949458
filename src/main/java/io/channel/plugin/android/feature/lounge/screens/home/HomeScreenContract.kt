/*
 * Defines a view and presenter pair for a home screen. The presenter takes requests as method
 * calls with plain string ids and state objects, and the view gets results back as callbacks
 * carrying load states, chat items, media, widget installations, contacts and action outcomes. The
 * presenter also carries whatever BasePresenterContract requires.
 */
package io.channel.plugin.android.feature.lounge.screens.home

import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.entity.LoungeMedia
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation
import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal interface HomeScreenContract {
    interface View {
        /**
         * The state is typed LoadState<Unit>, so it reports only the loading status and carries no
         * data.
         */
        fun onHomeStateChange(state: LoadState<Unit>)
        fun scrollToTop()
        /**
         * The main chat item may be null, while the unread chats always come as a list, which may
         * be empty.
         */
        fun onChatsChange(mainChatItem: ChatMessageContentItem?, unreadChatItems: List<ChatMessageContentItem>)
        fun onLoungeMediaStateChange(state: LoadState<List<LoungeMedia>>)
        fun onAppWidgetStateChange(appWidgetInstallations: List<AppWidgetInstallation>)
        fun onConnectFetch(url: String)
        fun onReadingChange(isReading: Boolean)
        fun onContactsChange(contacts: List<Contact>)
        /**
         * Only the Wam success case of ActionHandledResult comes through here; errors come through
         * onActionErrorHandled.
         */
        fun onWamActionHandled(result: ActionHandledResult.Success.Wam)
        fun onWamCloseHandled()
        fun onWebActionHandled(url: String)
        fun onActionErrorHandled(type: ActionHandlerErrorType)
    }

    interface Presenter : BasePresenterContract {
        fun init()
        fun fetchLoungeMediaData(type: String)
        fun fetchConnect(appMessengerName: String)
        fun readAll()
        fun leaveChat(chatId: String)
        fun triggerAppWidget(channelId: String, appWidgetId: String)
        fun handleWamEvent(event: WamEvent, appId: String)
        fun updateLoungeDataState(state: LoungeBundleState)
    }
}
