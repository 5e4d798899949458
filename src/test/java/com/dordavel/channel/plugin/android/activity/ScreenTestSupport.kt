package com.dordavel.channel.plugin.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.RequestUtils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.server.StubServer
import java.time.Duration

/** The stand-in server of stubs/ with member "m-1" booted into the stores, as the screens' tests start. */
internal class BootedServer : AutoCloseable {
    val server: StubServer = StubServer.start(0)

    init {
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        val boot = Api.getApi().boot("stub-plugin-key", RequestUtils.form().set("memberId", "m-1").create()).toBlocking().first()
        GlobalStore.get().jwt.set(boot.jwt)
        ChannelStore.get().channelState.set(boot.channel)
        UserStore.get().user.set(boot.user)
    }

    override fun close() {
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
    private val screens = mutableListOf<ActivityController<out Activity>>()

    init {
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        ChannelIO.initialize(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        var booted = false
        ChannelIO.boot("stub-plugin-key", memberId, null, null) { _, _ -> booted = true }
        until { booted }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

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
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}
