/*
 * Runs the chat screen as the view half of a presenter pair: taps, typing and navigation buttons
 * go to ChatPresenter, and the presenter calls back through ChatContract.View to update the
 * loader, title, overlay, inputs and navigation. The list rows belong to ChatAdapter, which the
 * presenter is given as its model, so the presenter edits rows directly while this class only
 * scrolls and routes row taps. Which input shows is decided by two fields, interactionState and
 * inputMode, combined in updateInputViews whenever either changes. An action the screen was
 * started with waits in pendingAction until the presenter calls onHandlePopupAction, and an open
 * WAM sheet is kept in a field so activity results for its file upload can reach it. In
 * onActivityCreate every listener and binding is set up before presenter.init runs.
 */
package com.dordavel.channel.plugin.android.activity.chat

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.chat.adapter.ChatAdapter
import com.dordavel.channel.plugin.android.activity.chat.contract.ChatAdapterContract
import com.dordavel.channel.plugin.android.activity.chat.listener.TypingListener
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAlfReferenceClickListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatCommandInputActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputStateChangedListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatTextInputActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnAttachmentUploadContentActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnFormActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.activity.download.DownloadActivity
import com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorActivity
import com.dordavel.channel.plugin.android.activity.photo_picker.PhotoPickerActivity
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem
import com.dordavel.channel.plugin.android.activity.chat.view.reactions.ReactionsBottomSheetDialog
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.bind.BinderControllerInterface
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetManagerProfileBinding
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityChatBinding
import com.dordavel.channel.plugin.android.enumerate.AlfWarningType
import com.dordavel.channel.plugin.android.enumerate.ButtonType
import com.dordavel.channel.plugin.android.enumerate.ChatInteractionState
import com.dordavel.channel.plugin.android.enumerate.TranslationState
import com.dordavel.channel.plugin.android.global.Action
import com.dordavel.channel.plugin.android.global.Const
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Reaction
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.model.etc.TranslationInfo
import com.dordavel.channel.plugin.android.store.AlfWarningStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.TranslationStore
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog
import io.channel.plugin.android.activity.PhotoAlbumActivity
import io.channel.plugin.android.activity.PhotoAlbumStorage
import io.channel.plugin.android.activity.VideoViewerActivity
import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.extension.is4xxClientError
import io.channel.plugin.android.feature.app_command.WamControllerWebViewBottomSheet
import io.channel.plugin.android.feature.chat.ChatPresenter
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandParamState
import io.channel.plugin.android.feature.chat.contract.ChatContract
import io.channel.plugin.android.feature.chat.enumerate.FormState
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.overlay.ChatOverlayAdapter
import io.channel.plugin.android.feature.chat.overlay.OverlayState
import io.channel.plugin.android.feature.chat.provider.keyboard.KeyboardHeightProvider
import io.channel.plugin.android.feature.chat.view.ChatTitleView
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.api.WorkflowButton
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.entity.Form
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.model.event.Trigger
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.util.AppearanceProvider
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.model.api.Action as ApiAction

/**
 * The chat screen: the header (who answers, working hours), the messages, and the input with its
 * text, command and blocked forms. Started through ChatUtils; see there for the extras it reads.
 * A chat that can't be opened for the client's fault ends the screen with
 * RESULT_CHAT_BLOCK_ERROR and the error; "start a new chat" ends it with RESULT_CHAT_OPEN_NEW_CHAT.
 */
internal class ChatActivity : BaseActivity<ChPluginActivityChatBinding>(),
    ChatContract.View,
    ChatAdapterContract.View,
    BinderControllerInterface,
    OnMessageActionListener,
    OnFormActionListener,
    OnAlfReferenceClickListener,
    OnAttachmentUploadContentActionListener,
    ChatTextInputActionListener,
    ChatInputStateChangedListener,
    ChatCommandInputActionListener,
    TypingListener {

    /**
     * One adapter instance is shared: this activity fills all five listener slots, and the same
     * lazy value is passed to the presenter, so rows the presenter changes are the rows shown
     * here.
     */
    private val adapter by lazy { ChatAdapter(this, this, this, this, this) }

    /**
     * Built on first access with the chat's extras; the open-workflow flag is false when the
     * launching intent does not carry it.
     */
    override val presenter: ChatPresenter by lazy {
        ChatPresenter(
            this,
            adapter,
            getString(Const.EXTRA_CHAT_ID),
            intent.getBooleanExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", false),
            getString("workflowId"),
            getString("page"),
            AppearanceProvider(this),
        )
    }

    private val chatTitleView by lazy { ChatTitleView(this) }
    /**
     * Overlay rows call presenter methods by reference, so choosing a command, adding a parameter
     * or picking a choice goes straight to the presenter without passing through this class.
     */
    private val overlayAdapter by lazy {
        ChatOverlayAdapter(presenter::selectCommand, presenter::addCommandParameter, presenter::selectChoice)
    }
    /**
     * Must follow the activity lifecycle: onResume and onPause below forward to it.
     */
    private val keyboardHeightProvider by lazy { KeyboardHeightProvider.newInstance(this) }
    /**
     * These getters read the binding on every access, so they are only usable once the binding
     * exists, from onActivityCreate on.
     */
    private val textInput get() = binding.chViewChatInteraction.textInput
    private val commandInput get() = binding.chViewChatInteraction.commandInput
    private val inputBlock get() = binding.chViewChatInteraction.inputBlock

    /**
     * Latches to true at the first IdleState and never goes back; it limits the block-error exit
     * in onStateChange to the first load.
     */
    private var isLoaded = false
    private var interactionState = ChatInteractionState.NORMAL
    private var inputMode = InputMode.Text
    /**
     * True only when the chat's handlingType is exactly "alf"; set in onChatStateChange and read
     * by updateAlfWarning.
     */
    private var isAlfChat = false
    /** The message action the screen was started with, run once the chat is loaded. */
    private var pendingAction: ApiAction? = null
    /**
     * Non-null only while a WAM sheet is open; onCloseHandled clears it, and onActivityResult uses
     * it to deliver file-upload results.
     */
    private var wamControllerWebViewBottomSheet: WamControllerWebViewBottomSheet? = null

    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        initNavigation()
            .activateBackpress()
            .setCustomTitle(chatTitleView)
            .addButton(GlobalNavigation.Button.MORE, GlobalNavigation.ButtonState.HIDDEN)

        // stackFromEnd keeps a short chat pinned to the bottom, next to the input, instead of the
        // top.
        binding.chRecyclerViewChat.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.chRecyclerViewChat.adapter = adapter
        binding.chRecyclerViewChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When the list can no longer scroll up, the user is at the oldest loaded message,
                // so the previous page is requested; this fires on every scroll event while at the
                // top.
                if (!recyclerView.canScrollVertically(-1)) presenter.fetchPrevMessages()
                // Reaching the bottom clears the new-message alert, and the scroll-to-bottom
                // control shows only while the user is above the newest row.
                if (isScrollOnBottom) binding.chViewNewMessageAlert.hideNewMessageAlert()
                binding.chViewNewMessageAlert.setScrollToBottomVisible(!isScrollOnBottom)
            }
        })
        binding.chViewNewMessageAlert.setOnAlertClickListener {
            binding.chViewNewMessageAlert.hideNewMessageAlert()
            scrollToBottom()
        }
        // The loader's retry reloads the whole message list, not just a page.
        binding.chLoaderChat.setOnErrorRefreshClickListener { presenter.fetchMessages() }
        binding.chViewChatOverlay.layoutManager = LinearLayoutManager(this)
        binding.chViewChatOverlay.adapter = overlayAdapter

        textInput.typingListener = this
        textInput.chatInteractionActionListener = this
        textInput.chatInputStateChangedListener = this
        textInput.setHintTextKey("ch.chat.input_placeholder")
        // A preset message from the intent is put in the text input before any user typing.
        getString(Const.EXTRA_CHAT_PRESET_MESSAGE)?.let { textInput.setText(it) }
        commandInput.chatCommandInputActionListener = this
        inputBlock.onStartChatClick = { presenter.startChatFromWaiting() }
        // Starting a new chat is left to the caller: this screen just returns
        // RESULT_CHAT_OPEN_NEW_CHAT and closes.
        inputBlock.onStartNewChatClick = {
            setResult(Const.RESULT_CHAT_OPEN_NEW_CHAT)
            finish()
        }

        // The ALF warning shows in chats the AI answers until the user closes it; the floating
        // button brings it back.
        binding.chBannerChatAlfWarning.setText(TextSpec.Translate("ch.alf.warning"))
        binding.chBannerChatAlfWarning.setOnCloseClickListener {
            // Closing the banner and tapping the floating button only write the shared store
            // state; the Binder1 below turns each change into updateAlfWarning, so both views
            // change in one place.
            AlfWarningStore.get().alfWarningTypeState.set(AlfWarningType.Hidden)
        }
        binding.chFloatingButtonChatAlfWarningShow.setOnClickListener {
            AlfWarningStore.get().alfWarningTypeState.set(AlfWarningType.Auto)
        }
        // Binding to this controller ties the subscription's lifetime to the screen; each change
        // of the warning state re-evaluates banner and button visibility.
        Binder1(AlfWarningStore.get().alfWarningTypeState).bind { updateAlfWarning() }.bind(this)

        // From Android 13 (TIRAMISU) the typed getParcelableExtra is used; older versions use the
        // untyped call. Either way a missing extra leaves pendingAction null.
        pendingAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EXTRA_ACTION", ApiAction::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("EXTRA_ACTION")
        }

        keyboardHeightProvider.addKeyboardListener(object : KeyboardHeightProvider.KeyboardListener {
            // Only a keyboard that opens (height above zero) triggers a scroll, and only when the
            // list was already at the bottom, so a user reading older messages keeps their
            // position.
            override fun onKeyboardHeightChanged(height: Int) {
                // Whoever read the newest messages keeps seeing them above the keyboard.
                if (height > 0 && isScrollOnBottom) scrollToBottom()
            }
        })

        // Every app-wide Action is forwarded to the presenter; the subscription is kept in
        // binderCollection alongside the other bindings.
        binderCollection.add(Action.observe().subscribe { presenter.handleAction(it) })

        // Runs last, after all views, listeners and the pending action are in place, so presenter
        // callbacks during init find them ready.
        presenter.init()
        return true
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider.onResume()
    }

    override fun onPause() {
        super.onPause()
        keyboardHeightProvider.onPause()
    }

    override fun onButtonClick(button: GlobalNavigation.Button?) {
        // The MORE button is visible only while onSessionStateChange reports a session; its dialog
        // confirms before presenter.leaveChat runs, and the back key closes it.
        if (button == GlobalNavigation.Button.MORE) {
            ChannelDialog(this)
                .setTitle(ResUtils.getString(this, "ch.chat.menu.leave_chat"))
                .setDescription(ResUtils.getString(this, "ch.chat.menu.leave_chat.content"))
                .addButton(ButtonType.CANCEL)
                .addButton(
                    ResUtils.getString(this, "ch.chat.menu.leave"),
                    ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                    ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark),
                ) { presenter.leaveChat() }
                .allowBackpress(true)
                .show()
        } else {
            super.onButtonClick(button)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Photos are uploaded only when the picker returns RESULT_PHOTO; any other result from
            // that request is ignored, and missing data passes null to uploadFiles.
            Const.REQUEST_PHOTO -> if (resultCode == Const.RESULT_PHOTO) {
                presenter.uploadFiles(data?.getParcelableArrayListExtra(Const.PHOTO_INTENT_KEY))
            }
            // The language result is handed to the presenter whatever the result code, so the
            // presenter decides whether anything changed.
            Const.REQUEST_CHANGE_LANGUAGE -> presenter.onLanguageSelectResult()
            // With no open WAM sheet the upload result is dropped.
            Const.REQUEST_WEB_VIEW_FILE_UPLOAD -> wamControllerWebViewBottomSheet?.handleFileUploadIntent(resultCode, data)
        }
    }

    // ChatContract.View

    override val isScrollable: Boolean
        get() = binding.chRecyclerViewChat.canScrollVertically(-1) || binding.chRecyclerViewChat.canScrollVertically(1)

    /**
     * Also true when the list is shorter than the screen, since it cannot scroll down at all.
     */
    override val isScrollOnBottom: Boolean
        get() = !binding.chRecyclerViewChat.canScrollVertically(1)

    /**
     * A chat that can't be opened for the client's fault goes back to the lounge with the error.
     */
    override fun onStateChange(state: LoadState<Unit>) {
        // Example: Loading, then an ErrorState with a 4xx error before any IdleState, finishes the
        // screen with RESULT_CHAT_BLOCK_ERROR and the error state as "errorState". After one
        // IdleState, later errors of any kind only show in the loader.
        isLoaded = isLoaded || state is IdleState
        if (!isLoaded && state is ErrorState && state.throwable.is4xxClientError()) {
            setResult(Const.RESULT_CHAT_BLOCK_ERROR, Intent().putExtra("errorState", state))
            finish()
        } else {
            binding.chLoaderChat.setState(state)
        }
    }

    override fun onChatStateChange(userChat: UserChat) {
        // The chat id is pushed into both inputs, then the ALF flag is recomputed so the warning
        // follows the chat's current handling type.
        textInput.initUserChat(userChat.id)
        commandInput.userChatId = userChat.id
        isAlfChat = userChat.handlingType == "alf"
        updateAlfWarning()
    }

    override fun onChatInteractionStateChange(inputType: ChatInteractionState) {
        // The state is stored before updateInputViews runs, because that method reads the field
        // rather than the argument.
        interactionState = inputType
        inputBlock.setState(inputType)
        updateInputViews()
    }

    override fun onHandlePopupAction() {
        // The action is cleared before it runs, so a second call, or one made while the action
        // runs, does nothing.
        val action = pendingAction ?: return
        pendingAction = null
        runAction(action)
    }

    override fun onHandlingButtonsChange(buttons: List<WorkflowButton>?) {
        adapter.setHandlingButtons(buttons)
    }

    override fun onWamActionHandled(result: ActionHandledResult.Success.Wam) {
        // The sheet is shown under BindAction.SHOW_WAM_CONTROLLER; closing it from inside calls
        // onCloseHandled, which unbinds that same key and drops the reference.
        wamControllerWebViewBottomSheet = WamControllerWebViewBottomSheet(
            context = this,
            appId = result.appId,
            wamDataRequestBody = result.wamDataRequestBody,
            onUpdateWamData = { presenter.handleWamEvent(it, result.appId) },
            closeWam = { _, _ -> onCloseHandled() },
        ).also { it.show(this, BindAction.SHOW_WAM_CONTROLLER) }
    }

    override fun onWebActionHandled(url: String) {
        onUrlClick(url)
    }

    override fun onActionErrorHandled() {
        Toast.makeText(this, ResUtils.getString(this, "ch.command.action.toast.temporary_error"), Toast.LENGTH_SHORT).show()
    }

    override fun onCloseHandled() {
        unbind(BindAction.SHOW_WAM_CONTROLLER)
        wamControllerWebViewBottomSheet = null
    }

    override fun setTextInput(message: String) {
        textInput.setText(message)
    }

    override fun setCommandButtonAvailable(available: Boolean) {
        textInput.setCommandButtonAvailable(available)
    }

    override fun requestTextInputFocus() {
        textInput.requestTextInputFocus()
    }

    override fun scrollToTop() {
        binding.chRecyclerViewChat.scrollToPosition(0)
    }

    override fun scrollToBottom() {
        // Guarded because with no rows the last position would be -1.
        if (adapter.itemCount > 0) binding.chRecyclerViewChat.scrollToPosition(adapter.itemCount - 1)
    }

    override fun showNewMessageAlert(profileEntity: ProfileEntity) {
        binding.chViewNewMessageAlert.showNewMessageAlert(profileEntity)
    }

    override fun setChatTitleState(loadState: LoadState<ChatTitleView.State>) {
        chatTitleView.setState(loadState)
    }

    override fun setChatHeaderOperationTime(operationTime: ChatTitleView.OperationTime) {
        chatTitleView.setOperationTimeVisibility(operationTime)
    }

    override fun onSessionStateChange(exist: Boolean) {
        navigation.setButtonState(
            GlobalNavigation.Button.MORE,
            if (exist) GlobalNavigation.ButtonState.VISIBLE else GlobalNavigation.ButtonState.HIDDEN,
        )
    }

    override fun setOverlayState(overlayState: OverlayState?) {
        // A null state hides the overlay layout; the title is read from the adapter after setState
        // so it matches the new state.
        binding.chLayoutChatOverlay.isVisible = overlayState != null
        overlayAdapter.setState(overlayState)
        binding.chTextChatOverlayTitle.setTextSpec(overlayAdapter.title)
    }

    override fun onInputModeChange(inputMode: InputMode) {
        // Stored before updateInputViews, which reads the field.
        this.inputMode = inputMode
        updateInputViews()
    }

    override fun onCommandStateChange(commandInputState: CommandInputState) {
        commandInput.setState(commandInputState)
    }

    private fun updateInputViews() {
        // Only NORMAL and WAITING_TO_START allow writing; in any other state both inputs hide and
        // only inputBlock shows. Example: WAITING_TO_START with InputMode.Command shows the
        // command input; any state with neither hides both.
        val canWrite = interactionState == ChatInteractionState.NORMAL ||
            interactionState == ChatInteractionState.WAITING_TO_START
        textInput.isVisible = canWrite && inputMode == InputMode.Text
        commandInput.isVisible = canWrite && inputMode == InputMode.Command
    }

    private fun updateAlfWarning() {
        // In an ALF chat, Auto shows the banner and hides the button, while any other value shows
        // the button instead; outside ALF chats both stay hidden.
        val shown = AlfWarningStore.get().alfWarningTypeState.get() == AlfWarningType.Auto
        binding.chBannerChatAlfWarning.isVisible = isAlfChat && shown
        binding.chFloatingButtonChatAlfWarningShow.isVisible = isAlfChat && !shown
    }

    // ChatAdapterContract.View

    override fun onHandlingButtonClick(button: WorkflowButton) {
        presenter.onHandlingButtonClick(button.id, button.text)
    }

    /**
     * An offered language is taken at once; once one is set, the language list opens.
     */
    override fun onLanguageChangeClick(item: ChatLanguageChangeLogItem) {
        if (item.isConfirm) {
            // The language list's result comes back as REQUEST_CHANGE_LANGUAGE in
            // onActivityResult.
            IntentUtils.setNextActivity(this, LanguageSelectorActivity::class.java).startActivityForResult(Const.REQUEST_CHANGE_LANGUAGE)
        } else {
            presenter.onLanguageChangeToExpectedLanguageClick()
        }
    }

    // message rows

    override fun onUrlClick(url: String) {
        // A host listener that returns true takes the URL; with no listener, or one returning
        // false or null, the URL is opened through IntentUtils.
        if (ChannelIO.getListener()?.onUrlClicked(url) != true) {
            IntentUtils.setUrl(this, url).startActivity()
        }
    }

    override fun onMarketingAction(message: Message, actionUrl: String?) {
        MarketingAction.sendClickEvent(message.marketing, actionUrl, message.chatId)
    }

    override fun onOpenVideoClick(attachment: File, startAt: Long) {
        startActivity(
            Intent(this, VideoViewerActivity::class.java)
                .putExtra(Const.EXTRA_URL, attachment.url)
                .putExtra(Const.EXTRA_START_AT, startAt)
        )
    }

    /**
     * Images open in the album with the message's other images; other files are downloaded.
     */
    override fun onAttachmentClick(attachment: File, message: Message) {
        // The album gets only the message's image files, stored in PhotoAlbumStorage under the id
        // passed as an extra, and opens at the tapped attachment's id.
        if (attachment.isImage) {
            startActivity(
                Intent(this, PhotoAlbumActivity::class.java)
                    .putExtra(Const.EXTRA_STORAGE_ID, PhotoAlbumStorage.putFiles(message.files.filter { it.isImage }))
                    .putExtra(Const.EXTRA_ATTACHMENT_ID, attachment.id)
            )
        } else {
            IntentUtils.setNextActivity(this, DownloadActivity::class.java)
                .putExtra(Const.EXTRA_URL, attachment.url)
                .putExtra(Const.EXTRA_FILE_NAME, attachment.name)
                .startActivity()
        }
    }

    /**
     * Action buttons in rows take the same path as the action the screen was started with.
     */
    override fun onActionButtonClick(messageId: String, action: ApiAction) = runAction(action)

    private fun runAction(action: ApiAction) {
        // Web actions open like any URL, while WAM and command actions go to the presenter; a
        // command started here is marked as a manual trigger.
        when (action) {
            is ApiAction.Web -> onUrlClick(action.attributes.url)
            is ApiAction.Wam -> presenter.handleWam(action)
            is ApiAction.Command -> presenter.handleCommand(action, Trigger.Manual)
        }
    }

    /**
     * The row's control: a message shown as written is translated into the user's language;
     * undoing a translation shows the message as it was written.
     */
    override fun handleTranslation(message: Message) {
        // The key joins chat id, message id and the current language, so a translation made in one
        // language does not count once the user's language changes.
        val language = SettingsStore.get().language.get().toString()
        val key = TranslationInfo.createKey(message.chatId, message.id, language)
        // TRANSLATED removes the entry so the original text shows again, and no entry requests a
        // translation; any other state is left alone, so the tap does nothing.
        when (TranslationStore.get().translation.get()[key]?.state) {
            TranslationState.TRANSLATED -> TranslationStore.get().translation.set(TranslationStore.get().translation.get() - key)
            null -> presenter.translateMessage(message, language)
            else -> Unit
        }
    }

    override fun onMessageClick(item: ChatMessageItem) {
        // Tapping a message only closes the keyboard.
        textInput.closeKeyboard()
    }

    /**
     * The user's own messages can be deleted.
     */
    override fun onMessageLongClick(message: Message): Dialog? =
        if (message.personType == "user" && !message.isDeleted) {
            // The dialog is built but not shown; it is returned for the caller to show. Only the
            // user's own messages that are not yet deleted get one, and every other message
            // returns null.
            ChannelDialog(this)
                .setTitle(ResUtils.getString(this, "ch.message.delete.title"))
                .addButton(ButtonType.CANCEL)
                .addButton(
                    ResUtils.getString(this, "ch.message.delete"),
                    ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                    ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark),
                ) { presenter.deleteMessage(message.id) }
                .allowBackpress(true)
        } else {
            null
        }

    /**
     * Long-pressing an attachment follows the same rule as its message.
     */
    override fun onAttachmentLongClick(message: Message, attachment: File): Dialog? = onMessageLongClick(message)

    override fun onReactionsLongClicked(reactions: List<Reaction>) = ReactionsBottomSheetDialog(this, reactions).show()

    override fun onAvatarClick(profile: ProfileEntity) {
        // Only Manager profiles open a sheet; taps on any other avatar do nothing.
        if (profile is Manager) ManagerProfileBottomSheetDialog(this, profile).show()
    }

    /**
     * A failed text is sent again or dropped.
     */
    override fun onResendClick(item: SendTextItem) {
        // Three choices: cancel, drop the failed item from the list, or send it again.
        ChannelDialog(this)
            .setTitle(ResUtils.getString(this, "ch.chat.resend.title"))
            .addButton(ButtonType.CANCEL)
            .addButton(
                ResUtils.getString(this, "ch.chat.resend.delete"),
                ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark),
            ) { presenter.removeFailedItem(item) }
            .addButton(
                ResUtils.getString(this, "ch.chat.resend"),
                ColorSpec.Semantic(R.color.ch_bgtxt_blue_normal),
                ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark),
            ) { presenter.resend(item) }
            .allowBackpress(true)
            .show()
    }

    override fun onFormValuesChange(item: ChatMessageItem, values: Map<Int, Any>) {
        // Values are only cached, not rebound, so the row being edited keeps its own views;
        // onSubmitForm reads this cache.
        adapter.cacheFormValues(item, values)
    }

    override fun onSubmitForm(item: ChatMessageItem, form: Form) {
        // The submitted values are whatever was last cached for this row, and may be null if the
        // user never changed a field.
        presenter.submitForm(item, form, adapter.getCachedFormValues(item))
    }

    override fun onRetryForm(item: ChatMessageItem) {
        // Retrying puts the form back into EDITING, which rebinds the row.
        adapter.setFormState(item, FormState.EDITING)
    }

    override fun onFormErrorReset(item: ChatMessageItem, fieldIndex: Int) {
        // Clears one field's error without rebinding the row.
        adapter.resetFormError(item, fieldIndex)
    }

    override fun onAlfReferenceContentClick(publishedUrl: String) {
        onUrlClick(publishedUrl)
    }

    override fun onCancelClick(item: SendFileItem?) {
        // A null item is ignored.
        item?.let { presenter.cancelSendingFile(it) }
    }

    override fun onResendButtonClick(item: SendFileItem) {
        presenter.resend(item)
    }

    // input

    override fun onAttachmentButtonClick() {
        IntentUtils.setNextActivity(this, PhotoPickerActivity::class.java).startActivityForResult(Const.REQUEST_PHOTO)
    }

    override fun onSendClick(message: String) {
        presenter.sendText(message)
    }

    override fun onChatInputStateChanged(text: String) {
        presenter.textInputChange(text)
    }

    override fun onTypingStateChange(isTyping: Boolean) {
        // The typing flag is handed to the presenter as a property.
        presenter.isTyping = isTyping
    }

    override fun onCommandModeCancel() {
        presenter.cancelCommandMode(false)
    }

    override fun onCommandExecuteButtonClick() {
        presenter.executeCommand()
    }

    override fun onPlaceholderBackPressed() {
        presenter.backPressCommandPlaceholder()
    }

    override fun onCommandNextClick() {
        presenter.onCommandNextClick()
    }

    override fun onChipRemoved(id: String) {
        presenter.removeCommandChip(id)
    }

    override fun onFocusedElementChange(focusedElement: CommandInputState.FocusedElement) {
        presenter.updateFocusedElement(focusedElement)
    }

    override fun onChipStateChanged(commandParamState: CommandParamState) {
        presenter.updateCommandParamState(commandParamState)
    }

    /**
     * A manager's profile: avatar and name.
     */
    private class ManagerProfileBottomSheetDialog(context: Context, manager: Manager) : BaseBottomSheetDialog(context) {
        /**
         * Only the avatar and name are shown; the description and button area are hidden, and the
         * close button dismisses the sheet.
         */
        init {
            val sheet = ChDialogBottomSheetManagerProfileBinding.inflate(LayoutInflater.from(context))
            sheet.chAvatarManagerProfileBottomSheet.set(manager)
            sheet.chTextManagerProfileBottomSheetName.setTextSpec(TextSpec.Plain(manager.name))
            sheet.chTextManagerProfileBottomSheetDescription.isVisible = false
            sheet.chLayoutManagerProfileBottomSheetButton.isVisible = false
            sheet.chButtonManagerProfileBottomSheetClose.setOnClickListener { dismiss() }
            addContentView(sheet.root)
        }
    }
}
