/*
 * Drives the chat screen end to end against the stub server. Each test boots its own BootedFacade
 * for one member and opens a ChatActivity from a host screen or from the lounge. It then acts
 * through views, dialogs, socket events or the server's backend hooks. Progress is awaited with
 * until on the adapter's items, the loader state or view visibility, and results are checked both
 * on screen and through Api calls to the server. Tests that need requests to fail point the
 * endpoint property at a closed port and point it back before checking the server.
 */
package com.dordavel.channel.plugin.android.activity.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chat.adapter.ChatAdapter
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.TypingItem
import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.activity.BootedFacade
import com.dordavel.channel.plugin.android.activity.all
import com.dordavel.channel.plugin.android.activity.dialogButton
import com.dordavel.channel.plugin.android.activity.hostListener
import com.dordavel.channel.plugin.android.activity.newChat
import com.dordavel.channel.plugin.android.activity.chat.utils.ChatUtils
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.activity.photo_picker.PhotoPickerActivity
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.Const
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem
import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.view.layout.WatchedEditText
import io.channel.plugin.android.feature.lounge.LoungeActivity
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.socket.client.IO
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat screen as the lounge starts it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /**
     * JUnit builds a new instance for each test method, so every test boots a fresh facade and
     * server.
     */
    private val facade = BootedFacade("chat-member")
    private val server = facade.server

    @After
    fun tearDown() {
        // Clears any listener a test set before the facade shuts down, so the listener does not
        // reach the next test.
        ChannelIO.setListener(null)
        facade.close()
    }

    /** The chat screen started with ChatUtils' intent from a screen of the host, once loaded. */
    private fun openChat(configure: (IntentUtils.Starter) -> Unit = {}): ChatActivity {
        val host = facade.start(Activity::class.java)
        // The host screen exists and the socket is connected before the chat starts. ChatUtils
        // asks the host to start the chat, and the recorded intent is then started below.
        facade.connectSocket()
        // configure may add extras, such as chatId or workflowId, to the starter before
        // startActivity.
        ChatUtils.createChatActivityIntent(host, null).also(configure).startActivity()
        val chat = facade.start(ChatActivity::class.java, shadowOf(host).nextStartedActivity)
        until { chat.binding.chLoaderChat.getState() is IdleState }
        return chat
    }

    private fun rows(chat: ChatActivity): List<MessageItem> {
        // Reads the adapter rather than the RecyclerView's children, so rows that are not on
        // screen count as well.
        val adapter = chat.binding.chRecyclerViewChat.adapter as ChatAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it)!! }
    }

    private fun texts(chat: ChatActivity) = rows(chat).filterIsInstance<ChatMessageItem>().map { it.message.plainText }

    /** The user's own messages on the server (its bot answers the first one). */
    private fun serverTexts(chatId: String) = Api.getApi().getMessages(chatId, null, 100, "ASC").toBlocking().first()
        .messages.filter { it.personType == "user" }.map { it.plainText }

    /** The resend button of a failed text's row. */
    private fun resendButton(chat: ChatActivity): View? {
        val list = chat.binding.chRecyclerViewChat
        // Only attached children are searched, and only a resend button that is shown counts. The
        // result stays null until the failed row is laid out.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.ch_buttonMessageHolderResend) }
            .firstOrNull { it != null && it.isShown }
    }

    private fun send(chat: ChatActivity, text: String) {
        // Input goes through setText on the field, followed by a click on the send button.
        chat.findViewById<WatchedEditText>(R.id.ch_editChatInput).setText(text)
        chat.findViewById<View>(R.id.ch_buttonChatInputSend).performClick()
    }

    /** A row's view, by the index of its item. */
    private fun rowView(chat: ChatActivity, position: Int): View {
        // Scrolling and then idling makes the RecyclerView bind a holder at that position. Without
        // the idle the holder lookup returns null and the !! throws.
        chat.binding.chRecyclerViewChat.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return chat.binding.chRecyclerViewChat.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun messageRow(chat: ChatActivity, text: String): View =
        rowView(chat, rows(chat).indexOfFirst { it is ChatMessageItem && it.message.plainText == text })

    private fun chatWithReplies(count: Int): String {
        val chatId = newChat()
        // Has the backend post count replies numbered from 0. For example, count 2 posts Reply 0
        // and then Reply 1.
        repeat(count) { server.backend.reply(chatId, "Reply $it") }
        return chatId
    }

    @Test
    fun newChatSendsTextWhichIsListedAndStored() {
        val chat = openChat()
        send(chat, "Hello there")
        until { texts(chat).contains("Hello there") }
        // Exactly one user message is stored, because serverTexts drops the bot's answer.
        assertEquals(listOf("Hello there"), serverTexts(chat.presenter.getChatId()!!))
    }

    @Test
    fun failedTextOffersResendAndRemove() {
        val chat = openChat()
        // Binding port 0 and then closing the socket leaves a local port with nothing listening,
        // so requests sent there fail to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Switched after the chat has loaded, so only the send below fails.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, "http://localhost:$closedPort/")
        send(chat, "First try")
        until { resendButton(chat) != null }

        resendButton(chat)!!.performClick()
        // The endpoint is restored between opening the resend dialog and confirming it, so the
        // resent request reaches the server.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        dialogButton("Resend").performClick()
        until { texts(chat).contains("First try") }

        System.setProperty(Api.PROPERTY_API_ENDPOINT, "http://localhost:$closedPort/")
        send(chat, "Second try")
        until { resendButton(chat) != null }
        resendButton(chat)!!.performClick()
        // Delete drops the unsent item from the list. After the endpoint is restored, the server
        // still holds only the first text.
        dialogButton("Delete").performClick()
        until { rows(chat).none { it.type == MessageType.SENDING_TEXT } }
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        assertEquals(listOf("First try"), serverTexts(chat.presenter.getChatId()!!))
    }

    @Test
    fun existingChatPagesOlderMessagesAndAlertsWhenScrolledUp() {
        val chatId = chatWithReplies(35)
        // a page holds 30; the older ones come once the list is at its top
        val chat = openChat { it.putExtra("chatId", chatId) }
        // Scrolling to the top asks for the older page. The wait ends once all 35 replies are
        // listed and the first row is a PLACEHOLDER.
        chat.binding.chRecyclerViewChat.scrollToPosition(0)
        until { texts(chat).size == 35 && rows(chat).first().type == MessageType.PLACEHOLDER }

        // The list is held at its top, so the reply that arrives next should show the new-message
        // button.
        chat.binding.chRecyclerViewChat.scrollToPosition(0)
        server.backend.reply(chatId, "While you read")
        until { texts(chat).contains("While you read") }
        assertTrue(chat.findViewById<View>(R.id.ch_buttonNewMessage).isShown)
    }

    @Test
    fun teamMessagesAndTypingArriveOverTheSocket() {
        val chat = openChat()
        val chatId = chat.presenter.getChatId()!!
        // single() throws unless exactly one TypingItem is listed. Its flag follows the backend's
        // start and stop events.
        fun typing() = rows(chat).filterIsInstance<TypingItem>().single().hasTyping()
        server.backend.typing(chatId, "start")
        until { typing() }
        server.backend.reply(chatId, "Hello from the team")
        until { texts(chat).contains("Hello from the team") }
        server.backend.typing(chatId, "stop")
        until { !typing() }
    }

    @Test
    fun userTypingReachesTheChatsOtherMembers() {
        val chat = openChat()
        val chatId = chat.presenter.getChatId()!!
        // another device of the user in the chat's room
        val typings = LinkedBlockingQueue<String>()
        val joined = LinkedBlockingQueue<Any>()
        // Reads the socket route from the server and connects a second client with the booted
        // user's jwt. The client uses websocket only and does not reconnect.
        val url = Api.getApi().getRouteInfo("socket/route", "1", "socket", "clientFront").toBlocking().first().url
        val other = IO.socket(url, IO.Options().apply {
            transports = arrayOf("websocket")
            reconnection = false
            auth = mapOf("jwt" to GlobalStore.get().jwt.get(), "channelId" to "1")
        })
        // The client joins the chat's room only after ready, and the joined acknowledgment is
        // awaited before any typing, so no typing event is missed.
        other.on("ready") { other.emit("join", "/user-chats/$chatId") }
        other.on("joined") { joined.add(it[0]) }
        other.on("typing") { typings.add((it[0] as JSONObject).getString("action")) }
        other.connect()
        assertEquals("/user-chats/$chatId", joined.poll(10, TimeUnit.SECONDS))

        chat.findViewById<WatchedEditText>(R.id.ch_editChatInput).setText("Typ")
        // Non-empty input sends start and clearing the input sends stop. Each poll waits up to 10
        // s and returns null on timeout, which fails the assertion.
        assertEquals("start", typings.poll(10, TimeUnit.SECONDS))
        chat.findViewById<WatchedEditText>(R.id.ch_editChatInput).setText("")
        assertEquals("stop", typings.poll(10, TimeUnit.SECONDS))
        other.disconnect()
    }

    @Test
    fun ownMessageIsDeleted() {
        val chat = openChat()
        send(chat, "Oops")
        until { texts(chat).contains("Oops") }
        // A long press on the message text opens the menu that offers Delete.
        messageRow(chat, "Oops").findViewById<View>(R.id.ch_viewMessageHolderText).performLongClick()
        dialogButton("Delete").performClick()
        // The user's message stays in the list, marked as deleted, rather than being removed.
        until { rows(chat).filterIsInstance<ChatMessageItem>().single { it.message.personType == "user" }.message.isDeleted }
    }

    @Test
    fun leavingClosesTheChatAndTheServerDropsIt() {
        val chat = openChat()
        val chatId = chat.presenter.getChatId()!!
        val buttons = chat.findViewById<ViewGroup>(R.id.ch_layoutGlobalNavigationButtons)
        // the menu shows once the chat's session is known
        until { buttons.getChildAt(0).isShown }
        // The first navigation button opens the dialog that offers Leave.
        buttons.getChildAt(0).performClick()
        dialogButton("Leave").performClick()
        until { chat.isFinishing }
        // The chat that was left is absent from the user's 50 newest chats on the server.
        assertTrue(Api.getApi().getUserChats("DESC", null, 50).toBlocking().first().userChats.none { it.id == chatId })
    }

    @Test
    fun workflowButtonIsAnsweredAndTheBotReplies() {
        // Together these extras make the chat start workflow 41 when it opens.
        val chat = openChat { it.putExtra("workflowId", "41").putExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", true) }
        val index = rows(chat).indexOfFirst { it.type == MessageType.HANDLING_BUTTONS }
        // The HANDLING_BUTTONS row's view is a group whose children are the buttons, found by
        // their label.
        val buttons = rowView(chat, index) as ViewGroup
        val button = (0 until buttons.childCount).map { buttons.getChildAt(it) }
            .first { b -> b.findViewById<TextView>(R.id.ch_textHandlingButton).text.toString() == "Talk to a person" }
        val now = SystemClock.uptimeMillis()
        // A raw down and up touch at (1, 1), both stamped with the same uptime, goes through the
        // button's touch handling rather than performClick.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The chosen label is listed as the user's answer, followed by the bot's reply, and then
        // the buttons row goes away.
        until { texts(chat).containsAll(listOf("Talk to a person", "A manager will answer you soon.")) }
        until { rows(chat).none { it.type == MessageType.HANDLING_BUTTONS } }
    }

    private fun showsWorkflowButtons(chat: ChatActivity) = rows(chat).any { it.type == MessageType.HANDLING_BUTTONS }

    @Test
    fun theFacadesWorkflowCallOpensAChatThatTheWorkflowStarts() {
        val host = facade.start(Activity::class.java)
        // openWorkflow starts the lounge, which starts the chat for result once the socket is
        // connected. The wait peeks at that request without taking it, and the next line then
        // takes its intent.
        ChannelIO.openWorkflow(host, "41")
        val lounge = facade.start(LoungeActivity::class.java, shadowOf(host).nextStartedActivity)
        facade.connectSocket()
        until { shadowOf(lounge).peekNextStartedActivityForResult() != null }
        val chat = facade.start(ChatActivity::class.java, shadowOf(lounge).nextStartedActivityForResult.intent)
        until { showsWorkflowButtons(chat) && texts(chat) == listOf("What can we do for you?") }
    }

    @Test
    fun thePluginsWorkflowWelcomesOnHomeAndStartsTheNewChat() {
        var booted = false
        // Boots the already booted facade again with a second plugin key for the same member, so
        // the lounge below shows that plugin's workflow welcome.
        ChannelIO.boot("stub-workflow-plugin-key", "chat-member", null, null) { _, _ -> booted = true }
        until { booted }
        val lounge = facade.openLounge()
        val welcome = lounge.findViewById<View>(R.id.ch_cardHomeScreenWelcomeChatCard)
        assertEquals("What can we do for you?", welcome.findViewById<TextView>(R.id.ch_textChatItemMessagePlainText).text.toString())
        welcome.findViewById<View>(R.id.ch_cardChatStartButton).performClick()
        val chat = facade.start(ChatActivity::class.java, shadowOf(lounge).nextStartedActivityForResult.intent)
        until { showsWorkflowButtons(chat) }
    }

    @Test
    fun headerShowsTheChannelAndAManagersAvatarOpensTheirProfile() {
        val chat = openChat()
        // The title is polled because the channel's name can arrive after the chat has loaded. The
        // operating time is shown alongside it.
        until { chat.findViewById<TextView>(R.id.ch_textChatTitleTitle).text.toString() == "Stub Support" }
        assertTrue(chat.findViewById<View>(R.id.ch_textChatTitleOperationTime).isShown)
        server.backend.reply(chat.presenter.getChatId()!!, "I am here")
        until { texts(chat).contains("I am here") }
        // Tapping the manager's avatar opens a bottom sheet, which is read as the latest dialog.
        messageRow(chat, "I am here").findViewById<View>(R.id.ch_avatarMessageHolder).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Alex Kim", sheet.findViewById<TextView>(R.id.ch_textManagerProfileBottomSheetName).text.toString())
    }

    @Test
    fun aLinkInATextIsOfferedToTheHostAppFirst() {
        val urls = mutableListOf<Any?>()
        // takes = true answers onUrlClicked with true, so the host claims the link. urls records
        // the first argument of each such call.
        ChannelIO.setListener(hostListener(takes = true) { name, args -> if (name == "onUrlClicked") urls += args[0] })
        val chat = openChat()
        // The link markup is rendered in the row's ch_textBlock as a single URLSpan, whose click
        // goes to the listener.
        val text = "Read <link type=\"url\" value=\"https://example.com/guide\">the guide</link>"
        server.backend.reply(chat.presenter.getChatId()!!, text)
        until { texts(chat).contains(text) }
        val block = messageRow(chat, text).all(TextView::class.java).single { it.id == R.id.ch_textBlock }
        (block.text as Spanned).getSpans(0, block.text.length, URLSpan::class.java).single().onClick(block)
        assertEquals(listOf("https://example.com/guide"), urls)
        // The host received the URL, and the chat started no activity of its own for it.
        assertNull(shadowOf(chat).nextStartedActivity)
    }

    @Test
    fun chatOpenedByTheHostAppNamesItsManager() {
        val chatId = chatWithReplies(1)
        val host = facade.start(Activity::class.java)
        facade.connectSocket()
        ChannelIO.openChat(host, chatId)
        val lounge = facade.start(LoungeActivity::class.java, shadowOf(host).nextStartedActivity)
        var opened: Intent? = null
        // The lounge starts the chat for result. This wait takes the recorded request and keeps
        // its intent in opened, since calling nextStartedActivityForResult consumes it.
        until { shadowOf(lounge).nextStartedActivityForResult?.also { opened = it.intent } != null }
        val chat = facade.start(ChatActivity::class.java, opened!!)
        until { chat.binding.chLoaderChat.getState() is IdleState }
        // Both the title and the name on the Reply 0 row show the manager who wrote that reply.
        assertEquals("Alex Kim", chat.findViewById<TextView>(R.id.ch_textChatTitleTitle).text.toString())
        assertEquals("Alex Kim", messageRow(chat, "Reply 0").findViewById<TextView>(R.id.ch_textMessageHolderName).text.toString())
    }

    @Test
    fun longPressOnAMessagesReactionsListsWhoReacted() {
        val chat = openChat()
        val chatId = chat.presenter.getChatId()!!
        // reply returns the new message's id, which is used below to post a reacted copy of the
        // same message.
        val id = server.backend.reply(chatId, "Nice")
        until { texts(chat).contains("Nice") }
        // the socket hands on the message again once managers react to it
        RxBus.post(ParseUtils.getCustomGson().fromJson("""{"id":"$id","chatId":"$chatId","personType":"manager","personId":"11",
            "createdAt":${rows(chat).filterIsInstance<ChatMessageItem>().single { it.message.id == id }.message.createdAt},
            "plainText":"Nice","blocks":[{"type":"text","value":"Nice"}],
            "reactions":[{"emojiName":"thumbsup","personKeys":["manager-11","bot-21"]}]}""", Message::class.java))
        // The posted copy has the listed message's id and createdAt plus one reaction by two
        // person keys, so it updates that row, which then shows its reactions view.
        until { messageRow(chat, "Nice").findViewById<View>(R.id.ch_viewMessageContentReactions).isShown }
        messageRow(chat, "Nice").findViewById<View>(R.id.ch_viewMessageContentReactions).performLongClick()
        // The long press opens a dialog that lists who reacted. Idling lets its list lay out, and
        // the names are expected in personKeys order.
        shadowOf(Looper.getMainLooper()).idle()
        val people = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.ch_recyclerViewReactions)
        assertEquals(listOf("Alex Kim", "Support Bot"), (0 until people.childCount)
            .map { people.getChildAt(it).findViewById<TextView>(R.id.ch_textReactionManagerName).text.toString() })
    }

    @Test
    fun pickedFileIsUploadedAndListed() {
        val chat = openChat()
        chat.findViewById<View>(R.id.ch_buttonChatInputAttach).performClick()
        // Attach starts PhotoPickerActivity for result. The test answers that request directly
        // instead of running the picker.
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(PhotoPickerActivity::class.java.name, picker.intent.component!!.className)
        // A temporary file of 30,000 zero bytes, passed on as a file Uri.
        val file = File.createTempFile("photo", ".png").apply { writeBytes(ByteArray(30_000)) }
        val picked = Intent().putParcelableArrayListExtra(
            Const.PHOTO_INTENT_KEY, arrayListOf(FileItem(1, Uri.fromFile(file), "photo.png", file.length(), null)),
        )
        // Delivers RESULT_PHOTO with the picked FileItem list under PHOTO_INTENT_KEY, in the shape
        // the picker returns.
        shadowOf(chat).receiveResult(picker.intent, Const.RESULT_PHOTO, picked)
        // Done once a message with exactly one file, named photo.png, is listed after the upload.
        until { rows(chat).any { it is ChatMessageItem && it.message.files?.singleOrNull()?.name == "photo.png" } }
    }

    @Test
    fun textInAnotherLanguageOffersToSwitchTheMessengersLanguage() {
        val chat = openChat()
        send(chat, "안녕하세요")
        // A Korean text from the user adds a language change log row. Clicking that row confirms
        // it, and the user's language in UserStore becomes ko.
        until { rows(chat).any { it is ChatLanguageChangeLogItem } }
        rowView(chat, rows(chat).indexOfFirst { it is ChatLanguageChangeLogItem }).performClick()
        until { rows(chat).filterIsInstance<ChatLanguageChangeLogItem>().single().isConfirm }
        assertEquals("ko", UserStore.get().user.get()!!.language)
    }

    /** A manager's message in Korean, which the English-speaking user may translate through its row. */
    private fun koreanReply(chat: ChatActivity): View {
        server.backend.reply(chat.presenter.getChatId()!!, "안녕하세요")
        until { texts(chat).contains("안녕하세요") }
        return messageRow(chat, "안녕하세요")
    }

    /**
     * Joins the text of every TextView under the message holder, so a translated text and its
     * prefix are compared as one string.
     */
    private fun View.shownText() = findViewById<View>(R.id.ch_textMessageHolder).all(TextView::class.java).joinToString("") { it.text }

    @Test
    fun managersMessageIsTranslatedThroughItsRowAndUndone() {
        val chat = openChat()
        val row = koreanReply(chat)
        // The same control both translates and undoes. The first click shows progress, then the
        // translated text, and hides the guide. The second click brings back the text as written.
        val control = row.findViewById<View>(R.id.ch_buttonMessageHolderUndoTranslate)
        assertTrue(row.findViewById<View>(R.id.ch_textHostMessageTranslateGuide).isShown)
        control.performClick()
        assertTrue(row.findViewById<View>(R.id.ch_progressMessageHolderTranslate).isShown)
        // The server's translation of the text reads as [en] followed by the original text.
        until { messageRow(chat, "안녕하세요").shownText() == "[en] 안녕하세요" }
        assertTrue(control.isShown && !row.findViewById<View>(R.id.ch_textHostMessageTranslateGuide).isShown)
        control.performClick()
        until { messageRow(chat, "안녕하세요").shownText() == "안녕하세요" }
    }

    @Test
    fun failedTranslationLeavesTheMessageAsWrittenAndTheControlToTryAgain() {
        val chat = openChat()
        val row = koreanReply(chat)
        // Only the translation request goes to the closed port, because the reply was already
        // listed before the switch.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        val progress = row.findViewById<View>(R.id.ch_progressMessageHolderTranslate)
        row.findViewById<View>(R.id.ch_buttonMessageHolderUndoTranslate).performClick()
        assertTrue(progress.isShown)
        until { !progress.isShown }
        // The endpoint is restored before the checks. The text is still as written, and the
        // control stays shown so the user can try again.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        assertEquals("안녕하세요", row.shownText())
        assertTrue(row.findViewById<View>(R.id.ch_buttonMessageHolderUndoTranslate).isShown)
    }

    @Test
    fun chatTheAiAnswersShowsTheAlfWarningUntilClosed() {
        val chat = openChat { it.putExtra("workflowId", "45").putExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", true) }
        // The banner's button hides the warning and shows a floating button. Tapping the floating
        // button shows the banner again.
        until { chat.binding.chBannerChatAlfWarning.isShown }
        chat.findViewById<View>(R.id.ch_buttonBanner).performClick()
        until { chat.binding.chFloatingButtonChatAlfWarningShow.isShown }
        assertTrue(!chat.binding.chBannerChatAlfWarning.isShown)
        chat.binding.chFloatingButtonChatAlfWarningShow.performClick()
        until { chat.binding.chBannerChatAlfWarning.isShown }
    }
}
