/*
 * Gives screen tests a plugin booted against a local StubServer, plus helpers that drive
 * Robolectric screens. BootedServer and BootedFacade both point Api at the server through a system
 * property before any call, and undo it on close. BootedServer fills the stores straight from a
 * boot response. BootedFacade goes through ChannelIO's initialize and boot, and keeps every screen
 * started through start so that close can end them newest first. until runs the main looper and
 * its clock between polls, the view and dialog helpers find views by type or text, and
 * hostListener turns the listener interface into a lambda through a dynamic proxy.
 */
package com.dordavel.channel.plugin.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.open.listener.ChannelPluginListener
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.RequestUtils
import io.channel.plugin.android.feature.lounge.LoungeActivity
import io.channel.plugin.android.socket.SocketManager
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.view.ChLoadingBox
import io.channel.plugin.android.view.loadingbox.model.IdleState
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.lang.reflect.Proxy
import java.time.Duration

/** The stand-in server of stubs/ with member "m-1" booted into the stores, as the screens' tests start. */
internal class BootedServer : AutoCloseable {
    val server: StubServer = StubServer.start(0)

    init {
        // Must come before the boot call below, because Api.getApi() takes its endpoint from this
        // property. close clears the property again so that later tests do not keep this server's
        // address.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        // toBlocking().first() waits for the boot response, so the stores below are filled before
        // the constructor returns. A failed boot throws here instead.
        val boot = Api.getApi().boot("stub-plugin-key", RequestUtils.form().set("memberId", "m-1").create()).toBlocking().first()
        // Writes the boot response's token, channel and user into the singleton stores, where
        // screens and later Api calls read them. close resets all three.
        GlobalStore.get().jwt.set(boot.jwt)
        ChannelStore.get().channelState.set(boot.channel)
        UserStore.get().user.set(boot.user)
    }

    override fun close() {
        // Resets the stores that init filled, so the singletons do not carry this member into the
        // next test.
        GlobalStore.get().reset()
        ChannelStore.get().reset()
        UserStore.get().reset()
        System.clearProperty(Api.PROPERTY_API_ENDPOINT)
        server.stop()
    }
}

/**
 * The stand-in server of stubs/ with the facade initialized and booted against it for the member, as
 * a host app starts it; the screens started through [start] end (finished) on close.
 */
internal class BootedFacade(memberId: String) : AutoCloseable {
    val server: StubServer = StubServer.start(0)
    /**
     * Controllers of every screen started through start, in start order. close walks them in
     * reverse.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    init {
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        // initialize comes before boot. Setting up InitializationProvider then runs the
        // androidx.startup initializers, as an app's start would.
        ChannelIO.initialize(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        var booted = false
        // boot answers through a callback, so the flag is polled with until, which also runs the
        // main looper. A boot that never calls back fails after 10 s.
        ChannelIO.boot("stub-plugin-key", memberId, null, null) { _, _ -> booted = true }
        until { booted }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    /** Connects the socket as the process's start does: Robolectric hands that start (ON_START) to the first test only. */
    fun connectSocket() {
        // Idles first so that pending lifecycle work runs. connect is called only when the socket
        // is not ready yet, so a socket that is already connected is left as it is.
        shadowOf(Looper.getMainLooper()).idle()
        if (!SocketManager.get().isReady()) SocketManager.get().connect()
        until { SocketManager.get().isReady() }
    }

    /** The lounge that showMessenger opens from a screen of the host, once Home has loaded. */
    fun openLounge(): LoungeActivity {
        val host = start(Activity::class.java)
        // Robolectric records the intent showMessenger asks the host to start but does not launch
        // it, so the lounge is started here from that intent.
        ChannelIO.showMessenger(host)
        val lounge = start(LoungeActivity::class.java, shadowOf(host).nextStartedActivity)
        connectSocket()
        // Both must hold: the home loading box is idle and the operations store has data. Either
        // one can be true while the other request is still pending.
        until { lounge.findViewById<ChLoadingBox>(R.id.ch_loadingBoxHomeScreen)?.getState() is IdleState && operationsLoaded() }
        return lounge
    }

    /** A new chat, started from the lounge's welcome card, once loaded. */
    fun openNewChat(): ChatActivity {
        val lounge = openLounge()
        // The welcome card's start button starts the chat for result, which is why the intent
        // below comes from nextStartedActivityForResult.
        lounge.findViewById<View>(R.id.ch_cardHomeScreenWelcomeChatCard).findViewById<View>(R.id.ch_cardChatStartButton).performClick()
        val chat = start(ChatActivity::class.java, shadowOf(lounge).nextStartedActivityForResult.intent)
        until { chat.findViewById<ChLoadingBox>(R.id.ch_loaderChat).getState() is IdleState }
        return chat
    }

    /**
     * Each screen is finished and then paused, stopped and destroyed, newest first. A second of
     * looper time then lets delayed work from those screens run before shutdown and before the
     * server stops.
     */
    override fun close() {
        // the screens go, so the process leaves the foreground as an app's would
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ChannelIO.shutdown()
        System.clearProperty(Api.PROPERTY_API_ENDPOINT)
        server.stop()
    }
}

/** Runs the main looper, its clock included (frames, timers), until [done] or 10 s. */
internal fun until(done: () -> Boolean) {
    // Wall-clock deadline. Each turn advances the looper's clock by 20 ms and then sleeps 10 ms of
    // real time so that network and socket threads can progress, which means the looper clock runs
    // ahead of real time.
    val end = System.currentTimeMillis() + 10_000
    // The condition is checked before any idling, so a condition that already holds returns at
    // once.
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** Whether the channel's operations, which the lounge asks for beside its bundle, have come. */
internal fun operationsLoaded() = !ChannelOperationStore.get().channelOperations.get().isNullOrEmpty()

/** A new chat of the booted user on the server, by its id. */
internal fun newChat(): String = Api.getApi().createUserChat(null, RequestUtils.form().create()).toBlocking().first().chat.id

/** The view and all the views under it of the type, in layout order. */
internal fun <T : View> View.all(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

/** The clickable view of the latest dialog that shows the text. */
internal fun dialogButton(text: String): View {
    // Matches the first TextView in the latest dialog's window whose text equals the argument
    // exactly. first throws if no TextView matches.
    val label = ShadowDialog.getLatestDialog().window!!.decorView.all(TextView::class.java).first { it.text.toString() == text }
    // Walks up from the label itself through its parents and stops at the nearest view that has a
    // click listener, since the label may not be the clickable view.
    return generateSequence<View>(label) { it.parent as? View }.first { it.hasOnClickListeners() }
}

/** A host app's listener: each call goes to [call] by name with its arguments; a link or push tap it [takes]. */
internal fun hostListener(takes: Boolean = false, call: (String, Array<Any?>) -> Unit): ChannelPluginListener =
    Proxy.newProxyInstance(ChannelPluginListener::class.java.classLoader, arrayOf(ChannelPluginListener::class.java)) { _, method, args ->
        call(method.name, args ?: emptyArray())
        // Methods that return a primitive boolean get takes, so true tells the plugin that the
        // host handled the link or push. Every other method gets null.
        if (method.returnType == Boolean::class.javaPrimitiveType) takes else null
    } as ChannelPluginListener
