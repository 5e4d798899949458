/*
 * Shows PopupMessage objects in a PopupContainerView set as the content of a plain activity, with
 * the API endpoint pointed at a MockWebServer through a system property. Each popup is built from
 * a Message JSON by PopupMessage.newInstance and is also stored in PopupStore, because closing is
 * expected to clear that store. The bubble test checks the text, the z order of the close button
 * over the card, and that a tap reports the chat id to the listener. The full-screen test checks
 * the image counter and the requests a close sends. setUp sets the endpoint before the view
 * exists, and tearDown clears the property, the store and the server.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.all
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.store.PopupStore
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.open.option.BubbleOption
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * A pushed message shown over the host's screen, as a bubble or full screen, and what its taps
 * send to the server (MockWebServer answers every call with an empty object).
 */
@RunWith(RobolectricTestRunner::class)
class PopupContainerViewTest {

    private val server = MockWebServer()
    private lateinit var activity: Activity
    private lateinit var container: PopupContainerView
    private val openedChats = mutableListOf<String>()

    @Before
    fun setUp() {
        // The dispatcher ignores path and method, so the tests assert on the recorded requests
        // rather than on any responses.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        server.start()
        // Set before the activity and container are created, so the API calls made by the popup
        // reach this server.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url("/").toString())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ChannelTheme is applied before the container is constructed from this activity.
        activity.setTheme(R.style.ChannelTheme)
        container = PopupContainerView(activity)
        activity.setContentView(container)
        container.setListener(object : OnPopupClickListener {
            override fun onPopupClick(url: String) {
                // The bubble test expects the chat id in this url parameter.
                openedChats.add(url)
            }

            // Action button clicks play no part in these tests.
            override fun onPopupActionButtonClick(plainText: String, marketing: Marketing?, url: String, action: Action) = Unit
        })
    }

    @After
    fun tearDown() {
        System.clearProperty(Api.PROPERTY_API_ENDPOINT)
        // PopupStore is shared process state that popup() fills.
        PopupStore.get().reset()
        server.shutdown()
    }

    private fun popup(fields: String): PopupMessage {
        val message = ParseUtils.getCustomGson().fromJson(
            """{"id":"m1","chatId":"c1","personType":"manager","createdAt":1,$fields}""", Message::class.java
        )
        // The popup is also put in PopupStore, so the close test can see it removed.
        return PopupMessage.newInstance(message, null).also { PopupStore.get().popupMessage.set(it) }
    }

    private fun texts(view: View) = view.all(TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    /** The calls the server got, images aside, waiting a second for each next one. */
    private fun calls() = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }
        .map { "${it.method} ${it.path}" }
        .filterNot { it.startsWith("GET ") }
        .toList()

    @Test
    fun aReplyShowsAsABubbleWhoseTapOpensItsChat() {
        container.showPopup(popup(""""blocks":[{"type":"text","value":"Hello there"}]"""), PopupContainerView.Type.Bubble(BubbleOption()))
        // Idling the main looper runs whatever showPopup queued on the main thread before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The list of texts is the failure message, so a failure shows what was on screen.
        assertTrue(texts(container).toString(), "Hello there" in texts(container))
        // the close button is drawn over the elevated card that it lies on
        assertTrue(container.findViewById<View>(R.id.ch_buttonPopUpClose).z > container.findViewById<View>(R.id.ch_cardBubblePopupContents).z)
        container.findViewById<View>(R.id.ch_cardBubblePopupContents).performClick()
        // The listener received c1, the chatId of the popup's message.
        assertEquals(listOf("c1"), openedChats)
    }

    @Test
    fun aMarketingMessageShowsFullScreenAndClosingItMarksItRead() {
        // Two image files give the 1/2 counter, and the marketing id k1 and chat c1 appear in the
        // request paths expected below.
        container.showPopup(popup(""""blocks":[{"type":"text","value":"Spring sale"}],"marketing":{"id":"k1","type":"oneTimeMsg"},
            "files":[{"id":"f1","type":"image/png","url":"${server.url("/a.png")}"},{"id":"f2","type":"image/png","url":"${server.url("/b.png")}"}]"""),
            PopupContainerView.Type.Full)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(container).toString(), texts(container).containsAll(listOf("Spring sale", "1/2")))
        container.findViewById<View>(R.id.ch_buttonPopupClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Closing cleared the PopupStore entry that popup() set.
        assertNull(PopupStore.get().popupMessage.get())
        assertTrue(texts(container).isEmpty())
        assertEquals(
            setOf("POST /marketing/one-time-msgs/k1/view?chatId=c1", "DELETE /user/popup", "PUT /chats/c1/read"),
            calls().toSet()
        )
    }
}
