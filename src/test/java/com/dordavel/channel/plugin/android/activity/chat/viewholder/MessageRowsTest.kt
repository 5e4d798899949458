/*
 * Builds each chat row view holder through its newInstance factory under a themed context, binds
 * model items to it, and checks the resulting views' visibility, texts and listener calls.
 * Listeners are dynamic proxies made by recorder, and every call is appended to the shared calls
 * list as (method name, first argument). Because all recorders in a test write to that one list, a
 * single comparison checks both the order and the targets of the callbacks. texts and visible read
 * the view tree, and widthInAList lays a row out at 360 px so a test can prove a view gets real
 * space. Each holder is rebound several times, which also checks that a bind resets what the
 * previous one showed.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder

import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAlfReferenceClickListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnAttachmentUploadContentActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnFormActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem
import com.dordavel.channel.plugin.android.activity.chat.model.TypingItem
import com.dordavel.channel.plugin.android.enumerate.SendingState
import com.dordavel.channel.plugin.android.model.etc.Typing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.store.ManagerStore
import com.dordavel.channel.plugin.android.util.ParseUtils
import io.channel.plugin.android.feature.chat.enumerate.FormState
import io.channel.plugin.android.model.api.Manager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * The chat rows as the adapter makes and binds them: typing, upload, user and host messages.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRowsTest {

    /**
     * Wrapping the application in the SDK theme lets the theme attributes that the layouts
     * reference resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ChannelTheme)
    private val parent = FrameLayout(context)
    private val gson = ParseUtils.getCustomGson()
    /**
     * Shared by every recorder in the test instance; JUnit makes a new instance per test, so each
     * test starts empty.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    /** A listener of the given type that records each call with its first argument. */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to args?.firstOrNull()
            // The proxy returns null for every method, which suits Unit callbacks; a callback
            // returning a primitive would fail on unboxing. args is null for a call with no
            // arguments, which records null.
            null
        } as T

    /**
     * For ids 1 through count, upserts a Manager into ManagerStore, then makes a Typing that
     * points at it. The store keeps the managers between calls, so typers(4) after typers(1)
     * upserts id 1 again.
     */
    private fun typers(count: Int): TypingItem = TypingItem((1..count).map {
        ManagerStore.get().managers.upsert(gson.fromJson("""{"id":"$it","name":"M$it"}""", Manager::class.java))
        gson.fromJson("""{"personType":"manager","personId":"$it"}""", Typing::class.java)
    })

    /**
     * Checks only the view's own visibility, not its ancestors'.
     */
    private fun visible(view: View, id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    /** The texts of the visible text blocks under the view. */
    private fun texts(view: View): List<String> = when {
        // An invisible view ends the walk, so text inside a GONE container is excluded. Groups are
        // searched depth first in child order, and only TextViews with id ch_textBlock count.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.id == R.id.ch_textBlock -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The width of the row's view once the row is laid out in a phone-wide list. */
    private fun widthInAList(row: View, id: Int): Int {
        // The width is fixed at exactly 360 and the height is left unspecified, then layout uses
        // the measured size. Width stays 0 until layout runs, so this is how a positive width can
        // be seen.
        row.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, row.measuredWidth, row.measuredHeight)
        return row.findViewById<View>(id).width
    }

    @Test
    fun fourTypersShowThreeAvatarsAndTheFourthAsACount() {
        // One holder is rebound with 1, 4 and 2 typers, so each bind must both show and hide
        // avatars and the count.
        val holder = TypingHolder.newInstance(parent)
        val row = holder.itemView

        holder.bind(typers(1))
        assertEquals(listOf(true, false, false, false),
            listOf(R.id.ch_avatarFirst, R.id.ch_avatarSecond, R.id.ch_avatarThird, R.id.ch_textPersonCount).map { visible(row, it) })

        holder.bind(typers(4))
        assertEquals(listOf(true, true, true, true),
            listOf(R.id.ch_avatarFirst, R.id.ch_avatarSecond, R.id.ch_avatarThird, R.id.ch_textPersonCount).map { visible(row, it) })
        // With 4 typers, three get avatars and the rest are shown as a count: 4 − 3 gives "+1".
        assertEquals("+1", row.findViewById<TextView>(R.id.ch_textPersonCount).text.toString())

        holder.bind(typers(2))
        assertEquals(listOf(true, true, false, false),
            listOf(R.id.ch_avatarFirst, R.id.ch_avatarSecond, R.id.ch_avatarThird, R.id.ch_textPersonCount).map { visible(row, it) })
    }

    @Test
    fun aFailedUploadOffersRetryAndCancel() {
        val holder = UploadStateHolder.newInstance(parent, recorder<OnAttachmentUploadContentActionListener>())
        val item = SendFileItem("chat-1", null, 0, Uri.parse("content://picked/1"), "photo.png", 10)
        item.state = SendingState.FAIL

        holder.bind(item, true)
        val row = holder.itemView
        // In the FAIL state, the name field shows "Upload failed" instead of "photo.png", and the
        // progress bar is hidden.
        assertEquals("Upload failed", row.findViewById<TextView>(R.id.ch_textFileUploadFileName).text.toString())
        assertEquals(listOf(true, true, false),
            listOf(R.id.ch_buttonFileUploadRetry, R.id.ch_buttonFileUploadCancel, R.id.ch_progressFileUpload).map { visible(row, it) })

        row.findViewById<View>(R.id.ch_buttonFileUploadRetry).performClick()
        row.findViewById<View>(R.id.ch_buttonFileUploadCancel).performClick()
        // Each button reports the bound item itself, retry first and then cancel, in click order.
        assertEquals(listOf("onResendButtonClick" to item, "onCancelClick" to item), calls)
    }

    @Test
    fun aTextThatFailedToSendOffersResend() {
        val holder = UserMessageHolder.newInstance(parent, recorder<OnMessageActionListener>())
        val item = SendTextItem("c1", null, "Hi there", null)
        val row = holder.itemView

        holder.bind(item, MessageRenderOptions(true, true))
        assertEquals(listOf("Hi there"), texts(row.findViewById(R.id.ch_viewMessageHolderText)))
        // Before it fails, the item's row has no resend button.
        assertEquals(false, visible(row, R.id.ch_buttonMessageHolderResend))
        // The text block gets a positive width once the row is laid out in the list width.
        assertTrue(widthInAList(row, R.id.ch_textBlock) > 0)

        // The same holder is rebound after the state changes, so the resend button must appear on
        // a rebind.
        item.state = SendingState.FAIL
        holder.bind(item, MessageRenderOptions(true, true))
        row.findViewById<View>(R.id.ch_buttonMessageHolderResend).performClick()
        assertEquals(listOf("onResendClick" to item), calls)
    }

    @Test
    fun aHostRowShowsTextWithLinkButtonsOrAGiantEmojiAlone() {
        val holder = HostMessageHolder.newInstance(parent, recorder<OnMessageActionListener>(),
            recorder<OnFormActionListener>(), recorder<OnAlfReferenceClickListener>())
        val row = holder.itemView
        // A manager message with one text block, one web button and one reaction that two people
        // gave.
        val text = gson.fromJson("""{"id":"m1","chatId":"c1","personType":"manager","personId":"1","createdAt":1,
            "blocks":[{"type":"text","value":"Hello"}],
            "buttons":[{"title":"Open","action":{"type":"web","attributes":{"url":"https://example.com"}}}],
            "reactions":[{"emojiName":"smile","personKeys":["manager-1","manager-2"]}]}""", Message::class.java)
        val emoji = gson.fromJson("""{"id":"m2","chatId":"c1","personType":"manager","personId":"1","createdAt":2,
            "blocks":[{"type":"text","value":"👍"}]}""", Message::class.java)

        holder.bind(ChatMessageItem(text), MessageRenderOptions(true, true), false, null, null, FormState.EDITING, false)
        // Runs the tasks queued on the main looper, so anything the bind posted has happened
        // before the assertions.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Hello"), texts(row.findViewById(R.id.ch_viewMessageHolderText)))
        assertEquals(false, visible(row, R.id.ch_viewMessageContentGiantEmoji))
        // The count is the number of personKeys on the single reaction: two.
        assertEquals("2", row.findViewById<TextView>(R.id.ch_textMessageReactionsCount).text.toString())
        val buttons = row.findViewById<ViewGroup>(R.id.ch_layoutMessageHolderLinkButtons)
        assertEquals(1, buttons.childCount)
        buttons.getChildAt(0).performClick()
        // One button click produces two callbacks in order: first the message id, then the whole
        // message.
        assertEquals(listOf("onActionButtonClick" to "m1", "onMarketingAction" to text), calls)

        // The same holder is rebound with a message whose only block is a single emoji.
        holder.bind(ChatMessageItem(emoji), MessageRenderOptions(false, true), false, null, null, FormState.EDITING, false)
        assertEquals(true, visible(row, R.id.ch_viewMessageContentGiantEmoji))
        assertEquals("👍", row.findViewById<TextView>(R.id.ch_viewMessageContentGiantEmoji).text.toString())
        // The text and reactions views left visible by the previous bind are hidden for the giant
        // emoji.
        assertEquals(listOf(false, false), listOf(R.id.ch_viewMessageHolderText, R.id.ch_viewMessageContentReactions).map { visible(row, it) })
    }

    @Test
    fun anAiAnswersReferencesAreLaidOutWhateverItsType() {
        val holder = HostMessageHolder.newInstance(parent, recorder<OnMessageActionListener>(),
            recorder<OnFormActionListener>(), recorder<OnAlfReferenceClickListener>())
        // A bot answer with one alf reference that has no type field.
        val answer = gson.fromJson("""{"id":"m3","chatId":"c1","personType":"bot","personId":"1","createdAt":3,
            "blocks":[{"type":"text","value":"See the guide"}],
            "alf":{"references":[{"index":1,"title":"Guide","publishedUrl":"https://example.com/guide"}]}}""", Message::class.java)

        holder.bind(ChatMessageItem(answer), MessageRenderOptions(true, true), false, null, null, FormState.EDITING, false)
        // The reference title gets a positive width after layout, even though the reference
        // carries no type.
        assertTrue(widthInAList(holder.itemView, R.id.ch_TextAlfReferenceTitle) > 0)
    }
}
