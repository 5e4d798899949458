/*
 * Drives a chat screen: it creates or reuses a user chat, joins its socket room, and loads the
 * newest page of messages together with the channel's app commands. It then keeps the adapter and
 * the view in step with socket objects pushed through RxBus. Sending, resending and cancelling go
 * through the ChatManager for the current chatId. This presenter becomes that manager's send-state
 * listener when the first UserChat is applied. The second half runs command input:
 * currentCommandStateFlow holds the command being composed, and flows over it and the typed text
 * drive the overlay, the auto-complete choices and the view's command state. init must run first,
 * since it binds the socket, the bus and the three collectors; release leaves the socket room and
 * detaches the listeners.
 */
package io.channel.plugin.android.feature.chat

import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.activity.chat.binder.ChatInteractionBinder
import com.dordavel.channel.plugin.android.activity.chat.contract.ChatAdapterContract
import com.dordavel.channel.plugin.android.activity.chat.listener.chatmanager.OnMessageSendStateChangeListener
import com.dordavel.channel.plugin.android.activity.chat.manager.ChatManager
import com.dordavel.channel.plugin.android.activity.chat.manager.ChatManagerInterface
import com.dordavel.channel.plugin.android.activity.chat.manager.TypingManager
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.ChatPlaceholderItem
import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem
import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.enumerate.ActionType
import com.dordavel.channel.plugin.android.enumerate.ChatInteractionState
import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import com.dordavel.channel.plugin.android.enumerate.TranslationState
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.etc.TranslationInfo
import com.dordavel.channel.plugin.android.model.etc.Typing
import com.dordavel.channel.plugin.android.model.repo.MessagesRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatRepo
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem
import com.dordavel.channel.plugin.android.network.RestSubscriber
import com.dordavel.channel.plugin.android.selector.SocketSelector
import com.dordavel.channel.plugin.android.store.BotStore
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.ManagerStore
import com.dordavel.channel.plugin.android.store.TranslationStore
import com.dordavel.channel.plugin.android.store.TypingTextSaveStore
import com.dordavel.channel.plugin.android.store.UserChatProfileDataStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.store.WorkflowEntryStore
import com.dordavel.channel.plugin.android.util.RequestUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.extension.is4xxClientError
import io.channel.plugin.android.extension.keywordFilterWithFieldSorting
import io.channel.plugin.android.extension.onError
import io.channel.plugin.android.extension.runSuspendCatching
import io.channel.plugin.android.feature.chat.binder.ChatTitleBinder
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandParamState
import io.channel.plugin.android.feature.chat.command.input.CommandParamStateType
import io.channel.plugin.android.feature.chat.command.overlay.command_list.AppCommand
import io.channel.plugin.android.feature.chat.command.overlay.command_list.CommandOverlayPlugin
import io.channel.plugin.android.feature.chat.contract.ChatContract
import io.channel.plugin.android.feature.chat.enumerate.FormState
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.feature.chat.enumerate.MessageItemUpdateResult
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.AutoCompleteArg
import io.channel.plugin.android.feature.chat.overlay.ChoicesState
import io.channel.plugin.android.feature.chat.overlay.OverlayState
import io.channel.plugin.android.feature.chat.overlay.ParameterDescriptionState
import io.channel.plugin.android.feature.chat.overlay.ParameterOverlayState
import io.channel.plugin.android.feature.chat.usecase.ActionHandler
import io.channel.plugin.android.feature.chat.view.ChatTitleView
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.model.api.Command
import io.channel.plugin.android.model.api.FollowUpForm
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.api.WorkflowEntry
import io.channel.plugin.android.model.entity.Form
import io.channel.plugin.android.model.event.Trigger
import io.channel.plugin.android.model.request_body.CallCommandAutoCompleteRequestBody
import io.channel.plugin.android.model.response.AppsResponse
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.network.ApiService
import io.channel.plugin.android.selector.ProfileSelector
import io.channel.plugin.android.socket.SocketManager
import io.channel.plugin.android.util.AppearanceProvider
import io.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * chatId may start null; getCreateChatObservable then creates a chat and stores the new id through
 * setChatId, and later calls use that id. enteredFromWorkflow together with workflowId selects
 * workflow creation. page is passed to each create, send and handling request.
 */
internal class ChatPresenter(
  val view: ChatContract.View,
  private val adapterModel: ChatAdapterContract.Model,
  private var chatId: String?,
  private val enteredFromWorkflow: Boolean,
  private val workflowId: String?,
  private val page: String?,
  private val appearanceProvider: AppearanceProvider
) : BasePresenter(),
  ChatContract.Presenter,
  OnMessageSendStateChangeListener {

  /**
   * The last UserChat applied by setUserChat. Only a higher version replaces it. It stays null
   * until the first fetch or socket update, and the command and WAM handlers return early while it
   * is null.
   */
  private var userChat: UserChat? = null
  /**
   * Session from the last fetch or socket event. It is passed to the adapter with each page and
   * cleared when the socket reports it removed.
   */
  private var session: Session? = null
  /**
   * Cursor for the next older page, taken from MessagesRepo.next. It is null both before the first
   * page arrives and after the oldest page, so fetchPrevMessages stops in either case. Socket
   * messages are queued only while it is null during a fetch.
   */
  private var prev: String? = null

  // plugin
  private val commandOverlayPlugin = CommandOverlayPlugin()

  // usecase
  private val actionHandler = ActionHandler(appearanceProvider)

  // binder
  private var chatTitleBinder: ChatTitleBinder? = null
  /**
   * Both binders are created together with the first applied UserChat, fed each newer version, and
   * unbound in release.
   */
  private var chatInteractionBinder: ChatInteractionBinder? = null

  override fun getChatId(): String? = chatId

  fun setChatId(chatId: String?) {
    this.chatId = chatId
  }

  private var typing = false
  /**
   * Set by the view. While it is true, a newly arrived unsubmitted follow-up form takes focus only
   * when the interaction state is not NORMAL.
   */
  override var isTyping: Boolean
    get() = typing
    set(value) {
      typing = value
    }

  /**
   * Receives a stop signal for each start event from a manager or bot, and drops it again on the
   * matching stop event.
   */
  private val typingManager = TypingManager()
  /**
   * Socket messages that arrive while the first page is loading. They are appended after the
   * fetched page and cleared on each new fetch, on a failure after a chat has loaded, on shutdown
   * and on socket loss.
   */
  private val messageQueue = mutableListOf<Message>()

  /**
   * Applies a UserChat only when it is non-null and is either the first one or carries a higher
   * version, so stale or repeated socket copies are ignored. For example, with version 5 held,
   * versions 5 and 4 are dropped and version 6 is applied. The first applied value attaches this
   * presenter to the chat manager and builds both binders; later values only update the binders.
   */
  private fun setUserChat(value: UserChat?) {
    val oldbie = userChat
    if (value != null && (oldbie == null || oldbie.version < value.version)) {
      if (oldbie == null) {
        chatManager.attachListener(this)

        chatTitleBinder = ChatTitleBinder(value) { profiles, title, useChannelProfile, operationTime ->
          view.setChatTitleState(IdleState(ChatTitleView.State(profiles, title, useChannelProfile)))
          view.setChatHeaderOperationTime(operationTime)
        }
        chatInteractionBinder = ChatInteractionBinder(value) { interactionState ->
          view.onChatInteractionStateChange(interactionState)
        }
      } else {
        chatTitleBinder?.setUserChat(value)
        chatInteractionBinder?.setUserChat(value)
      }

      // Each accepted version marks the chat read; a failure shows the error state.
      Api.read2(value.id)
        .call()
        .onError { view.onStateChange(ErrorState(it)) }
        .bind(this, BindAction.READ_CHAT)

      view.onChatStateChange(value)
      view.onHandlingButtonsChange(value.workflowButtons)
      // Stored last, so the version check above compares against the previously applied chat.
      this.userChat = value
    }
  }

  /**
   *  Chat Manager
   */
  val chatManager: ChatManagerInterface
    get() {
      // Looked up from the current chatId on every access instead of being cached.
      val cmi = ChatManager.get(chatId)
      return cmi
    }

  /**
   * Message
   */

  // input

  private val currentTextStateFlow = MutableStateFlow("")

  /**
   * null means plain text input; a non-null value is the command being composed. Each edit
   * replaces the value with a copy, and the collectors started in init react to every change.
   */
  private val currentCommandStateFlow = MutableStateFlow<CommandInputState?>(null)

  /**
   * Holds at most one language-change prompt per screen. onMessageSendSuccess creates one only
   * while this is null, and the language handlers replace it with confirmed copies.
   */
  private var latestLanguageChangeLogItem: ChatLanguageChangeLogItem? = null

  // actions

  override fun init() {
    // Both the body and the title show loading until the first fetch finishes.
    view.onStateChange(LoadingState)
    view.setChatTitleState(LoadingState)

    // Fetches each time the socket reports READY, so a reconnect reloads the chat from its newest
    // page.
    SocketSelector
      .bindSocket { status ->
        if (status == SocketStatus.READY) fetchMessages()
      }
      .bind(this, BindAction.BIND_SOCKET)

    // Every object on the bus goes to onSocketReceived, which ignores objects that belong to other
    // chats.
    RxBus.bind({ onSocketReceived(it) }, this)

    // Turns each result from the ActionHandler into a view callback for as long as presenterScope
    // lives.
    actionHandler.actionHandledSharedFlow.onEach { actionHandled ->
      when (actionHandled) {
        is ActionHandledResult.Close -> view.onCloseHandled()
        is ActionHandledResult.Fail.Error -> view.onActionErrorHandled()
        is ActionHandledResult.Success.Web -> view.onWebActionHandled(url = actionHandled.url)
        is ActionHandledResult.Success.Wam -> view.onWamActionHandled(actionHandled)
      }
    }.launchIn(presenterScope)

    collectOverlayState()
    collectAutoCompleteState()
    collectCommandState()
  }

  /**
   * Emits the chat id to join: the existing id, or the id of a newly created chat. When there is
   * no id, creation is chosen in this order: entered from a workflow (an error when workflowId is
   * null), then a stored workflow entry, then a plain chat. Each creation stores the new id,
   * reports CREATED to CallbackChain on the main thread, and then moves back to the io scheduler
   * for the rest of the chain.
   */
  private fun getCreateChatObservable(): Observable<String> {
    val workflowEntry: WorkflowEntry? =
      WorkflowEntryStore.get().workflowEntry.get()

    // The stored chat profile is sent as a form field only when it is non-empty; otherwise the
    // form is created without it.
    val profile = UserChatProfileDataStore.get().userChatProfile.get()?.profile.orEmpty()
    val formFactory = RequestUtils.form()
    val body = if (profile.isNotEmpty()) {
      formFactory.set("userChatProfile", profile)
    } else {
      formFactory
    }.create()

    return when {
      // An existing chatId wins even when a workflow was the entry point, so a repeated fetch
      // never creates a second chat.
      chatId != null -> Observable.just(chatId)

      enteredFromWorkflow -> {
        workflowId?.let { workflowId ->
          Api.getApi().createUserChatByWorkflow(workflowId, page, body)
            .map { it.chat.id }
            .doOnNext { setChatId(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
              CallbackChain.handleUserChatCallback(
                it,
                CallbackState.CREATED
              )
            }
            .observeOn(Schedulers.io())
        } ?: Observable.error(IllegalArgumentException("workflowId is null"))
      }

      // A workflow entry in the store starts the chat at that workflow's revision.
      workflowEntry != null -> Api.getApi()
        .createUserChatByWorkflowRevision(workflowEntry.workflow.id, workflowEntry.workflow.revisionId, page, body)
        .map { it.chat.id }
        .doOnNext { setChatId(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          CallbackChain.handleUserChatCallback(
            it,
            CallbackState.CREATED
          )
        }
        .observeOn(Schedulers.io())

      else -> Api.getApi()
        .createUserChat(page, body)
        .map { it.chat.id }
        .doOnNext { setChatId(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { CallbackChain.handleUserChatCallback(it, CallbackState.CREATED) }
        .observeOn(Schedulers.io())
    }
  }

  /**
   * Full reload. It resets paging and the queue and starts the apps request. It then creates or
   * reuses the chat, joins its socket room, and waits for the chat, its newest 30 messages and the
   * apps before rendering anything. It does nothing when the store has no channel. Loading shows
   * only while no chat is loaded, so a reload keeps the old list visible.
   */
  override fun fetchMessages() {
    val channelId: String = ChannelStore.get().channelState.get()?.id ?: return
    if (userChat == null) {
      view.onStateChange(LoadingState)
    }
    // Reset first, so that socket messages arriving during this load are queued and paging
    // restarts from the newest page.
    prev = null
    messageQueue.clear()

    // A BehaviorSubject keeps the apps answer for the zip, even if the answer arrives before the
    // chat requests subscribe.
    val appsResponseSubject = BehaviorSubject.create<AppsResponse>()
    // Runs alongside the chat requests instead of before them.
    presenterScope.launch {
      fetchAppsResponse(
        channelId = channelId,
        appsResponseSubject = appsResponseSubject
      )
    }

    getCreateChatObservable()
      .flatMap { chatId ->
        val socketManager: SocketManager = SocketManager.get()
        // Joined under this presenter's hashCode, the same key that release uses to leave.
        socketManager.join(chatId, hashCode())
      }
      .flatMap { chatId -> fetchMessagesObservable(appsResponseSubject, chatId) }
      .onError({ ex ->
        if (ex.is4xxClientError()) {
          view.onStateChange(ErrorState(ex))
        } else if (userChat == null) {
          messageQueue.clear()
          view.onStateChange(ErrorState(ex))
        } else {
          messageQueue.clear()
        }
      })
      .call {
        // Stores and the UserChat are updated first, then the messages, then scrolling, commands
        // and the saved command state, in that order.
        ManagerStore.get().managers.upsert(it.userChatRepo.managers)
        BotStore.get().bots.upsert(it.userChatRepo.bot)
        setUserChat(it.userChatRepo.userChat)
        session = it.userChatRepo.session
        prev = it.messagesRepo.next
        // Queued socket messages go after the fetched page, and the chat manager's unsent items
        // are handed over with them.
        adapterModel.setMessages(
          it.messagesRepo.messages + messageQueue,
          chatManager.unsentItems,
          session,
          it.messagesRepo.next
        )
        messageQueue.clear()
        onMessageFetch(it.messagesRepo.next)

        // A session that has never been read (readAt null or 0) opens at the top; any read session
        // opens at the bottom.
        val readAt = it.userChatRepo.session?.readAt
        if (readAt == null || readAt == 0L) {
          view.scrollToTop()
        } else {
          view.scrollToBottom()
        }

        // Only commands whose app is in the same response become AppCommands. For example, 3
        // commands whose apps cover 2 of them yield 2, and none at all disables the command
        // button.
        val appCommands = it.appsResponse.commands.mapNotNull { command ->
          val app = it.appsResponse.apps.find { app ->
            app.id == command.appId
          }
          if (app != null) {
            AppCommand(app, command)
          } else null
        }
        commandOverlayPlugin.setAppCommands(appCommands)
        view.setCommandButtonAvailable(appCommands.isNotEmpty())

        view.onStateChange(IdleState(Unit))
        view.onHandlePopupAction()

        // restore saved command state
        val savedInputMode = TypingTextSaveStore.get().savedInputModes.get(it.userChatRepo.userChat.id)?.second
        // A saved command is restored only if it still exists among the app commands. Otherwise
        // the return ends this handler, after the screen has already gone idle.
        if (savedInputMode == InputMode.Command) {
          val savedCommand = TypingTextSaveStore.get().savedCommands.get(it.userChatRepo.userChat.id)?.second
          val command = appCommands.map { it.command }.find { it.id == savedCommand?.id } ?: return@call
          val inputValue = savedCommand?.plainText.orEmpty()
          // The saved plain text becomes the input value, so the parameters come back as they were
          // typed.
          val commandInputState = CommandInputState.create(command, inputValue)
          view.onInputModeChange(InputMode.Command)
          currentCommandStateFlow.value = commandInputState
        }
      }
      .bind(this, BindAction.FETCH_MESSAGES)
  }

  /**
   * The channel's apps and commands go to the subject. When they can't be had, the chat still
   * loads, with no commands.
   */
  private suspend fun fetchAppsResponse(channelId: String, appsResponseSubject: BehaviorSubject<AppsResponse>) {
    // getOrDefault turns a failed call into empty lists, so the zip in fetchMessagesObservable
    // still gets its third value.
    val appsResponse = runSuspendCatching { ApiService.appStoreApi.awaitGetAppsAndCommands(channelId) }
      .getOrDefault(AppsResponse(emptyList(), emptyList()))
    appsResponseSubject.onNext(appsResponse)
  }

  /**
   * The chat with its session, its newest page of messages and the apps, once all three are there.
   */
  private fun fetchMessagesObservable(
    appsResponseSubject: BehaviorSubject<AppsResponse>,
    chatId: String
  ): Observable<FetchedChat> =
    Observable.zip(
      Api.getApi().getUserChat(chatId),
      Api.getApi().getMessages(chatId, null, 30, "DESC"),
      appsResponseSubject.first()
    ) { userChatRepo, messagesRepo, appsResponse -> FetchedChat(userChatRepo, messagesRepo, appsResponse) }

  /**
   * Carries the three zipped results of one load into the call handler.
   */
  private class FetchedChat(
    val userChatRepo: UserChatRepo,
    val messagesRepo: MessagesRepo,
    val appsResponse: AppsResponse
  )

  /**
   * Loads the next older page of 30 messages from prev. It stops when there is no chat id, when
   * there is no cursor, or when a fetch under the same bind key is running, so only one page loads
   * at a time.
   */
  override fun fetchPrevMessages() {
    val chatId: String = getChatId() ?: return
    val prev: String = prev ?: return
    if (isRunning(BindAction.FETCH_MESSAGES)) return

    Api.getMessages(chatId, prev, 30, "DESC")
      .call { repo ->
        val nextKey = repo.next
        // The new cursor, or null once the oldest page has arrived.
        this.prev = nextKey

        adapterModel.addMessages(repo.messages, session, nextKey)
        onMessageFetch(nextKey)
      }
      .onError { view.onStateChange(ErrorState(it)) }
      .bind(this, BindAction.FETCH_MESSAGES)
  }

  /**
   * While more pages exist and the list cannot yet scroll, the next older page is loaded at once,
   * repeating until the list scrolls or the oldest page arrives. This runs inside the finishing
   * fetch's own callback, and fetchPrevMessages refuses to start while FETCH_MESSAGES is running,
   * so that bind is released first. After the oldest page, a placeholder item marks the start of
   * the chat.
   */
  private fun onMessageFetch(nextKey: String?) {
    if (nextKey != null && !view.isScrollable) {
      unbind(BindAction.FETCH_MESSAGES)
      fetchPrevMessages()
    } else if (nextKey == null) {
      adapterModel.addMessageItem(ChatPlaceholderItem())
    }
  }

  /**
   * Handles each bus object by its type and ignores any that belong to another chat.
   */
  private fun onSocketReceived(obj: Any) {
    if (obj is UserChat) {
      if (chatId == obj.id) {
        setUserChat(obj)
      }
    } else if (obj is ChatSessionBus) {
      if (chatId != obj.session.chatId) return

      // A removed session clears the stored session and closes the screen.
      view.onSessionStateChange(!obj.removed)

      if (obj.removed) {
        session = null
        view.finish()
      } else {
        session = obj.session
      }
    } else if (obj is Message) {
      if (chatId != obj.chatId) return

      // Live messages are applied only after a chat is loaded and while no page fetch runs.
      // Otherwise they are queued, and only while the first page is loading (prev is null).
      if ((userChat != null) && !isRunning(BindAction.FETCH_MESSAGES)) {
        // Read before the message is added, so the scroll decision reflects where the user was.
        val isScrollOnBottom = view.isScrollOnBottom
        when (adapterModel.updateMessage(obj)) {
          MessageItemUpdateResult.NEWEST -> {
            // A new unsubmitted follow-up form takes focus, except while the user is typing in a
            // NORMAL interaction state.
            if (obj.form is FollowUpForm && obj.form?.submitted == false) {
              if (isTyping) {
                if (chatInteractionBinder?.getState(TimeUtils.currentTimestamp) != ChatInteractionState.NORMAL) {
                  adapterModel.setShouldFocusFormMessageId(obj.id)
                }
              } else {
                adapterModel.setShouldFocusFormMessageId(obj.id)
              }
            }

            // The flag is set before addMessage, so the item that is added carries it.
            obj.requireHandleCreatedSocketEvent = true

            adapterModel.addMessage(obj)

            // At the bottom, the list follows the new message. Otherwise a message from anyone but
            // the user raises an alert with the author's profile, when a profile is found.
            if (isScrollOnBottom) {
              view.scrollToBottom()
            } else if (obj.personType != "user") {
              ProfileSelector
                .getMessageAuthorProfile(obj)
                ?.let { view.showNewMessageAlert(it) }
            }
          }
          // An edited message only moves the list when it was already at the bottom.
          MessageItemUpdateResult.UPDATED -> {
            if (isScrollOnBottom) {
              view.scrollToBottom()
            }
          }
          else -> { }
        }
      } else if (prev == null && isRunning(BindAction.FETCH_MESSAGES)) {
        messageQueue.add(obj)
      }
    } else if (obj is Typing) {
      if (chatId != obj.chatId) return

      // Only typing from managers and bots is shown. A start event upserts the indicator and
      // registers it with the TypingManager; a stop event removes both.
      if (listOf("manager", "bot").contains(obj.personType)) {
        when (obj.action) {
          "start" -> {
            adapterModel.upsertTyping(obj)
            typingManager.registerStopSignal(obj)
          }
          "stop" -> {
            adapterModel.removeTyping(obj)
            typingManager.deregisterStopSignal(obj)
          }
        }
      }
    }
  }

  /**
   * Needs an existing chat id. The returned message is added to the list, and the progress closes
   * on completion.
   */
  override fun startChatFromWaiting() {
    val chatId: String = getChatId() ?: return

    view.showProgress()

    Api.handleUserChat(chatId, page)
      .onComplete { view.hideProgress() }
      .call { adapterModel.addMessage(it.message) }
      .onError { view.onStateChange(ErrorState(it)) }
      .bind(this, BindAction.CREATE_CHAT)
  }

  /**
   * Sending and its result go through the chat manager, which reports back through the listener
   * methods below. The chat's current handling is sent along with the text.
   */
  override fun sendText(message: String) {
    chatManager.sendMessage(
      SendTextItem(chatId, page, message, userChat?.handling)
    )
    view.scrollToBottom()
  }

  /**
   * Each file gets its position in the list as its index. A null list sends nothing and does not
   * scroll.
   */
  override fun uploadFiles(fileItems: List<FileItem>?) {
    fileItems?.let {
      chatManager.sendMessages(
        it.mapIndexed { idx, fileItem ->
          SendFileItem(
            chatId,
            page,
            idx,
            fileItem.uri,
            fileItem.name,
            fileItem.size
          )
        }
      )
      view.scrollToBottom()
    }
  }

  /**
   * Shows the button text as a sending item at once and marks the buttons clicked, then submits
   * the button with that item's requestId. onBeforeComplete removes the temporary item and resets
   * the flag, and on success the server's message is added instead.
   */
  override fun onHandlingButtonClick(buttonId: String, text: String) {
    val sendingItem = SendTextItem(
      chatId,
      page,
      text,
      null
    )

    bottomTransaction {
      adapterModel.addMessageItem(sendingItem)
      adapterModel.updateHandlingButtonClicked(true)
    }

    Api.submitWorkflowButton(chatId, buttonId, sendingItem.requestId)
      .onBeforeComplete {
        adapterModel.removeMessageItem(sendingItem)
        adapterModel.updateHandlingButtonClicked(false)
      }
      .call {
        bottomTransaction {
          adapterModel.addMessage(it.message)
        }
      }
      .onError {
        bottomTransaction {
          view.onStateChange(ErrorState(it))
        }
      }
      .bind(this)
  }

  /**
   * Only an unconfirmed prompt can be accepted. The user's language is set to the expected one,
   * and on success the prompt is replaced with a confirmed copy whose current language is that
   * code.
   */
  override fun onLanguageChangeToExpectedLanguageClick() {
    val latestLogItem = latestLanguageChangeLogItem ?: return
    if (latestLogItem.isConfirm) return
    val form = RequestUtils.form()
      .set("language", latestLogItem.expectedChangeLanguageCode)

    Api.updateUser2(form.create())
      .call {
        latestLanguageChangeLogItem = latestLogItem.copy(
          isConfirm = true,
          currentLanguageCode = latestLogItem.expectedChangeLanguageCode
        )
        adapterModel.updateItem(latestLanguageChangeLogItem!!)
      }
      .bind(this)
  }

  /**
   * After the user picks a language elsewhere, the prompt is confirmed with the stored user's
   * language, but only when it differs from the prompt's current one. A language missing from
   * availableLanguages gives an empty name.
   */
  override fun onLanguageSelectResult() {
    val user: User? = UserStore.get().user.get()
    val language: String? = user?.language

    val latestLogItem = latestLanguageChangeLogItem ?: return
    if (language != latestLogItem.currentLanguageCode) {
      val changeLanguageName = latestLogItem.availableLanguages.find { it.code == language }?.localizedName.orEmpty()
      latestLanguageChangeLogItem = latestLogItem.copy(
        currentLanguageCode = language.orEmpty(),
        isConfirm = true,
        expectedChangeLanguageName = changeLanguageName
      )
      adapterModel.updateItem(latestLanguageChangeLogItem!!)
    }
  }

  override fun submitForm(
    item: ChatMessageItem,
    form: Form,
    values: Map<Int, Any?>?
  ) {
    // Old errors are cleared and the form is marked SUBMITTING before the request, and the form
    // goes back to EDITING on failure.
    adapterModel.setFormErrors(item, null)
    adapterModel.setFormState(item, FormState.SUBMITTING)
    val chatId = getChatId()
    Api.submitForm(chatId, item.message.id, form.createRequestBody(values ?: mapOf()))
      .onError { error ->
        adapterModel.setFormState(item, FormState.EDITING)

        // Only an error whose path is exactly inputs[N].value is mapped to input N. For example,
        // path inputs[2].value with message required gives 2 to required. Other paths, or an N too
        // large for Int, are left out.
        val formErrors = error.response?.errors.orEmpty()
          .mapNotNull { error ->
            error.path?.let { path ->
              Regex("^inputs\\[(\\d+)]\\.value$")
                .matchEntire(path)
                ?.let { matchResult ->
                  val groupValues = matchResult.groupValues
                  val index = groupValues[1].toIntOrNull()
                  if (index != null) {
                    index to error.message
                  } else null
                }
            }
          }.toMap()

        // Focus returns to this form before its per-input errors are set.
        adapterModel.setShouldFocusFormMessageId(item.message.id)
        adapterModel.setFormErrors(item, formErrors)
      }
      .call { repo ->
        ChatMessageItem(repo.message)
          .let { newItem ->
            adapterModel.setFormErrors(item, null)
            // The returned message's item gets cleared cached values and COMPLETE, and then it
            // replaces the old item.
            adapterModel.updateCachedFormValues(newItem, null)
            adapterModel.setFormState(newItem, FormState.COMPLETE)
          }

        adapterModel.updateItem(ChatMessageItem(repo.message))

        if (form is FollowUpForm) {
          // Keys come from the returned message's inputs, taken by the positions of the submitted
          // form's inputs. A position the returned form lacks is skipped.
          ChannelIO.getListener()?.onFollowUpChanged(
            form.inputs
              .mapIndexed { index, _ -> repo.message.form?.inputs?.getOrNull(index) }
              .filterNotNull()
              .associate { formInput ->
                formInput.key to formInput.value?.toString()
              }
          )
        }
      }
      .bind(this)
  }

  /**
   * Runs the action, then scrolls to the bottom only if the list was at the bottom beforehand.
   * Additions follow a user who is at the bottom, but do not move a user who is reading older
   * messages.
   */
  private fun bottomTransaction(action0: Action0) {
    val isOnBottom = view.isScrollOnBottom

    action0.call()
    if (isOnBottom) view.scrollToBottom()
  }

  override fun cancelSendingFile(item: SendFileItem) {
    // A failed file is removed outright; any other file goes to the chat manager's
    // cancelRecentSendingFile.
    if (item.type == MessageType.FAILED_FILE) {
      removeFailedItem(item)
    } else {
      chatManager.cancelRecentSendingFile()
    }
  }

  /**
   * Removed from both the list and the chat manager, so the item is neither shown nor resent.
   */
  override fun removeFailedItem(item: SendItem) {
    adapterModel.removeMessageItem(item)
    chatManager.remove(item)
  }

  /**
   * Resending is left to the chat manager, whose listener callbacks update the list.
   */
  override fun resend(item: SendItem) {
    chatManager.resend(item)
    view.scrollToBottom()
  }

  /**
   * When the server returns the updated message, that message replaces the item.
   */
  override fun deleteMessage(messageId: String) {
    val chatId = getChatId() ?: return

    Api.deleteMessage(chatId, messageId)
      .call {
        if (it.message != null) {
          adapterModel.updateItem(ChatMessageItem(it.message))
        }
      }.onError {
        view.onStateChange(ErrorState(it))
      }.bind(this)
  }

  /**
   * The entry shows progress until the answer: the translated blocks, or none after a failure, so
   * the row shows the message as written again. The request is not bound to the screen: its answer
   * goes to the store, which outlives the screen, so no entry stays in progress.
   */
  override fun translateMessage(message: Message, language: String) {
    // A null key ends the call with nothing stored. Each step replaces the store's map with a copy
    // that has this key added, replaced or removed.
    val key = TranslationInfo.createKey(message.chatId, message.id, language) ?: return
    val translation = TranslationStore.get().translation
    translation.set(translation.get() + (key to TranslationInfo(TranslationState.TRANSLATING, null)))
    Api.translateMessage(message.chatId, message.id, language)
      .onError { translation.set(translation.get() - key) }
      .call { blocks -> translation.set(translation.get() + (key to TranslationInfo(TranslationState.TRANSLATED, blocks))) }
  }

  /**
   * onNext closes the screen, onCompleted hides the progress, and an error shows the error state.
   */
  override fun leaveChat() {
    view.showProgress(ResUtils.getString("ch.chat.delete_progress"))

    Api.leaveUserChat(getChatId())
      .run(object : RestSubscriber<Void>() {
        override fun onCompleted() {
          view.hideProgress()
        }

        override fun onNext(aVoid: Void?) {
          view.finish()
        }
      })
      .onError {
        view.onStateChange(ErrorState(it))
      }
      .bind(this, BindAction.LEAVE_CHAT)
  }

  /**
   * Called by the chat manager whenever a sending item is added or changes.
   */
  override fun onMessageItemUpsert(item: MessageItem) {
    adapterModel.addMessageItem(item)
  }

  /**
   * Called by the chat manager when a sending item goes away.
   */
  override fun onMessageItemRemove(item: MessageItem) {
    adapterModel.removeMessageItem(item)
  }

  /**
   * Adds the sent message. When its language differs from the user's and no prompt exists yet, it
   * loads the available languages and shows one language-change prompt. No prompt appears if the
   * message's language is not in that list.
   */
  override fun onMessageSendSuccess(message: Message) {
    bottomTransaction {
      adapterModel.addMessage(message)

      val currentUserLanguage = UserStore.get().user.get()?.language
      if (message.language != null && message.language != currentUserLanguage && latestLanguageChangeLogItem == null) {
        Api.getAvailableLanguages()
          .call { languages ->
            val currentLanguage = languages.find { it.code == currentUserLanguage }
            val targetLanguage = languages.find { it.code == message.language }
            if (targetLanguage != null) {
              // An unknown current language gives an empty name and code, and the prompt starts
              // unconfirmed.
              ChatLanguageChangeLogItem(
                message,
                currentLanguage?.localizedName ?: "",
                currentLanguage?.code ?: "",
                targetLanguage.code.orEmpty(),
                targetLanguage.localizedName ?: "",
                false,
                languages
              ).let { item ->
                latestLanguageChangeLogItem = item
                adapterModel.addMessageItem(item)
              }
            }
          }
          .bind(this, BindAction.READ_AVAILABLE_LANGUAGE)
      }
    }
  }

  /**
   * On shutdown or socket loss, queued messages are dropped and any running page fetch is unbound;
   * the next READY starts a new fetchMessages.
   */
  override fun handleAction(actionType: ActionType) {
    when (actionType) {
      ActionType.SHUTDOWN,
      ActionType.SOCKET_DISCONNECTED -> {
        messageQueue.clear()
        unbind(BindAction.FETCH_MESSAGES)
      }
      else -> {}
    }
  }

  /**
   * Leaves the socket room under the same hashCode used to join, detaches from the chat manager
   * and unbinds the binders. BasePresenter then releases its own bindings.
   */
  override fun release() {
    chatId?.let { SocketManager.get().leave(it, hashCode()) }
    chatManager.detachListener(this)
    chatTitleBinder?.unbind()
    chatInteractionBinder?.unbind()
    latestLanguageChangeLogItem = null
    super.release()
  }

  /**
   * Feeds the overlay combine; in text mode the command plugin builds the overlay from this text.
   */
  override fun textInputChange(text: String) {
    currentTextStateFlow.value = text
  }

  /**
   * Switches the view to command mode. The first parameter is focused when the new state has one,
   * otherwise the placeholder.
   */
  override fun selectCommand(command: Command) {
    val commandInputState = CommandInputState.create(command)
    view.onInputModeChange(InputMode.Command)
    currentCommandStateFlow.value = commandInputState.copy(
      focusedElement = if (commandInputState.paramStates.firstOrNull()?.param?.id != null) {
        CommandInputState.FocusedElement.Param(commandInputState.paramStates.firstOrNull()?.param?.id!!)
      } else {
        CommandInputState.FocusedElement.Placeholder
      }
    )
  }

  /**
   * Leaves command mode. With maintainCommandName, the command name and its prefix go back into
   * the text field; otherwise the field is emptied. Focus is requested only if part of the command
   * had focus. The null state makes the overlay fall back to the text overlay.
   */
  override fun cancelCommandMode(maintainCommandName: Boolean) {
    val message = currentCommandStateFlow.value?.commandNameWithPrefix.takeIf { maintainCommandName }.orEmpty()
    val shouldBeFocused = currentCommandStateFlow.value?.focusedElement != null
    currentCommandStateFlow.value = null

    view.onInputModeChange(InputMode.Text)
    if (shouldBeFocused) {
      view.requestTextInputFocus()
    }
    view.setTextInput(message)
  }

  /**
   * Appends an empty state for the parameter and focuses it. In text mode, where the state is
   * null, nothing changes.
   */
  override fun addCommandParameter(paramDefinition: ParamDefinition) {
    currentCommandStateFlow.update {
      it?.copy(
        paramStates = it.paramStates + CommandParamState(
          paramDefinition,
          "",
          IntRange.EMPTY,
          false,
          false
        ),
        focusedElement = CommandInputState.FocusedElement.Param(paramDefinition.id)
      )
    }
  }

  /**
   * Chooses one overlay from the text and the command state. In command mode the order is:
   * choices, then missing parameters while the placeholder is focused, then the focused
   * parameter's description.
   */
  private fun collectOverlayState() {
    fun textOverlay(text: String): OverlayState? = commandOverlayPlugin.getOverlayState(text)

    // Applies only when a parameter is focused and its choices are non-empty. An Error state type
    // is passed through so the error can be shown.
    fun choicesOverlay(commandInputState: CommandInputState?): OverlayState? {
      val focusedParam = commandInputState?.focusedParameter ?: return null
      return ChoicesState(
        focusedParam.param.description,
        focusedParam.commandParamStateType as? CommandParamStateType.Error,
        commandInputState.choices
      ).takeIf { it.choices.isNotEmpty() }
    }

    // parameters that are not added yet, shown while the placeholder is focused
    fun commandModeOverlay(commandInputState: CommandInputState?): OverlayState? {
      // For example, definitions a, b and c with a already added give b and c. Once all are added
      // the result is null, so the description overlay is tried next.
      commandInputState ?: return null
      return commandInputState.command
        .takeIf { commandInputState.focusedElement == CommandInputState.FocusedElement.Placeholder }
        ?.paramDefinitions
        ?.filterNot { param -> commandInputState.paramStates.map { paramState -> paramState.param }.contains(param) }
        ?.takeIf { it.isNotEmpty() }
        ?.let { ParameterOverlayState(it) }
    }

    // A state type that is not Error gives null for the error.
    fun parameterDescriptionOverlay(commandInputState: CommandInputState?): OverlayState? =
      commandInputState?.focusedParameter?.let {
        ParameterDescriptionState(
          it.param.description,
          it.commandParamStateType as? CommandParamStateType.Error,
          it.param.required,
          it.param.type
        )
      }

    // distinctUntilChanged keeps an equal overlay from being set on the view again.
    presenterScope.launch {
      combine(currentTextStateFlow, currentCommandStateFlow) { text, commandInputState ->
        if (commandInputState == null) {
          textOverlay(text)
        } else {
          choicesOverlay(commandInputState)
            ?: commandModeOverlay(commandInputState)
            ?: parameterDescriptionOverlay(commandInputState)
        }
      }
        .distinctUntilChanged()
        .collect { overlayState -> view.setOverlayState(overlayState) }
    }
  }

  /**
   * Recomputes choices only when the focused parameter changes, and only after the state has
   * settled for 200 ms. Otherwise the choices are cleared, and for an auto-complete parameter they
   * are filled from the app's answer, or left empty when the call fails.
   */
  private fun collectAutoCompleteState() {
    currentCommandStateFlow
      .filterNotNull()
      .distinctUntilChanged { old, new -> old.focusedParameter == new.focusedParameter }
      .debounce(200L)
      .onEach { state ->
        val focusedParameter = state.focusedParameter
        val keyword = focusedParameter?.inputValue.orEmpty()

        val paramChoices = focusedParameter?.param?.choices
        // An empty keyword shows all static choices unfiltered.
        val choices = if (keyword.isNotEmpty()) {
          paramChoices?.keywordFilterWithFieldSorting(keyword) { choice -> choice.valueAsString }
        } else {
          paramChoices
        }

        // static choices of the parameter take precedence over auto complete
        if (choices != null) {
          currentCommandStateFlow.update { it?.copy(choices = choices) }
          return@onEach
        }

        val shouldCallAutoComplete = focusedParameter?.param?.autoComplete == true
        // Cleared before the request, so the previous parameter's choices do not linger while it
        // runs.
        currentCommandStateFlow.update { it?.copy(choices = emptyList()) }

        if (shouldCallAutoComplete) {
          val channelId = ChannelStore.get().channelState.get()?.id ?: return@onEach
          val chatId = getChatId() ?: return@onEach

          // Every parameter is sent, and the one equal to the focused parameter is flagged.
          val input = currentCommandStateFlow.value?.paramStates?.map { paramState ->
            AutoCompleteArg(
              paramState == focusedParameter,
              paramState.param.defaultName,
              paramState.inputValue
            )
          }.orEmpty()

          // The language falls back to en when the user has none.
          val response = try {
            ApiService.appStoreApi.awaitCallCommandAutoComplete(
              channelId,
              state.command.appId,
              state.command.defaultName,
              CallCommandAutoCompleteRequestBody(
                CallCommandAutoCompleteRequestBody.Input(chatId, "userChat"),
                input,
                UserStore.get().user.get()?.language ?: "en"
              )
            )
          } catch (e: CancellationException) {
            // Cancellation is rethrown so the collector stops; any other failure becomes null,
            // which leaves the choices empty.
            throw e
          } catch (e: Throwable) {
            null
          }

          currentCommandStateFlow.update { it?.copy(choices = response?.choices.orEmpty()) }
        }
      }
      .launchIn(presenterScope)
  }

  /**
   * Only non-null states reach the view; leaving command mode reaches it through cancelCommandMode
   * instead.
   */
  private fun collectCommandState() {
    presenterScope.launch {
      currentCommandStateFlow.filterNotNull().collect { commandInputState ->
        view.onCommandStateChange(commandInputState)
      }
    }
  }

  /**
   * In text mode the state stays null.
   */
  override fun updateCommandParamState(commandParamState: CommandParamState) {
    currentCommandStateFlow.update { commandInputState ->
      commandInputState?.updateParamState(commandParamState)
    }
  }

  /**
   * Runs only once a chat is loaded, and uses that chat's channel, user and chat ids.
   */
  override fun handleWamEvent(event: WamEvent, appId: String) {
    presenterScope.launch {
      val channelId = userChat?.channelId ?: return@launch
      val userId = userChat?.userId ?: return@launch
      val chatId = userChat?.id ?: return@launch
      actionHandler.handleWamEvent(
        channelId = channelId,
        userId = userId,
        chatId = chatId,
        appId = appId,
        wamEvent = event
      )
    }
  }

  /**
   * A command triggered from a message runs with an empty input map, and only once a chat is
   * loaded.
   */
  override fun handleCommand(command: Action.Command, trigger: Trigger) {
    presenterScope.launch {
      val channelId = userChat?.channelId ?: return@launch
      val userId = userChat?.userId ?: return@launch
      val chatId = userChat?.id ?: return@launch
      actionHandler.handleCommandAction(
        channelId = channelId,
        userId = userId,
        chatId = chatId,
        appId = command.attributes.appId,
        commandName = command.attributes.name,
        trigger = trigger,
        input = emptyMap()
      )
    }
  }

  /**
   * Runs only once a chat is loaded, and uses that chat's channel, user and chat ids.
   */
  override fun handleWam(wam: Action.Wam) {
    presenterScope.launch {
      val channelId = userChat?.channelId ?: return@launch
      val userId = userChat?.userId ?: return@launch
      val chatId = userChat?.id ?: return@launch
      actionHandler.handleWamAction(
        channelId = channelId,
        userId = userId,
        chatId = chatId,
        wamAction = wam
      )
    }
  }

  /**
   * Before focus moves, the previously focused parameter is marked hasBeenUpdated. For example,
   * leaving the first of three parameters sets its flag. When nothing was focused the list is kept
   * unchanged.
   */
  override fun updateFocusedElement(focusedElement: CommandInputState.FocusedElement) {
    val previousFocusParamStateIndex = currentCommandStateFlow.value?.paramStates.orEmpty().indexOf(
      currentCommandStateFlow.value?.focusedParameter
    )

    val paramStates = if (previousFocusParamStateIndex >= 0) {
      val stateList = currentCommandStateFlow.value?.paramStates?.toMutableList()
      stateList?.let {
        stateList[previousFocusParamStateIndex] = stateList[previousFocusParamStateIndex].copy(
          hasBeenUpdated = true
        )
        stateList.toList()
      }
    } else currentCommandStateFlow.value?.paramStates

    currentCommandStateFlow.update { currentValue ->
      currentValue?.copy(
        focusedElement = focusedElement,
        paramStates = paramStates.orEmpty()
      )
    }
  }

  /**
   * Focus moves to the chip before the removed one, or to the next chip when the first one is
   * removed. For example, removing index 0 of a and b focuses b, and removing index 1 focuses a.
   * Removing the only chip focuses the placeholder.
   */
  override fun removeCommandChip(id: String) {
    currentCommandStateFlow.update {
      val commandState = it ?: return@update null

      val idx = commandState.paramStates.indexOfFirst { it.param.id == id }
      val newFocusedElement: CommandInputState.FocusedElement = if (commandState.paramStates.size > 1) {
        val afterFocusedIndex = (idx - 1).takeIf { it >= 0 } ?: (idx + 1)
        CommandInputState.FocusedElement.Param(commandState.paramStates[afterFocusedIndex].param.id)
      } else {
        CommandInputState.FocusedElement.Placeholder
      }

      val newParamStates = commandState.paramStates.toMutableList().run {
        removeAt(idx)
        toList()
      }

      commandState.copy(
        paramStates = newParamStates,
        focusedElement = newFocusedElement
      )
    }
  }

  /**
   * Backspace at the placeholder. With no parameters it leaves command mode and keeps the command
   * name. An empty last parameter is removed. Otherwise one character is dropped from the last
   * parameter, which then takes focus; for example, abc becomes ab.
   */
  override fun backPressCommandPlaceholder() {
    val commandState = currentCommandStateFlow.value ?: return
    if (commandState.paramStates.isNotEmpty()) {
      val param = commandState.paramStates.last()
      val newState: CommandInputState
      if (param.inputValue.isEmpty()) {
        newState = commandState.copy(
          paramStates = commandState.paramStates.dropLast(1)
        )
      } else {
        val newParamState = param.copy(
          inputValue = param.inputValue.dropLast(1)
        )
        newState = commandState.updateParamState(newParamState).copy(
          focusedElement = CommandInputState.FocusedElement.Param(newParamState.param.id)
        )
      }
      currentCommandStateFlow.value = newState
    } else {
      cancelCommandMode(true)
    }
  }

  /**
   * Next moves focus to the following parameter. From the last parameter it goes to the
   * placeholder when the state has one, and otherwise runs the command; from the placeholder it
   * runs the command.
   */
  override fun onCommandNextClick() {
    val commandState = currentCommandStateFlow.value ?: return
    val focusedElement = commandState.focusedElement ?: return
    if (focusedElement is CommandInputState.FocusedElement.Param) {
      val focusedIndex = commandState.paramStates.indexOfFirst { it.param.id == focusedElement.id }
      if (focusedIndex == commandState.paramStates.lastIndex) {
        // 마지막 파라미터로 포커싱 중일 때
        if (commandState.placeholderState != null) {
          updateFocusedElement(CommandInputState.FocusedElement.Placeholder)
        } else {
          // Run command
          executeCommand()
        }
      } else {
        // The return ends the call when no parameter sits at the next index.
        updateFocusedElement(CommandInputState.FocusedElement.Param(commandState.paramStates.getOrNull(focusedIndex + 1)?.param?.id ?: return))
      }
    } else if (focusedElement == CommandInputState.FocusedElement.Placeholder) {
      executeCommand()
    }
  }

  /**
   * Marks every parameter updated and the state submitted, adding empty states for required
   * parameters that were never added. The command runs only when every parameter state is Idle.
   * Otherwise the first parameter in Error takes focus and the submitted flag is reset.
   */
  override fun executeCommand() {
    val updatedCommandInputState = currentCommandStateFlow.updateAndGet {
      val commandState = it ?: return@updateAndGet null
      val requiredParams = commandState.command?.paramDefinitions?.filter { param ->
        param.required && !commandState.paramStates.map { it.param }.contains(param)
      }?.map {
        // handle non typed required param
        CommandParamState(it, "", IntRange.EMPTY, false, true)
      } ?: emptyList()
      commandState.copy(
        paramStates = commandState.paramStates.map { it.copy(hasBeenUpdated = true) } + requiredParams,
        isSubmitted = true
      )
    }

    // A command with no parameters counts as executable, because all over an empty list is true; a
    // null state does not.
    val isExecutable = updatedCommandInputState?.paramStates?.all { paramState ->
      paramState.commandParamStateType == CommandParamStateType.Idle
    } == true

    if (isExecutable) {
      // Reads the state when the coroutine runs. After the action, command mode is left with the
      // text field emptied.
      presenterScope.launch {
        val channelId = ChannelStore.get().channelState.get()?.id ?: return@launch
        val userId = UserStore.get().user.get()?.id ?: return@launch
        val chatId = chatId ?: return@launch
        val currentCommandState = currentCommandStateFlow.value ?: return@launch
        actionHandler.handleCommandAction(
          channelId = channelId,
          userId = userId,
          chatId = chatId,
          appId = currentCommandState.command.appId,
          commandName = currentCommandState.command.defaultName,
          trigger = Trigger.Manual,
          input = currentCommandState.createParamMap()
        )

        cancelCommandMode(false)
      }
    } else {
      currentCommandStateFlow.update { commandState ->
        commandState?.copy(
          focusedElement = commandState.paramStates.firstOrNull { paramState ->
            paramState.commandParamStateType is CommandParamStateType.Error
          }?.param?.id?.let { paramId -> CommandInputState.FocusedElement.Param(paramId) } ?: commandState.focusedElement,
          isSubmitted = false
        )
      }
    }
  }

  /**
   * Puts the choice's text into the focused parameter, places the cursor at its end and resets
   * hasBeenUpdated. For example, a choice red gives the range 3..3. With no command or no focused
   * parameter the state is left unchanged.
   */
  override fun selectChoice(choice: Choice) {
    currentCommandStateFlow.update { commandState ->
      val focused = commandState?.focusedParameter
      val updatedParamState = if (commandState != null && focused != null) {
        focused.copy(
          inputValue = choice.valueAsString,
          hasBeenUpdated = false,
          selectionRange = IntRange(choice.valueAsString.length, choice.valueAsString.length)
        )
      } else null
      if (commandState != null && updatedParamState != null) commandState.updateParamState(updatedParamState) else commandState
    }
  }
}
