/*
 * Runs ChannelIO under Robolectric against a StubServer started fresh for each test, with the API
 * endpoint pointed at it through a system property. boot wraps the callback API into a returned
 * status. The tests check the stores, the saved settings, the failure statuses, and the launcher's
 * badge and click.
 */
package com.dordavel.channel.plugin.android

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dordavel.channel.plugin.android.activity.hostListener
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus
import com.dordavel.channel.plugin.android.open.model.UserData
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.google.gson.Gson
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
import stub.server.StubServer

/** The host's calls into the facade, against the stub server of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ChannelIOTest {

    private lateinit var server: StubServer
    private var host: ActivityController<Activity>? = null

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; server.url carries the one chosen.
        server = StubServer.start(0)
        // Set before initialize and cleared in tearDown, so only this test talks to this server.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        ChannelIO.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // the host's launcher and the session would otherwise stay bound to the stores of the next tests
        host?.pause()?.stop()?.destroy()
        ChannelIO.setListener(null)
        ChannelIO.shutdown()
        System.clearProperty(Api.PROPERTY_API_ENDPOINT)
        server.stop()
    }

    private fun boot(pluginKey: String, userData: UserData? = null): BootStatus? {
        var status: BootStatus? = null
        // The callback only records the status; the helper returns it once the check given to
        // until holds.
        ChannelIO.boot(pluginKey, "member-1", null, userData) { bootStatus, _ -> status = bootStatus }
        until { status != null }
        return status
    }

    @Test
    fun bootFillsTheChannelAndUserStores() {
        val userData = UserData.Builder().setProfileMap(mapOf("name" to "Dana")).build()

        assertEquals(BootStatus.SUCCESS, boot("stub-plugin-key", userData))

        assertTrue(ChannelIO.isBooted())
        assertEquals("1", ChannelStore.get().channelState.get().id)
        assertEquals("Dana", UserStore.get().user.get().profile["name"])
    }

    @Test
    fun theSettingsTurnedOffAreReadBackAtTheNextStart() {
        val application = RuntimeEnvironment.getApplication()
        // Both preferences are stored as false before initialize runs again, on top of the call in
        // setUp.
        PrefSupervisor.setTranslateOption(application, false)
        PrefSupervisor.setPopupAlarm(application, false)

        ChannelIO.initialize(application)

        assertFalse(SettingsStore.get().showTranslation.get())
        assertFalse(SettingsStore.get().raiseSoundVibrate.get())
        // Resets the store so the false values do not carry into later tests.
        SettingsStore.get().reset()
    }

    @Test
    fun aBootTheServerRefusesOrDoesNotAnswerReportsItsStatus() {
        assertEquals(BootStatus.SUCCESS, boot("stub-plugin-key"))

        // An unknown key is refused even after a successful boot, and the refusal leaves ChannelIO
        // not booted.
        assertEquals(BootStatus.ACCESS_DENIED, boot("unknown-plugin-key"))
        assertFalse(ChannelIO.isBooted())
        // With the server stopped, the same key that just succeeded now ends in NETWORK_TIMEOUT.
        server.stop()
        assertEquals(BootStatus.NETWORK_TIMEOUT, boot("stub-plugin-key"))
    }

    @Test
    fun theLauncherShowsTheBadgeTellsTheListenerAndOpensTheMessenger() {
        var badge: Pair<Int, Int>? = null
        var shown = false
        ChannelIO.setListener(hostListener { name, args ->
            when {
                // The size check guards the casts; the pair holds the two badge numbers in
                // argument order.
                name == "onBadgeChanged" && args.size == 2 -> badge = args[0] as Int to args[1] as Int
                name == "onShowMessenger" -> shown = true
                name == "onHideMessenger" -> shown = false
            }
        })
        boot("stub-plugin-key")
        // A bare Activity has no views of its own, so the launcher found in it comes from the
        // booted plugin; host is kept for tearDown.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { host = it }.get()
        assertTrue(activity.findViewById<View>(R.id.ch_fabLauncher).isShown)

        // A User parsed by Gson and set straight into UserStore drives the badge: unread 3 and
        // alert 2 give the pair (3, 2), and the launcher shows the alert count.
        UserStore.get().user.set(Gson().fromJson("""{"id":"u1","unread":3,"alert":2}""", User::class.java))

        assertEquals("2", activity.findViewById<TextView>(R.id.ch_textLauncherAlert).text.toString())
        assertEquals(3 to 2, badge)
        // The click is checked through the shadow's next started activity and through the
        // onShowMessenger callback.
        activity.findViewById<View>(R.id.ch_fabLauncher).performClick()
        assertEquals("io.channel.plugin.android.feature.lounge.LoungeActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(shown)
    }
}
