/*
 * Tests SocketManager against a live socket server run by BootedFacade, driving it through the
 * process lifecycle: ON_START connects until SocketStore reports READY, and ON_STOP disconnects.
 * Events on RxBus are copied into a blocking queue, which awaitBus drains until an item of the
 * wanted type appears. The tests join and leave chat rooms, exchange typing with a second
 * socket.io client, check that incoming messages and typing fill ManagerStore, and force a
 * transport drop to time the reconnect on a test scheduler. setUp needs the jwt and a new chat
 * before going to the foreground, and tearDown unbinds the bus, stops the process and resets the
 * hooks and stores.
 */
package io.channel.plugin.android.socket

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.dordavel.channel.plugin.android.activity.BootedFacade
import com.dordavel.channel.plugin.android.activity.newChat
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.bind.BinderCollection
import com.dordavel.channel.plugin.android.bind.BinderController
import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.etc.Typing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.store.ManagerStore
import com.dordavel.channel.plugin.android.store.SocketStore
import com.dordavel.channel.plugin.android.store.UserStore
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.thread.EventThread
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The socket against the stand-in server of stubs/: connect, rooms, typing, live events, reconnect. */
@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {

    /** The process lifecycle that ChannelIO registers the SDK's LifecycleController on. */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    private lateinit var facade: BootedFacade
    private val server get() = facade.server
    private lateinit var jwt: String
    private lateinit var chatId: String
    /**
     * RxBus fills this queue from setUp on; it is unbounded and only drained by polling, so old
     * events stay until a poll removes them.
     */
    private val bus = LinkedBlockingQueue<Any>()
    /**
     * A minimal BinderController whose collection holds the RxBus binding, released by unbindAll
     * in tearDown.
     */
    private val owner = object : BinderController {
        override val binderCollection = BinderCollection()
    }

    @Before
    fun setUp() {
        facade = BootedFacade("m-1")
        // The jwt is read after boot and reused to authenticate the second client in the typing
        // test.
        jwt = GlobalStore.get().jwt.get()!!
        chatId = newChat()
        RxBus.bind({ bus.add(it) }, owner)

        // the app comes to the foreground
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Every test starts with the socket READY, so none has to wait for the connection itself.
        awaitState(SocketStatus.READY)
    }

    @After
    fun tearDown() {
        owner.unbindAll()
        // The process is stopped again, so the next setUp's ON_START starts from the stopped
        // state.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Undoes the computation-scheduler hook that the reconnect test installs.
        RxJavaHooks.reset()
        ManagerStore.get().reset()
        SocketStore.get().reset()
        facade.close()
    }

    private fun awaitState(state: SocketStatus) = until { SocketStore.get().socketState.get() == state }

    private inline fun <reified T> awaitBus(): T {
        var item: Any? = null
        until {
            // Each poll removes one item, so items of other types seen before the wanted one are
            // dropped.
            item = bus.poll()
            item is T
        }
        // This is reached only after the predicate saw an item of type T, so the cast holds.
        return item as T
    }

    @Test
    fun foregroundConnectsUntilReadyAndBackgroundDisconnects() {
        assertTrue(SocketManager.get().isReady())

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Checked right after the event with no waiting, so the disconnect must take effect within
        // the lifecycle call.
        assertFalse(SocketManager.get().isReady())
    }

    @Test
    fun chatRoomIsJoinedAndLeft() {
        // join emits the chat id once joined, and the timeout turns a missing reply into an error
        // instead of a blocked test.
        assertEquals(chatId, SocketManager.get().join(chatId, 1).timeout(10, TimeUnit.SECONDS).toBlocking().first())
        server.backend.reply(chatId, "in the room")
        assertEquals("in the room", awaitBus<Message>().plainText)

        SocketManager.get().leave(chatId, 1)
        // the server answers one socket's events in order: once another chat is joined, the leave is done
        val otherChatId = newChat()
        SocketManager.get().join(otherChatId, 1).timeout(10, TimeUnit.SECONDS).toBlocking().first()
        server.backend.reply(chatId, "after leaving")
        // the chat's update (user's room) comes after the message would have come (chat's room)
        val seen = mutableListOf<Any>()
        until {
            bus.poll()?.let { seen.add(it) }
            // The chat update that carries this message is the marker that any Message for that
            // chat would already have arrived.
            seen.any { it is UserChatSocketData && it.message?.plainText == "after leaving" }
        }
        assertTrue(seen.none { it is Message && it.plainText == "after leaving" })
    }

    @Test
    fun typingIsSentAndReceived() {
        SocketManager.get().join(chatId, 1).timeout(10, TimeUnit.SECONDS).toBlocking().first()
        val relayed = LinkedBlockingQueue<JSONObject>()
        // The second client takes its URL from the same route API and connects with reconnection
        // off, so it never retries after disconnect.
        val other = IO.socket(Api.getApi().getRouteInfo("socket/route", null, "socket", "clientFront").toBlocking().first().url, IO.Options().apply {
            transports = arrayOf("websocket")
            reconnection = false
            auth = mapOf("jwt" to jwt)
        })
        try {
            // It joins the chat's room only once the server sends ready.
            other.on("ready") { other.emit("join", "/user-chats/$chatId") }
            val joined = LinkedBlockingQueue<Any>()
            other.on("joined") { joined.add(it[0]) }
            other.on("typing") { relayed.add(it[0] as JSONObject) }
            other.connect()
            // Waits up to ten seconds for the join to be confirmed before typing is sent; the
            // result itself is not checked.
            joined.poll(10, TimeUnit.SECONDS)

            SocketManager.get().typing(Typing.create("start", chatId))
            val sent = relayed.poll(10, TimeUnit.SECONDS)!!
            assertEquals("start", sent.getString("action"))
            // The relayed typing carries the SDK user's id as personId.
            assertEquals(UserStore.get().user.get()!!.id, sent.getString("personId"))

            server.backend.typing(chatId, "stop")
            val received = awaitBus<Typing>()
            // The server's typing arrives on the bus as a stop from a manager.
            assertEquals("stop" to "manager", received.action to received.personType)
            // the typing manager is stored before the typing is posted
            assertTrue(ManagerStore.get().managers.get(received.personId) != null)
        } finally {
            other.disconnect()
        }
    }

    @Test
    fun createEventUpdatesTheStores() {
        SocketManager.get().join(chatId, 1).timeout(10, TimeUnit.SECONDS).toBlocking().first()

        server.backend.reply(chatId, "Hello from the desk")

        val message = awaitBus<Message>()
        assertEquals("Hello from the desk", message.plainText)
        // The reply's author is already in ManagerStore by the time its Message is posted on the
        // bus.
        assertEquals(message.personId, ManagerStore.get().managers.get(message.personId)?.id)
    }

    @Test
    fun droppedConnectionReconnectsAfterTheBackOffDelay() {
        val clock = TestScheduler()
        // All computation-scheduler work now runs on this clock, so time moves only when
        // advanceTimeBy is called.
        RxJavaHooks.setOnComputationScheduler { clock }

        // the transport drops under a live socket
        val socket = SocketManager::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(SocketManager.get()) as Socket
        val engine = socket.io().javaClass.getDeclaredField("engine").apply { isAccessible = true }.get(socket.io())
        // The close runs on EventThread, the thread socket.io uses for its own work.
        EventThread.exec { (engine as io.socket.engineio.client.Socket).close() }
        awaitState(SocketStatus.ERROR)
        // the socket's event thread ends its handling of the drop (the reconnect request) first
        val handled = CountDownLatch(1)
        EventThread.nextTick { handled.countDown() }
        handled.await(10, TimeUnit.SECONDS)

        // At 4900 ms, just short of the delay, the state must still be ERROR after the main looper
        // runs.
        clock.advanceTimeBy(4900, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SocketStatus.ERROR, SocketStore.get().socketState.get())

        // Another 100 ms brings the total to 5000 ms, after which the socket reconnects to READY.
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        awaitState(SocketStatus.READY)
    }
}
