/*
 * Drives slash commands and app web modules (WAMs) through a facade booted against a test server
 * whose backend serves app 51 with the commands status and track. Most tests type into a
 * ChatActivity, click message buttons or a home-screen widget, and post messages into the
 * WamControllerWebViewBottomSheet as its page would. The chat overlay is read by creating and
 * binding every adapter row directly. The last test calls ActionHandler without any views to check
 * the app token cache in AuthTokenStore. A live token is reused, an expired access token is
 * refreshed once, and an expired refresh token leads to a new one.
 */
package io.channel.plugin.android.feature.chat.command

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.BootedFacade
import com.dordavel.channel.plugin.android.activity.all
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.MessageLinkButtonView
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.fasterxml.jackson.databind.ObjectMapper
import io.channel.plugin.android.feature.app_command.WamControllerWebViewBottomSheet
import io.channel.plugin.android.feature.chat.command.input.CommandChipView
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.overlay.ChatOverlayAdapter
import io.channel.plugin.android.feature.chat.usecase.ActionHandler
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.request_body.RefreshAuthTokenRequestBody
import io.channel.plugin.android.network.ApiService
import io.channel.plugin.android.store.AuthTokenStore
import io.channel.plugin.android.store.model.AuthTokenEntity
import io.channel.plugin.android.util.AppearanceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Slash commands and apps' web modules (WAMs), booted through the facade against the stub server of stubs/. */
@RunWith(RobolectricTestRunner::class)
class AppCommandsTest {

    private val facade = BootedFacade("command-member")
    private val server get() = facade.server

    @After
    fun tearDown() {
        facade.close()
        // AuthTokenStore outlives the facade, so its tokens are cleared after each test.
        AuthTokenStore.get().reset()
    }

    /**
     * Key of the app token in AuthTokenStore: channel id, user id and app id 51 joined by hyphens,
     * so channel c1 and user u1 give c1-u1-51.
     */
    private val tokenKey get() = "${ChannelStore.get().channelState.get().id}-${UserStore.get().user.get().id}-51"

    /**
     * The stored token under that key, or null when none has been made yet.
     */
    private fun storedToken() = AuthTokenStore.get().authTokens.get(tokenKey) as AuthTokenEntity?

    private fun refreshRefused(refreshToken: String) =
        runBlocking { runCatching { ApiService.appStoreApi.refreshAuthToken(RefreshAuthTokenRequestBody(refreshToken)) }.isFailure }

    /** The overlay's rows (as its adapter makes them, however few fit) that show [textId], with that text. */
    private fun overlay(chat: ChatActivity, textId: Int): List<Pair<View, String>> {
        val list = chat.findViewById<RecyclerView>(R.id.ch_viewChatOverlay)
        val adapter = list.adapter as ChatOverlayAdapter
        // A hidden overlay counts as empty even if its adapter still holds items.
        if (!list.isShown) return emptyList()
        // Each position gets a fresh holder bound to it, so rows that would not fit on screen are
        // read too; rows without textId, such as other row types, are dropped.
        return (0 until adapter.itemCount).mapNotNull { position ->
            val row = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
            row.findViewById<TextView>(textId)?.let { row to it.text.toString() }
        }
    }

    /**
     * The value fields of the command's chips, in the order they sit in the input bar.
     */
    private fun chipValues(chat: ChatActivity): List<EditText> = chat.findViewById<ViewGroup>(R.id.ch_flexLayoutChatCommandItems).let { items ->
        (0 until items.childCount).map { items.getChildAt(it) }.filterIsInstance<CommandChipView>()
            .map { it.findViewById(R.id.ch_editChatCommandChipValue) }
    }

    /**
     * The most recent dialog when it is a WAM sheet, else null.
     */
    private fun latestSheet() = ShadowDialog.getLatestDialog() as? WamControllerWebViewBottomSheet

    @Test
    fun aSlashCommandIsChosenFilledFromItsChoicesAndRunsToItsWebPage() {
        // Cleared so that the only started activity found later is the one the command opens.
        val chat = facade.openNewChat().also { shadowOf(it).clearNextStartedActivities() }
        val input = chat.findViewById<EditText>(R.id.ch_editChatInput)
        input.setText("/")
        // A lone slash lists every command, and the overlay fills asynchronously, hence the wait.
        until { overlay(chat, R.id.ch_textCommandOverlayItemName).map { it.second } == listOf("/status", "/track") }
        input.setText("/tr")
        // Typing more narrows the list to the commands that start with the text.
        until { overlay(chat, R.id.ch_textCommandOverlayItemName).map { it.second } == listOf("/track") }
        overlay(chat, R.id.ch_textCommandOverlayItemName)[0].first.performClick()

        // the required parameters become chips; the app answers the focused carrier's values as it is typed
        until { chipValues(chat).size == 2 && overlay(chat, R.id.ch_textAutoCompleteOverlayItemTitle).size == 3 }
        // The track command's two required parameters, in order.
        val (carrier, number) = chipValues(chat)
        carrier.setText("fe")
        // The app's choices are filtered by the typed text, and this prefix leaves one title.
        until { overlay(chat, R.id.ch_textAutoCompleteOverlayItemTitle).map { it.second } == listOf("FedEx") }
        overlay(chat, R.id.ch_textAutoCompleteOverlayItemTitle)[0].first.performClick()
        // Choosing it writes the choice's lower-case value, not its displayed title, into the
        // chip.
        until { carrier.text.toString() == "fedex" }
        // IME_ACTION_NEXT moves focus to the next chip.
        carrier.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        until { number.hasFocus() }
        number.setText("123")
        // past the last chip, the parameters not added yet are offered; the one chosen offers its own values
        number.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        // Past the last chip, the only parameter not yet added is offered.
        until { overlay(chat, R.id.ch_imageCommandParameterOverlayItemName).map { it.second } == listOf("speed") }
        overlay(chat, R.id.ch_imageCommandParameterOverlayItemName)[0].first.performClick()
        until { overlay(chat, R.id.ch_textAutoCompleteOverlayItemTitle).map { it.second } == listOf("Standard", "Express") }
        // Picks the second choice, whose value fills a third chip.
        overlay(chat, R.id.ch_textAutoCompleteOverlayItemTitle)[1].first.performClick()
        until { chipValues(chat).getOrNull(2)?.text.toString() == "express" }

        chat.findViewById<View>(R.id.ch_buttonChatCommandInputExecute).performClick()
        until { shadowOf(chat).peekNextStartedActivity() != null }
        // The executed command opens a web page whose query carries each chip's value under its
        // parameter name, in chip order.
        assertEquals("https://example.com/track?carrier=fedex&number=123&speed=express", shadowOf(chat).nextStartedActivity.dataString)
        // Afterwards the plain text input is shown again in place of the chips.
        until { input.isShown }
    }

    @Test
    fun aMessagesWamAndCommandButtonsOpenTheWam() {
        val chat = facade.openNewChat()
        // Two button actions for app 51: wam opens the status WAM with its wamArgs, and command
        // runs the status command.
        val wam = """{"type":"wam","attributes":{"appId":"51","name":"status","wamArgs":{"order":"7"}}}"""
        val command = """{"type":"command","attributes":{"appId":"51","name":"status"}}"""
        // The backend posts a message into this chat that carries both buttons.
        server.backend.reply(chat.presenter.getChatId()!!, "Your order",
            ObjectMapper().readTree("""[{"title":"Open","action":$wam},{"title":"Run","action":$command}]"""))
        val list = chat.findViewById<RecyclerView>(R.id.ch_recyclerViewChat)
        // Finds a message button by any TextView inside it that shows the title.
        fun button(title: String) = list.all(MessageLinkButtonView::class.java).firstOrNull { it.all(TextView::class.java).any { t -> t.text == title } }
        until { button("Open") != null }

        button("Open")!!.performClick()
        until { latestSheet()?.isShowing == true }
        val sheet = latestSheet()!!
        // getWamData returns the JSON handed to the page, carrying the button's wamArgs and the
        // chat id under primitive.
        val wamData = JSONObject(sheet.getWamData())
        assertEquals("7", wamData.getJSONObject("wamArgs").getString("order"))
        assertEquals(chat.presenter.getChatId(), wamData.getJSONObject("primitive").getString("chatId"))
        // A close message must carry the wamId that the sheet gave the page in agentArgs.
        sheet.postMessage("""{"name":"close","wamId":"${wamData.getJSONObject("agentArgs").getString("wamId")}","attributes":{}}""")
        until { !sheet.isShowing }

        button("Run")!!.performClick()
        // A different sheet must open, which shows the second button does not reuse the closed
        // one.
        until { latestSheet() != sheet && latestSheet()?.isShowing == true }
    }

    @Test
    fun appWidgetOpensItsWamWhoseEventsAreHandled() {
        val lounge = facade.openLounge()

        lounge.findViewById<View>(R.id.ch_cardHomeScreenAppWidgets).findViewById<View>(R.id.ch_textAppWidgetTitle).let {
            // The title may not be clickable itself, so the walk climbs its parents to the first
            // view that has a click listener.
            generateSequence(it) { view -> view.parent as? View }.first { view -> view.hasOnClickListeners() }.performClick()
        }
        until { ShadowDialog.getLatestDialog() is WamControllerWebViewBottomSheet }
        val sheet = ShadowDialog.getLatestDialog() as WamControllerWebViewBottomSheet
        assertTrue(sheet.isShowing)
        val webView = sheet.findViewById<android.webkit.WebView>(R.id.ch_webViewWamControllerWebView)!!
        // The sheet loads the status WAM page of app 51 from the server's app-store path.
        assertEquals("${server.url}app-store/apps/51/wams/status", shadowOf(webView).lastLoadedUrl)
        // the page reads the app's token that the server made for this user
        val wamData = JSONObject(sheet.getWamData())
        val created = storedToken()!!
        // The page receives the access token the server made for this user, the same one
        // AuthTokenStore now holds.
        assertEquals(created.accessToken, wamData.getJSONObject("primitive").getString("accessToken"))

        // the page renews its tokens, takes another height, then closes
        val later = System.currentTimeMillis() + 60_000
        sheet.postMessage("""{"name":"authTokenUpdated","attributes":{"accessToken":"a2","expiresAt":$later,"refreshToken":"r2","refreshTokenExpiresAt":$later}}""")
        // authTokenUpdated replaces the stored token.
        until { storedToken()?.accessToken == "a2" }
        sheet.postMessage("""{"name":"resize","attributes":{"height":200}}""")
        // The requested height is in dp; the parent is resized to height × density pixels
        // truncated, so 200 at density 2.0 gives 400.
        until { (webView.parent as View).layoutParams.height == (200 * lounge.resources.displayMetrics.density).toInt() }
        sheet.postMessage("""{"name":"close","wamId":"${wamData.getJSONObject("agentArgs").getString("wamId")}","attributes":{}}""")
        until { !sheet.isShowing }
    }

    @Test
    fun anAppTokenIsReusedRefreshedOnceExpiredOrMadeAgain() {
        // ActionHandler is used without any views, and its results arrive on its shared flow.
        val handler = ActionHandler(AppearanceProvider(RuntimeEnvironment.getApplication()))
        val results = mutableListOf<ActionHandledResult>()
        // Unconfined runs the collector on the calling thread up to its first suspension, so it is
        // already subscribed before the first action is handled.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { handler.actionHandledSharedFlow.collect { results += it } }
        val wam = Action.Wam(Action.Wam.Attributes("51", "status", emptyMap()))
        fun open(): String {
            runBlocking { handler.handleWamAction(ChannelStore.get().channelState.get().id, UserStore.get().user.get().id, null, wam) }
            // Each open returns the access token of the last result, which must be a Success.Wam
            // or the cast fails.
            return (results.last() as ActionHandledResult.Success.Wam).wamDataRequestBody.primitive.accessToken
        }

        val created = open()
        // A second open within the token's lifetime returns the same token.
        assertEquals(created, open())

        val first = storedToken()!!
        // expiresAt 0 marks the access token expired while its refresh token stays valid.
        AuthTokenStore.get().authTokens.upsert(first.copy(expiresAt = 0))
        val refreshed = open()
        assertNotEquals(created, refreshed)
        // The old refresh token is refused afterwards, so the refresh used it once and spent it.
        assertTrue(refreshRefused(first.refreshToken))

        val second = storedToken()!!
        // With both tokens expired no refresh is possible, so a new token is made.
        AuthTokenStore.get().authTokens.upsert(second.copy(expiresAt = 0, refreshTokenExpiresAt = 0))
        val made = open()
        assertNotEquals(refreshed, made)
        // The newly made refresh token is still accepted.
        assertFalse(refreshRefused(storedToken()!!.refreshToken))
        // Cancels the collector started on this scope.
        scope.cancel()
    }
}
