/*
 * Exercises ChannelPushManager end to end, handing it pushes as the plain map a host's messaging
 * service would pass. The calls run against a StubServer started with port 0, whose backend
 * records chats and push tokens. Each test boots a member through ChannelIO, then drives a push, a
 * token call or a notification tap. It checks Robolectric's NotificationManager, the started
 * activities or the backend's records. setUp must set the endpoint property before
 * ChannelIO.initialize, and tearDown clears the listener before shutdown so one test's listener
 * cannot react in the next.
 */
package com.dordavel.channel.plugin.android.push

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.activity.hostListener
import com.dordavel.channel.plugin.android.activity.newChat
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.util.DeviceUtils
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** Push messages the way a host app's messaging service hands them on, against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner::class)
class ChannelPushManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    /**
     * Key under which the backend stores this device's token; it depends only on the device id, so
     * it is the same whichever member is booted.
     */
    private val tokenKey get() = "android-" + DeviceUtils.getDeviceId(app)

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        // Initialized after the endpoint property is set, so its calls reach this server.
        ChannelIO.initialize(app)
    }

    @After
    fun tearDown() {
        ChannelIO.setListener(null)
        ChannelIO.shutdown()
        System.clearProperty(Api.PROPERTY_API_ENDPOINT)
        server.stop()
    }

    /** Boots the member and gives the user's id. */
    private fun boot(memberId: String): String {
        var userId: String? = null
        // The boot callback fires later; until keeps polling while userId is still null, so a boot
        // that yields no user never ends the wait.
        ChannelIO.boot("stub-plugin-key", memberId, null, null) { _, user -> userId = user?.id }
        until { userId != null }
        return userId!!
    }

    /**
     * provider=channel is what isChannelPushNotification looks for, and personId decides whether
     * the push is shown or the token is deleted.
     */
    private fun push(personId: String, chatId: String, message: String) =
        mapOf("provider" to "channel", "personType" to "user", "personId" to personId, "chatId" to chatId, "message" to message)

    /**
     * Every notification posted so far, read through Robolectric's shadow of the
     * NotificationManager.
     */
    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * GETs a server path with the stored session JWT as x-session and parses the body as JSON,
     * closing the response through use. The !! fails when no JWT is stored, so call it only after
     * boot.
     */
    private fun get(path: String): JsonNode =
        OkHttpClient().newCall(Request.Builder().url(server.url + path).header("x-session", PrefSupervisor.getJwt(app)!!).build()).execute()
            .use { ObjectMapper().readTree(it.body()!!.string()) }

    @Test
    fun tellsThisSdksPushesFromOthers() {
        assertTrue(ChannelPushManager.isChannelPushNotification(mapOf("provider" to "channel", "chatId" to "1")))
        assertFalse(ChannelPushManager.isChannelPushNotification(mapOf("title" to "another service")))
        // Both the Map and Bundle overloads are checked, and a null Bundle counts as not a Channel
        // push.
        assertTrue(ChannelPushManager.isChannelPushNotification(Bundle().apply { putString("provider", "channel") }))
        assertFalse(ChannelPushManager.isChannelPushNotification(null as Bundle?))
    }

    @Test
    fun pushForTheBootedUserIsShownAndReceiptSent() {
        val userId = boot("m-1")
        val chatId = newChat()

        // The push names the booted user, so it is shown and a receipt is sent for its chat.
        ChannelPushManager.receivePushNotification(app, push(userId, chatId, "Your order has shipped"))

        val notification = notifications().single()
        // Posted on the notification channel with id ChannelIO, with a fixed title and the push's
        // message as its text.
        assertEquals("ChannelIO", notification.channelId)
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your order has shipped", notification.extras.getString(Notification.EXTRA_TEXT))
        // The receipt is sent asynchronously; the chat's session gains receivedAt once the server
        // records it.
        until { get("chats/$chatId").path("session").has("receivedAt") }
    }

    @Test
    fun pushForAnotherPersonDeletesTheirToken() {
        val otherId = boot("m-2")
        ChannelIO.initPushToken("token-of-m-2")
        // sent and recorded as sent, so the next boot on this device keeps it for m-2
        until { PrefSupervisor.getSentDeviceToken(app) == "token-of-m-2" }
        assertEquals(otherId, server.backend.pushToken(tokenKey).path("userId").asText())
        // Booting m-1 leaves the token bound to m-2, which sets up the mismatch the push below
        // resolves.
        boot("m-1")
        assertEquals(otherId, server.backend.pushToken(tokenKey).path("userId").asText())

        // The push names m-2 while m-1 is booted, so nothing is shown and the device's token is
        // deleted from the backend.
        ChannelPushManager.receivePushNotification(app, push(otherId, "any-chat", "Not yours"))

        until { server.backend.pushToken(tokenKey) == null }
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun deviceTokenIsRegisteredAndDeregistered() {
        val userId = boot("m-1")

        ChannelIO.initPushToken("device-token-1")
        // Registration is asynchronous, so the wait ends only once the backend holds this token
        // under the device key.
        until { server.backend.pushToken(tokenKey)?.path("token")?.asText() == "device-token-1" }
        assertEquals(userId, server.backend.pushToken(tokenKey).path("userId").asText())

        // Deregistering removes the device's record from the backend.
        ChannelPushManager.deregisterPushToken(app)
        until { server.backend.pushToken(tokenKey) == null }
    }

    @Test
    fun tapOpensTheHostAppThenTheChatUnlessTheListenerTakesIt() {
        val host = ComponentName(app, "com.example.host.MainActivity")
        // Registers a launcher activity in the app's package, so the tap has a host app to open.
        shadowOf(app.packageManager).addActivityIfNotPresent(host)
        shadowOf(app.packageManager).addIntentFilterForActivity(host, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val userId = boot("m-1")
        val chatId = newChat()
        ChannelPushManager.receivePushNotification(app, push(userId, chatId, "Tap me"))
        // The Intent saved in the notification's PendingIntent, replayed below as the tap.
        val tap = shadowOf(notifications().single().contentIntent).savedIntent

        // Creating the trampoline activity with that intent performs the tap.
        Robolectric.buildActivity(TransparentNotificationTrampolineActivity31::class.java, tap).create()
        // the latest started comes first: the messenger on the chat, over the host app
        val chat = shadowOf(app).nextStartedActivity
        assertEquals("LoungeActivity", chat.component!!.className.substringAfterLast('.'))
        assertEquals(chatId to true, chat.getStringExtra("chatId") to chat.getBooleanExtra("handleOpenChat", false))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(host, opened.component)
        assertEquals(chatId, opened.getStringExtra("chatId"))
        // The tapped notification is removed.
        assertTrue(notifications().isEmpty())

        val clicked = mutableListOf<String>()
        // A listener that takes the tap: the host app still opens, the messenger does not, and
        // onPushNotificationClicked receives the chat id.
        ChannelIO.setListener(hostListener(takes = true) { name, args -> if (name == "onPushNotificationClicked") clicked.add(args[0] as String) })
        Robolectric.buildActivity(TransparentNotificationTrampolineActivity31::class.java, tap).create()
        assertEquals(host, shadowOf(app).nextStartedActivity.component)
        // No second activity was started, because the listener took the click and the chat was not
        // opened.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf(chatId), clicked)
    }
}
