/*
 * Drives the follow-up contact settings activity under Robolectric against the server that
 * BootedServer starts, which tearDown closes after each test. Each test builds the activity and
 * waits with until for its root to reach IdleState, because the fields only appear once loading
 * ends. It then types into the EditTexts nested inside the field views and presses the last
 * BezierButton in the navigation as the save button. Results are read from UserStore after the
 * activity finishes, or from the error text under a field when the server refuses a value.
 */
package io.channel.plugin.android.feature.follow_up_contact_settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.BootedServer
import com.dordavel.channel.plugin.android.activity.all
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.component.bezier.BezierButton
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.RequestUtils
import io.channel.plugin.android.view.loadingbox.model.IdleState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The follow-up contact settings screen against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner::class)
class FollowUpContactSettingsActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = BootedServer()

    @After
    fun tearDown() = server.close()

    /**
     * The ids name the field containers, so the editable text is the first EditText found inside
     * one.
     */
    private fun edit(root: View, id: Int): EditText = root.findViewById<View>(id).all(EditText::class.java).first()

    @Test
    fun theScreenEditsTheFieldsTheChannelAsksForAndSavesThem() {
        val activity = Robolectric.buildActivity(FollowUpContactSettingsActivity::class.java).setup().get()
        val root = activity.binding.root
        val label = { id: Int -> root.findViewById<TextView>(id).text.toString() }
        // The labels only exist once loading has finished.
        until { root.getState() is IdleState }
        assertEquals(listOf("Name", "Mobile number", "Email"), listOf(R.id.ch_textFollowUpContactEntryEditLabelName,
            R.id.ch_textFollowUpContactEntryEditLabelMobileNumber, R.id.ch_textFollowUpContactEntryEditLabelEmail).map(label))
        val save = activity.navigation.all(BezierButton::class.java).last()
        // a name alone can't be saved: the channel needs a way to reach the user
        edit(root, R.id.ch_textFieldFollowUpContactEntryEditName).setText("Kim")
        assertFalse(save.isEnabled)

        // Ten digits are typed without a country code; the saved value checked below is
        // "+12015550123", with +1 added in front.
        edit(root, R.id.ch_textFieldFollowUpContactEntryEditMobileNumber).setText("2015550123")
        edit(root, R.id.ch_textFieldFollowUpContactEntryEditEmail).setText("kim@example.com")
        assertTrue(save.isEnabled)
        save.performClick()

        // Saving is asynchronous, and a finished activity marks that the save has completed.
        until { activity.isFinishing }
        // UserStore now holds the user returned by the save.
        val user = UserStore.get().user.get()!!
        assertEquals(listOf("Kim", "kim@example.com"), listOf(user.getProfileValue("name"), user.getProfileValue("email")))
        assertEquals("+12015550123", user.getProfileValue("mobileNumber"))
    }

    /** The screen once its fields are shown, and its save button. */
    private fun open(): Pair<FollowUpContactSettingsActivity, View> {
        val activity = Robolectric.buildActivity(FollowUpContactSettingsActivity::class.java).setup().get()
        until { activity.binding.root.getState() is IdleState }
        return activity to activity.navigation.all(BezierButton::class.java).last()
    }

    @Test
    fun savingTheStoredNumberUnchangedKeepsIt() {
        // Seeds a stored +82 number through the API before the screen opens, so the mobile field
        // starts filled with it.
        UserStore.get().user.set(Api.getApi().updateUser(RequestUtils.form()
            .set("profile", mapOf("mobileNumber" to "+821023456789")).create()).toBlocking().first().user)
        // Two rounds: the first checks that an untouched number is saved as it was, and the second
        // checks that the value the first save wrote is also kept.
        repeat(2) {
            val (activity, save) = open()
            save.performClick()
            until { activity.isFinishing }
            assertEquals("+821023456789", UserStore.get().user.get()!!.getProfileValue("mobileNumber"))
        }
    }

    @Test
    fun anEmailTheServerRefusesShowsItsErrorUnderTheField() {
        val (activity, save) = open()
        // The text has no @, so the server refuses it.
        edit(activity.binding.root, R.id.ch_textFieldFollowUpContactEntryEditEmail).setText("mina.park-at-example")
        save.performClick()
        val error = activity.findViewById<TextView>(R.id.ch_textFollowUpContactEntryEditErrorMessageEmail)
        // The error only appears after the server replies.
        until { error.isShown }
        assertEquals("Not a valid email address", error.text.toString())
        // A refused save keeps the screen open.
        assertFalse(activity.isFinishing)
    }
}
