/*
 * Declares the view and presenter pair for the chat screen. The presenter receives user actions:
 * loading messages, sending text and files, forms, resending, commands, WAM actions and workflow
 * buttons. The view receives load, chat, interaction, title, overlay, input-mode and command
 * states through callbacks. The view also exposes its scroll position as two read-only flags.
 */
package io.channel.plugin.android.feature.chat.contract

import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendItem
import com.dordavel.channel.plugin.android.contract.BaseAdapterPresenter
import com.dordavel.channel.plugin.android.contract.BaseView
import com.dordavel.channel.plugin.android.enumerate.ChatInteractionState
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem

import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandParamState
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.overlay.OverlayState
import io.channel.plugin.android.feature.chat.view.ChatTitleView
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.model.api.Command
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.api.WorkflowButton
import io.channel.plugin.android.model.entity.Form
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.model.event.Trigger
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.view.loadingbox.model.LoadState

import kotlin.Unit

internal interface ChatContract {
    interface View: BaseView {
        val isScrollable: Boolean
        val isScrollOnBottom: Boolean
        /**
         * The load state carries only the loading status, with a Unit payload and no data.
         */
        fun onStateChange(state: LoadState<Unit>)
        fun onChatStateChange(userChat: UserChat)
        fun onChatInteractionStateChange(inputType: ChatInteractionState)
        fun onHandlePopupAction()
        fun onHandlingButtonsChange(buttons: List<WorkflowButton>?)
        fun onWamActionHandled(result: ActionHandledResult.Success.Wam)
        fun onWebActionHandled(url: String)
        fun onActionErrorHandled()
        fun onCloseHandled()
        fun setTextInput(message: String)
        fun setCommandButtonAvailable(available: Boolean)
        fun requestTextInputFocus()
        fun scrollToTop()
        fun scrollToBottom()
        fun showNewMessageAlert(profileEntity: ProfileEntity)
        /**
         * The title comes wrapped in a LoadState, while the operation time has its own setter
         * below.
         */
        fun setChatTitleState(loadState: LoadState<ChatTitleView.State>)
        fun setChatHeaderOperationTime(operationTime: ChatTitleView.OperationTime)
        fun onSessionStateChange(exist: Boolean)
        /**
         * Accepts null as well as an overlay state.
         */
        fun setOverlayState(overlayState: OverlayState?)
        fun onInputModeChange(inputMode: InputMode)
        fun onCommandStateChange(commandInputState: CommandInputState)
    }

    /**
     * An implementation must also satisfy BaseAdapterPresenter and BasePresenterContract.
     */
    interface Presenter : com.dordavel.channel.plugin.android.contract.BaseAdapterPresenter, BasePresenterContract {
        /**
         * The chat id is nullable, so callers must handle a missing id.
         */
        fun getChatId(): String?
        var isTyping: Boolean
        fun fetchMessages()
        fun fetchPrevMessages()
        fun startChatFromWaiting()
        fun sendText(message: String)
        fun uploadFiles(fileItems: List<FileItem>?)
        /**
         * The submitted values are keyed by Int, and both the map and its values may be null.
         */
        fun submitForm(item: ChatMessageItem, form: Form, values: Map<Int, Any?>?)
        fun cancelSendingFile(item: SendFileItem)
        fun removeFailedItem(item: SendItem)
        fun resend(item: SendItem)
        fun deleteMessage(messageId: String)
        /**
         * Asks the server for the message in the language; its row follows the TranslationStore entry.
         */
        fun translateMessage(message: Message, language: String)
        fun leaveChat()
        fun textInputChange(text: String)
        fun selectCommand(command: Command)
        /**
         * The command action is handled together with the trigger event that came with it.
         */
        fun handleCommand(command: Action.Command, trigger: Trigger)
        fun handleWam(wam: Action.Wam)
        /**
         * The WAM event is handled together with the id of the app it belongs to.
         */
        fun handleWamEvent(event: WamEvent, appId: String)
        /**
         * The flag tells the presenter whether to keep the command name when it leaves command
         * mode.
         */
        fun cancelCommandMode(maintainCommandName: Boolean)
        fun addCommandParameter(paramDefinition: ParamDefinition)
        fun updateCommandParamState(commandParamState: CommandParamState)
        fun executeCommand()
        fun updateFocusedElement(focusedElement: CommandInputState.FocusedElement)
        fun removeCommandChip(id: String)
        fun selectChoice(choice: Choice)
        fun backPressCommandPlaceholder()
        fun onCommandNextClick()
        /**
         * A workflow button click carries both the button id and its text.
         */
        fun onHandlingButtonClick(buttonId: String, text: String)
        fun onLanguageChangeToExpectedLanguageClick()
        fun onLanguageSelectResult()
    }
}
