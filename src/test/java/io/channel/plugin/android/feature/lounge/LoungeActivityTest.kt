/*
 * Exercises LoungeActivity end to end under Robolectric. setUp starts a StubServer, points Api at
 * its url through a system property, and readies the application context and SocketManager;
 * tearDown undoes all of this, ending the activity, disconnecting, resetting the singleton stores
 * and stopping the server. Each test first calls boot, which fills the stores from the boot
 * response, and then open or openLoaded, which build the activity, wait for Home's loading box,
 * connect the socket and wait for READY. Because loads, socket events and store updates arrive
 * asynchronously, every check that depends on them waits with until before asserting.
 */
package io.channel.plugin.android.feature.lounge

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.all
import com.dordavel.channel.plugin.android.activity.dialogButton
import com.dordavel.channel.plugin.android.activity.newChat
import com.dordavel.channel.plugin.android.activity.operationsLoaded
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.bind.BinderCollection
import com.dordavel.channel.plugin.android.bind.BinderController
import com.dordavel.channel.plugin.android.enumerate.ActionType
import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import com.dordavel.channel.plugin.android.global.Action
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.AppMessengerStore
import com.dordavel.channel.plugin.android.store.BotStore
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.store.ManagerStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.SocketStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.global.ContextHolder
import com.dordavel.channel.plugin.android.util.RequestUtils
import com.google.gson.Gson
import io.channel.plugin.android.feature.lounge.navigation.LoungeNavigationTabItemView
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.home.view.ChannelNameView
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.socket.SocketManager
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.view.error.ChFullScreenErrorView
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.ChLoadingBox
import io.channel.plugin.android.view.bottomsheet.operation.OperationTimesBottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The lounge as the facade's showMessenger opens it: booted against the stand-in server of stubs/
 * (through Api, filling the stores as boot does), with the socket connected.
 */
@RunWith(RobolectricTestRunner::class)
class LoungeActivityTest {

    /**
     * Set in setUp before each test.
     */
    private lateinit var server: StubServer
    /**
     * Null until a test builds the activity, and set back to null by a test that ends the
     * lifecycle itself, so tearDown skips it.
     */
    private var controller: ActivityController<LoungeActivity>? = null

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // Api reads its endpoint from this property, so every request in the test goes to this
        // server.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        ContextHolder.set(RuntimeEnvironment.getApplication())
        // connect in open relies on this initialization having run first.
        SocketManager.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Finishing before pause, stop and destroy ends the activity the way a close does.
        controller?.get()?.finish()
        controller?.pause()?.stop()?.destroy()
        SocketManager.get().disconnect()
        // The stores are shared singletons, so resetting them keeps one test's user, chats and
        // operations from reaching the next.
        listOf(GlobalStore.get(), ChannelStore.get(), UserStore.get(), BotStore.get(), ManagerStore.get(),
            AppMessengerStore.get(), SocketStore.get(), ChannelOperationStore.get()).forEach { it.reset() }
        // The property is cleared and the server stopped last, after everything that could still
        // call it is gone.
        System.clearProperty(Api.PROPERTY_API_ENDPOINT)
        server.stop()
    }

    /**
     * Boots through the real API, blocks for the single response and copies its parts into the
     * stores the lounge reads, returning the user so a test can build a changed copy of it.
     */
    private fun boot(): User {
        val repo = Api.getApi().boot("stub-plugin-key", RequestUtils.form().set("memberId", "m-1").create()).toBlocking().first()
        // Later requests carry this jwt; the failed-load test replaces it to make Home's load
        // fail.
        GlobalStore.get().jwt.set(repo.jwt)
        ChannelStore.get().channelState.set(repo.channel)
        UserStore.get().user.set(repo.user)
        BotStore.get().bots.upsert(repo.bot)
        BotStore.get().defaultBotId.set(repo.bot.id)
        AppMessengerStore.get().appMessengers.set(repo.appMessengers)
        // The language setting follows the booted user's language string.
        SettingsStore.get().language.set(Language.fromString(repo.user.language))
        return repo.user
    }

    /** Opens the lounge; the socket gets ready once its pages exist, and Home loads. */
    private fun open(connect: () -> Unit = { SocketManager.get().connect() }): LoungeActivity {
        controller = Robolectric.buildActivity(LoungeActivity::class.java).setup()
        val activity = controller!!.get()
        until { activity.box(R.id.ch_loadingBoxHomeScreen) != null }
        connect()
        // Whichever connect is passed, open returns only once the socket state reads READY.
        until { SocketStore.get().socketState.get() == SocketStatus.READY }
        return activity
    }

    /** Opens the lounge once Home has loaded, with the channel's operations that come beside it. */
    private fun openLoaded() = open().also { activity ->
        until { activity.box(R.id.ch_loadingBoxHomeScreen).getState() is IdleState && operationsLoaded() }
    }

    /**
     * It can return null while the pages are not yet built, which the wait in open checks for.
     */
    private fun LoungeActivity.box(id: Int) = findViewById<ChLoadingBox>(id)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Parses JSON into model types so a test can push a changed channel, operation or user into a
     * store.
     */
    private inline fun <reified T> json(json: String): T = Gson().fromJson(json, T::class.java)

    @Test
    fun homeShowsChannelWelcomeCardWorkingStateContactsAndWidgets() {
        boot()
        val activity = openLoaded()

        val channelName = activity.findViewById<ChannelNameView>(R.id.ch_viewHomeScreenChannelName)
        assertEquals("Stub Support", channelName.text(R.id.ch_textDefaultTypeChannelName))
        // The booted channel has no cover image.
        assertFalse(activity.findViewById<View>(R.id.ch_viewHomeScreenBrandCoverImage).isShown)
        // the seed's hours are on a schedule: the button opens the hours sheet
        channelName.findViewById<View>(R.id.ch_buttonDefaultTypeShowOperationTime).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is OperationTimesBottomSheetDialog)
        // The dialog is dismissed so it does not cover the views checked next.
        ShadowDialog.getLatestDialog().dismiss()

        val welcome = activity.findViewById<View>(R.id.ch_cardHomeScreenWelcomeChatCard)
        assertTrue(welcome.isShown)
        // With no chats yet, Home shows the welcome card instead of the main chat card.
        assertFalse(activity.findViewById<View>(R.id.ch_cardHomeScreenMainChatCard).isShown)
        assertEquals("Hello! How can we help you?", welcome.text(R.id.ch_textChatItemMessagePlainText))
        assertTrue(welcome.findViewById<View>(R.id.ch_viewWelcomeChatManagerWorkingState).isShown)
        assertTrue(welcome.findViewById<View>(R.id.ch_cardChatStartButton).isShown)

        // At least one integrated messenger comes with the boot.
        assertTrue(activity.findViewById<ViewGroup>(R.id.ch_layoutIntegratedMessengersContainer).childCount >= 1)
        assertTrue(activity.findViewById<View>(R.id.ch_cardHomeScreenIntegratedMessengers).isShown)
        assertEquals("Order status", activity.findViewById<View>(R.id.ch_cardHomeScreenAppWidgets).text(R.id.ch_textAppWidgetTitle))
        // the seed has no lounge media
        assertFalse(activity.findViewById<View>(R.id.ch_viewHomeScreenInstagram).isShown)

        // a channel with a cover shows it, with the name on the cover area
        ChannelStore.get().channelState.set(json<Channel>("""{"id":"1","name":"Stub Support","coverImageUrl":"https://example.com/c.png","coverImageColor":"#3D5AFE"}"""))
        // The store change reaches Home asynchronously.
        until { activity.findViewById<View>(R.id.ch_viewHomeScreenBrandCoverImage).isShown }
        // With a cover, the name moves to the empty-cover-area text view.
        assertEquals("Stub Support", channelName.text(R.id.ch_textEmptyCoverAreaTypeChannelName))
    }

    @Test
    fun dataThatComesBeforeThePagesReachesHomeOnceTheRequestedChatCloses() {
        boot()
        SocketManager.get().connect()
        // Here the socket is ready before any activity exists.
        until { SocketStore.get().socketState.get() == SocketStatus.READY }
        // as the facade's openChat asks: the chat opens once the data has come, here before the window and its pages
        val intent = Intent(RuntimeEnvironment.getApplication(), LoungeActivity::class.java)
            .putExtra("handleOpenChat", true).putExtra("chatId", newChat())
        // The activity is created, started and resumed but not made visible, so its pages are not
        // built yet.
        controller = Robolectric.buildActivity(LoungeActivity::class.java, intent).create().start().resume()
        val activity = controller!!.get()
        // The requested chat is started for a result before the pages exist.
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Making the activity visible lets the pager build one child per LoungeScreenType.
        controller!!.visible()
        until { activity.findViewById<ViewGroup>(R.id.ch_pagerScreen).childCount == LoungeScreenType.values().size }

        // Answering the chat with RESULT_OK must then bring Home to IdleState with the data that
        // came earlier.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        until { activity.box(R.id.ch_loadingBoxHomeScreen).getState() is IdleState }
    }

    @Test
    fun theLinkContactUnderSeeMoreCopiesItsLink() {
        boot()
        val activity = openLoaded()

        val more = activity.findViewById<View>(R.id.ch_buttonIntegratedMessengersMore)
        // The see-more button only appears once the messengers have loaded.
        until { more.isShown }
        more.performClick()
        // The dialog's button is found by its text, which is the link itself.
        dialogButton("https://example.com/").performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The clipboard's first item must be exactly the link.
        assertEquals("https://example.com/", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun newChatButtonsFollowWhetherNewChatsAreAllowed() {
        boot()
        val activity = openLoaded()
        activity.switchTab(LoungeScreenType.Chats)
        until { activity.findViewById<View>(R.id.ch_layoutChatsStartNewChat).isShown }

        // Upserts a default operation that is out of operation with away disabled, which the
        // checks below expect to stop new chats.
        ChannelOperationStore.get().channelOperations.upsert(
            json<ChannelOperation>("""{"id":"31","defaultOperation":true,"inOperation":false,"awayOption":"disabled"}"""),
        )
        until { !activity.findViewById<View>(R.id.ch_layoutChatsStartNewChat).isShown }
        val welcome = activity.findViewById<View>(R.id.ch_cardHomeScreenWelcomeChatCard)
        // isShown would be false anyway while the Chats tab covers Home, so the visibility flag
        // itself is checked instead.
        assertFalse(welcome.findViewById<View>(R.id.ch_cardChatStartButton).isVisible())
    }

    /**
     * Reads only this view's own flag and ignores its ancestors, unlike isShown.
     */
    private fun View.isVisible() = visibility == View.VISIBLE

    @Test
    fun homeShowsMainAndUnreadChatsAndTheChatsTabItsBadge() {
        boot()
        // The first chat created becomes the main chat checked at the end.
        val mainChatId = newChat()
        val otherChatId = newChat()
        // A reply from the other side leaves that chat with one unread message.
        server.backend.reply(otherChatId, "Your order has shipped")
        // A second boot makes the stores reflect the user as it stands after the chats and the
        // reply exist.
        boot()
        val activity = openLoaded()

        val main = activity.findViewById<View>(R.id.ch_cardHomeScreenMainChatCard)
        assertTrue(main.isShown)
        assertFalse(activity.findViewById<View>(R.id.ch_cardHomeScreenWelcomeChatCard).isShown)
        // While the main chat card shows, the integrated messengers card is hidden.
        assertFalse(activity.findViewById<View>(R.id.ch_cardHomeScreenIntegratedMessengers).isShown)
        val unread = activity.findViewById<View>(R.id.ch_stackHomeScreenUnreadChats)
        assertTrue(unread.isShown)
        // Joins the text of every TextView in the first message view of the unread stack, however
        // the message is split across them.
        assertEquals("Your order has shipped", unread.findViewById<View>(R.id.ch_viewUnreadNotificationsContent)
            .all(com.dordavel.channel.plugin.android.view.layout.message.TextMessageView::class.java).first()
            .all(TextView::class.java).joinToString("") { it.text })

        // The tab views are indexed in the order of LoungeScreenType, so the Chats ordinal selects
        // its tab.
        val chatsTab = activity.window.decorView.all(LoungeNavigationTabItemView::class.java)[LoungeScreenType.Chats.ordinal]
        // One unread chat gives the badge "1".
        assertEquals("1", chatsTab.text(R.id.ch_textAlert))
        assertTrue(chatsTab.findViewById<View>(R.id.ch_textAlert).isShown)

        main.findViewById<View>(R.id.ch_buttonMessageInputView).performClick()
        // The input on the main card opens the first chat created, passing its id as chatId.
        assertEquals(mainChatId, shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("chatId"))
    }

    @Test
    fun chatsListsTheUsersChatsPageByPageAndOpensOne() {
        boot()
        // Creates 51 chats, one more than the first page of 50 that the next wait expects.
        val chatIds = (1..51).map { newChat() }
        val activity = openLoaded()
        activity.switchTab(LoungeScreenType.Chats)
        val recycler = activity.findViewById<RecyclerView>(R.id.ch_recyclerChats)
        until { recycler.adapter?.itemCount == 50 && recycler.childCount > 0 }

        // Scrolling far past the end asks for the next page.
        recycler.scrollBy(0, 100_000)
        // The second page adds the single remaining chat, giving 51.
        until { recycler.adapter?.itemCount == 51 }

        recycler.scrollToPosition(0)
        until { recycler.findViewHolderForAdapterPosition(0) != null }
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Row 0 opens the last chat created, so the list puts the newest chat first.
        assertEquals(chatIds.last(), shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("chatId"))
    }

    @Test
    fun leavingAChatFromTheChatsTabRemovesItsRow() {
        boot()
        repeat(2) { newChat() }
        val activity = openLoaded()
        activity.switchTab(LoungeScreenType.Chats)
        val recycler = activity.findViewById<RecyclerView>(R.id.ch_recyclerChats)
        until { recycler.adapter?.itemCount == 2 && recycler.findViewHolderForAdapterPosition(0) != null }

        // what the socket hands to the screens, after the Chats tab has had it
        val received = CopyOnWriteArrayList<Any>()
        // A BinderController with its own collection holds the bus binding so it can be released
        // with unbindAll.
        val watcher = object : BinderController {
            override val binderCollection = BinderCollection()
        }
        // Records every event on the bus from here on.
        RxBus.bind({ received.add(it) }, watcher)
        // The long click opens the dialog that offers Leave.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        dialogButton("Leave").performClick()
        // the socket's events of the leave do not bring the row back
        until { recycler.adapter?.itemCount == 1 && received.any { it is ChatSessionBus && it.removed } }
        // Unbinding stops recording before the final checks.
        watcher.unbindAll()
        // Waits for a fresh layout, so the count below is read after the leave's events have been
        // handled.
        until { recycler.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, recycler.adapter?.itemCount)
    }

    @Test
    fun settingsShowsLanguageTogglesAndVersionAndOpensTheLanguageSelector() {
        boot()
        val activity = openLoaded()
        activity.switchTab(LoungeScreenType.Settings)
        until { activity.box(R.id.ch_loadingBoxSettings).getState() is IdleState }

        assertEquals("English", activity.window.decorView.text(R.id.ch_textSettingsLanguage))
        // The version text is shown with a leading v.
        assertEquals("v12.3.5", activity.window.decorView.text(R.id.ch_textSettingsVersion))
        val translation = activity.findViewById<com.dordavel.channel.plugin.android.view.toggle.ChToggleView>(R.id.ch_switchSettingsTranslation)
        // The toggle starts at the stored value, and a click must change both together.
        assertEquals(SettingsStore.get().showTranslation.get(), translation.isChecked)
        translation.performClick()
        assertEquals(translation.isChecked, SettingsStore.get().showTranslation.get())

        activity.findViewById<View>(R.id.ch_optionSettingsLanguage).performClick()
        // The language option starts the language selector activity, matched by its full class
        // name.
        assertEquals(
            "com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorActivity",
            shadowOf(activity).nextStartedActivity.component!!.className,
        )
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsAgain() {
        boot()
        // Keeps the real jwt so it can be restored before the retry.
        val jwt = GlobalStore.get().jwt.get()
        // A malformed jwt makes Home's load fail.
        GlobalStore.get().jwt.set("not.a.jwt")
        // The socket is never connected; its state is only set to READY so open can return.
        val activity = open { SocketStore.get().socketState.set(SocketStatus.READY) }
        val home = activity.box(R.id.ch_loadingBoxHomeScreen)
        until { home.getState() is ErrorState }
        // The error layer is looked up among the loading box's direct layers by id, so the refresh
        // button found is the one in that layer.
        val root = home.getChildAt(0) as ViewGroup
        val errorLayer = (0 until root.childCount).map(root::getChildAt).first { it.id == R.id.ch_layoutLoadingBoxError }
        val retry = errorLayer.findViewById<View>(R.id.ch_buttonChannelErrorRefresh)
        assertTrue(retry.isShown)
        // The error screen still offers a close button.
        assertTrue(activity.findViewById<View>(R.id.ch_buttonHomeScreenErrorClose).isShown)

        // The jwt is restored before the retry, so the second load can succeed.
        GlobalStore.get().jwt.set(jwt)
        retry.performClick()
        // The retry must reach IdleState and show the welcome card again.
        until { home.getState() is IdleState }
        assertTrue(activity.findViewById<View>(R.id.ch_cardHomeScreenWelcomeChatCard).isShown)
    }

    @Test
    fun blockedUserSeesTheBlockedError() {
        val user = boot()
        val activity = openLoaded()
        // The stored user is replaced with one that has constrainted set to true, which must bring
        // up the full-screen error.
        UserStore.get().user.set(json<User>("""{"id":"${user.id}","language":"en","constrainted":true}"""))
        until { activity.window.decorView.all(ChFullScreenErrorView::class.java).isNotEmpty() }
        // it hides the Home beneath it
        assertTrue(activity.window.decorView.all(ChFullScreenErrorView::class.java).single().getChildAt(0).background != null)
    }

    @Test
    fun closingTellsTheHost() {
        boot()
        val activity = openLoaded()
        val actions = CopyOnWriteArrayList<ActionType>()
        // Subscribes before the click so the close action is recorded.
        val subscription = Action.observe().subscribe { actions.add(it) }

        activity.findViewById<View>(R.id.ch_buttonHomeScreenClose).performClick()
        // Runs the lifecycle to destroy here and clears controller, so tearDown does not run it
        // again.
        controller!!.pause().stop().destroy()
        controller = null
        subscription.unsubscribe()
        // Exactly one action arrives, MESSENGER_CLOSED, and nothing else.
        assertEquals(listOf(ActionType.MESSENGER_CLOSED), actions)
        assertTrue(activity.isFinishing)
    }
}
