/*
 * Runs a booted ChannelIO facade through the follow-up form that the test server's bot posts after
 * a user's first message. The test sends a message, then scrolls the chat list until a shown
 * FormContainerView appears. It fills two of the form's field groups and submits. The result must
 * reach the host listener's onFollowUpChanged, the user's stored profile and the form itself,
 * whose groups all turn into completed ones. tearDown clears the listener before closing the
 * facade.
 */
package io.channel.plugin.android.feature.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.BootedFacade
import com.dordavel.channel.plugin.android.activity.all
import com.dordavel.channel.plugin.android.activity.hostListener
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.store.UserStore
import io.channel.plugin.android.view.form.FormContainerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The follow-up form that the stub server's bot posts after the user's first message in a chat. */
@RunWith(RobolectricTestRunner::class)
class FollowUpFormTest {

    private val facade = BootedFacade("follow-up-member")
    /**
     * Set by the host listener from the onFollowUpChanged argument, and null until the submission
     * is reported.
     */
    private var followUp: Map<String, String?>? = null

    @After
    fun tearDown() {
        ChannelIO.setListener(null)
        facade.close()
    }

    /**
     * Only forms actually shown count, so views that are not on screen are ignored.
     */
    private fun forms(view: View) = view.all(FormContainerView::class.java).filter { it.isShown }

    /**
     * The form's field groups in order; one of them is left empty below.
     */
    private fun FormContainerView.groups() = findViewById<ViewGroup>(R.id.ch_layoutFormContainerGroups).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }

    @Test
    fun aSubmittedFollowUpFormIsStoredShownCompletedAndToldToTheHost() {
        @Suppress("UNCHECKED_CAST")
        ChannelIO.setListener(hostListener { name, args -> if (name == "onFollowUpChanged") followUp = args[0] as Map<String, String?> })
        val chat = facade.openNewChat()

        chat.findViewById<EditText>(R.id.ch_editChatInput).setText("Hello")
        chat.findViewById<View>(R.id.ch_buttonChatInputSend).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.ch_recyclerViewChat)
        // Each poll first scrolls to the newest item, so the bot's form gets bound into a view
        // that can be found.
        until { list.scrollToPosition(list.adapter!!.itemCount - 1); forms(list).isNotEmpty() }
        val form = forms(list).single()
        form.groups()[0].findViewById<EditText>(R.id.ch_editTextField).setText("Dana")
        // The first and third groups get values; the group left empty is reported with a null
        // value.
        form.groups()[2].findViewById<EditText>(R.id.ch_editTextField).setText("dana@example.com")
        form.findViewById<View>(R.id.ch_buttonFormContainerSubmit).performClick()

        until { followUp != null }
        assertEquals(mapOf("name" to "Dana", "mobileNumber" to null, "email" to "dana@example.com"), followUp)
        // The submitted email also reaches the user's profile in UserStore, which may update after
        // the listener fires, hence a separate wait.
        until { UserStore.get().user.get().profile["email"] == "dana@example.com" }
        // Once the form is submitted, every group is replaced by a CompleteFormGroup view.
        until { forms(list).single().groups().all { it.javaClass.simpleName == "CompleteFormGroup" } }
    }
}
