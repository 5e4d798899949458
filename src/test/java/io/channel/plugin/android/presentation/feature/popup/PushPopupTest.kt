/*
 * Runs the booted SDK with a host activity and a live socket, then has the server push a marketing
 * message and then a manager reply for a new chat. Each push must show in the popup container and
 * reach the host listener as PopupData, in order. Closing the marketing popup must mark the chat
 * read on the server. Clicking the reply bubble must start LoungeActivity with the chat id and
 * clear the popup. tearDown removes the listener and closes the facade so nothing carries over
 * into later tests.
 */
package io.channel.plugin.android.presentation.feature.popup

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.BootedFacade
import com.dordavel.channel.plugin.android.activity.all
import com.dordavel.channel.plugin.android.activity.hostListener
import com.dordavel.channel.plugin.android.activity.newChat
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.open.model.PopupData
import io.channel.plugin.android.feature.lounge.LoungeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A manager's reply pushed over the socket while the messenger is closed, shown over the host's screen. */
@RunWith(RobolectricTestRunner::class)
class PushPopupTest {

    private val facade = BootedFacade("popup-member")
    private val popups = mutableListOf<PopupData>()

    @After
    fun tearDown() {
        ChannelIO.setListener(null)
        facade.close()
    }

    /**
     * Only shown TextViews count, so a dismissed popup yields an empty list.
     */
    private fun texts(view: View) = view.all(TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    @Test
    fun pushedMessagesShowPopupsWhoseCloseMarksReadAndWhoseClickOpensTheChat() {
        // Only onPopupDataReceived calls are kept, and for that event args[0] is cast to
        // PopupData.
        ChannelIO.setListener(hostListener { name, args -> if (name == "onPopupDataReceived") popups += args[0] as PopupData })
        val host = facade.start(Activity::class.java)
        // The socket is connected after the host starts, so the pushes below arrive live.
        facade.connectSocket()
        val popup = host.findViewById<View>(R.id.ch_viewPopupContainer)
        val chatId = newChat()

        // a marketing message shows full screen; closing it marks the chat read
        facade.server.backend.market(chatId, "k1", "Spring sale")
        until { "Spring sale" in texts(popup) }
        popup.findViewById<View>(R.id.ch_buttonPopupClose).performClick()
        // Read state is checked on the server by fetching the chat through the API, repeatedly,
        // until its session alert is 0.
        until { Api.getApi().getUserChat(chatId).toBlocking().first().session.alert == 0 }
        assertEquals(emptyList<String>(), texts(popup))

        // a manager's reply shows as a bubble; a click on it opens its chat
        facade.server.backend.reply(chatId, "Hello from the desk")
        until { "Hello from the desk" in texts(popup) }
        // Both pushes reached the host listener in arrival order, each with the chat id and
        // message text.
        assertEquals(listOf(chatId to "Spring sale", chatId to "Hello from the desk"), popups.map { it.chatId to it.message })
        popup.findViewById<View>(R.id.ch_cardBubblePopupContents).performClick()
        // Robolectric records the started intent instead of launching it, so its target class and
        // chatId extra can be read back.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LoungeActivity::class.java.name to chatId, opened.component?.className to opened.getStringExtra("chatId"))
        assertEquals(emptyList<String>(), texts(popup))
    }
}
