package io.channel.plugin.android.feature.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.BootedFacade
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.open.listener.ChannelPluginListener
import com.dordavel.channel.plugin.android.open.model.PopupData
import com.dordavel.channel.plugin.android.store.UserStore
import io.channel.plugin.android.feature.lounge.LoungeActivity
import io.channel.plugin.android.socket.SocketManager
import io.channel.plugin.android.view.ChLoadingBox
import io.channel.plugin.android.view.form.FormContainerView
import io.channel.plugin.android.view.loadingbox.model.IdleState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The follow-up form that the stub server's bot posts after the user's first message in a chat. */
@RunWith(RobolectricTestRunner::class)
class FollowUpFormTest {

    private val facade = BootedFacade("follow-up-member")
    private var followUp: Map<String, String?>? = null

    @After
    fun tearDown() {
        ChannelIO.setListener(null)
        facade.close()
    }

    private fun forms(view: View): List<FormContainerView> = when {
        view is FormContainerView && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { forms(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun FormContainerView.groups() = findViewById<ViewGroup>(R.id.ch_layoutFormContainerGroups).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }

    @Test
    fun aSubmittedFollowUpFormIsStoredShownCompletedAndToldToTheHost() {
        ChannelIO.setListener(object : ChannelPluginListener {
            override fun onFollowUpChanged(data: Map<String, String>) { followUp = data }
            override fun onShowMessenger() {}
            override fun onHideMessenger() {}
            override fun onChatCreated(chatId: String) {}
            @Deprecated("the two-count form") override fun onBadgeChanged(count: Int) {}
            override fun onBadgeChanged(unread: Int, alert: Int) {}
            override fun onUrlClicked(url: String) = false
            override fun onPushNotificationClicked(chatId: String) = false
            override fun onPopupDataReceived(popupData: PopupData) {}
        })
        val host = facade.start(Activity::class.java)
        // the process's first start connects the socket in the first test only
        if (!SocketManager.get().isReady()) SocketManager.get().connect()
        ChannelIO.showMessenger(host)
        val lounge = facade.start(LoungeActivity::class.java, shadowOf(host).nextStartedActivity)
        until { lounge.findViewById<ChLoadingBox>(R.id.ch_loadingBoxHomeScreen)?.getState() is IdleState }
        lounge.findViewById<View>(R.id.ch_cardHomeScreenWelcomeChatCard).findViewById<View>(R.id.ch_cardChatStartButton).performClick()
        val chat = facade.start(ChatActivity::class.java, shadowOf(lounge).nextStartedActivityForResult.intent)
        until { chat.findViewById<ChLoadingBox>(R.id.ch_loaderChat).getState() is IdleState }

        chat.findViewById<EditText>(R.id.ch_editChatInput).setText("Hello")
        chat.findViewById<View>(R.id.ch_buttonChatInputSend).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.ch_recyclerViewChat)
        until { list.scrollToPosition(list.adapter!!.itemCount - 1); forms(list).isNotEmpty() }
        val form = forms(list).single()
        form.groups()[0].findViewById<EditText>(R.id.ch_editTextField).setText("Dana")
        form.groups()[2].findViewById<EditText>(R.id.ch_editTextField).setText("dana@example.com")
        form.findViewById<View>(R.id.ch_buttonFormContainerSubmit).performClick()

        until { followUp != null }
        assertEquals(mapOf("name" to "Dana", "mobileNumber" to null, "email" to "dana@example.com"), followUp)
        until { UserStore.get().user.get().profile["email"] == "dana@example.com" }
        until { forms(list).single().groups().all { it.javaClass.simpleName == "CompleteFormGroup" } }
    }
}
