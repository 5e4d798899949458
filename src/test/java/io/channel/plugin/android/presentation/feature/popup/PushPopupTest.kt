package io.channel.plugin.android.presentation.feature.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.BootedFacade
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.open.listener.ChannelPluginListener
import com.dordavel.channel.plugin.android.open.model.PopupData
import com.dordavel.channel.plugin.android.util.RequestUtils
import io.channel.plugin.android.feature.lounge.LoungeActivity
import io.channel.plugin.android.socket.SocketManager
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

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pushedMessagesShowPopupsWhoseCloseMarksReadAndWhoseClickOpensTheChat() {
        ChannelIO.setListener(object : ChannelPluginListener {
            override fun onPopupDataReceived(popupData: PopupData) { popups += popupData }
            override fun onShowMessenger() {}
            override fun onHideMessenger() {}
            override fun onChatCreated(chatId: String) {}
            @Deprecated("the two-count form") override fun onBadgeChanged(count: Int) {}
            override fun onBadgeChanged(unread: Int, alert: Int) {}
            override fun onFollowUpChanged(data: Map<String, String>) {}
            override fun onUrlClicked(url: String) = false
            override fun onPushNotificationClicked(chatId: String) = false
        })
        val host = facade.start(Activity::class.java)
        // the process's first start connects the socket in the first test only
        if (!SocketManager.get().isReady()) SocketManager.get().connect()
        until { SocketManager.get().isReady() }
        val popup = host.findViewById<View>(R.id.ch_viewPopupContainer)
        val chatId = Api.getApi().createUserChat(null, RequestUtils.form().create()).toBlocking().first().chat.id

        // a marketing message shows full screen; closing it marks the chat read
        facade.server.backend.market(chatId, "k1", "Spring sale")
        until { "Spring sale" in texts(popup) }
        popup.findViewById<View>(R.id.ch_buttonPopupClose).performClick()
        until { Api.getApi().getUserChat(chatId).toBlocking().first().session.alert == 0 }
        assertEquals(emptyList<String>(), texts(popup))

        // a manager's reply shows as a bubble; a click on it opens its chat
        facade.server.backend.reply(chatId, "Hello from the desk")
        until { "Hello from the desk" in texts(popup) }
        assertEquals(listOf(chatId to "Spring sale", chatId to "Hello from the desk"), popups.map { it.chatId to it.message })
        popup.findViewById<View>(R.id.ch_cardBubblePopupContents).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LoungeActivity::class.java.name to chatId, opened.component?.className to opened.getStringExtra("chatId"))
        assertEquals(emptyList<String>(), texts(popup))
    }
}
