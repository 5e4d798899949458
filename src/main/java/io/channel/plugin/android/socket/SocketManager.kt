/*
 * Keeps one socket.io connection for the whole process as a singleton, and it does nothing until
 * initialize has given it an Application. connect first builds the URL from the stored socket URL
 * and namespace, and falls back to the gateway route-info API for a URL. After any connect error
 * it uses only the gateway path. Listeners move the status in SocketStore and fill joinedChatMap,
 * while create, update, delete, typing and push events go to SocketInterceptor. Chats are
 * reference-counted by caller hash codes. Dropped connections are retried with growing delays, and
 * every Rx subscription is tracked by BindAction in binderCollection so it can be cancelled.
 */
package io.channel.plugin.android.socket

import android.app.Application
import android.content.Context
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.bind.BinderCollection
import com.dordavel.channel.plugin.android.bind.BinderController
import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.model.etc.Typing
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.store.SocketStore
import com.dordavel.channel.plugin.android.util.L
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.draw.Display
import rx.Observable
import rx.subjects.PublishSubject
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import io.channel.plugin.android.extension.bind
import io.channel.plugin.android.extension.call
import io.channel.plugin.android.extension.onError
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Socket을 미들레벨로 관리
 */
class SocketManager private constructor(): BinderController {

    companion object {
        /**
         * The constructor is private, so every caller shares this one lazily built instance
         * through get().
         */
        private val instance: SocketManager by lazy { SocketManager() }
        private val gson: Gson by lazy { Gson() }
        private const val HEARTBEAT_INTERVAL = 30000L // 30s
        /**
         * Reconnect waits in seconds, indexed by attempt count. Attempt 1 waits 5 s, attempt 3
         * waits 13 s, and attempt 7 and every later one waits 89 s.
         */
        internal val attemptDelays = longArrayOf(5, 8, 13, 21, 34, 55, 89)

        @JvmStatic
        fun initialize(application: Application) {
            // Must run before connect; until then connect only logs and returns.
            instance.application = application
        }

        @JvmStatic
        fun get(): SocketManager {
            return instance
        }
    }

    override val binderCollection: BinderCollection = BinderCollection()

    private var application: Application? = null
    private val reconnectionSubject = PublishSubject.create<Unit>()

    /**
     * Holds chat ids the server confirmed through "joined". The Observable returned by join polls
     * this map.
     */
    internal val joinedChatMap = HashMap<String, Boolean>() // will add on join:channel, removes on leaved:channel
    /**
     * Maps a chat id to the hash codes of callers attached to it. A set, so attaching the same
     * hash code twice counts once.
     */
    private val attachedActivityMap = HashMap<String, HashSet<Int>>()

    private var socket: Socket? = null

    var channelId: String? = null

    /**
     * Starts true. onConnectError sets it false for the rest of the process, so later connects go
     * straight to the gateway.
     */
    private var isRouteInfoConnection = true

    fun connect() {
        val context = application
        if (context == null) {
            L.d("Initialize first")
            return
        }

        L.d("SocketManager.connect(), Check connection: ${socket?.connected()}")
        // A socket that is already connected is kept. A null or unconnected one is torn down
        // first, which also clears both chat maps.
        when (socket?.connected()) {
            true -> {
                return
            }
            else -> {
                releaseSocket()
            }
        }

        // CONNECTING stays set until a listener moves it to READY, ERROR or DISCONNECTED.
        SocketStore.get().socketState.set(SocketStatus.CONNECTING)

        if (isRouteInfoConnection) {
            connectByRouteInfo(context)
        } else {
            connectByGw(context)
        }
    }

    private fun connectByRouteInfo(context: Context) {
        val socketUrl = GlobalStore.get().socketUrl.get()
        val namespace = GlobalStore.get().namespace.get()

        // Without both a URL and a namespace there is nothing to build, so the gateway lookup is
        // used instead.
        if (socketUrl.isNullOrEmpty() || namespace.isNullOrEmpty()) {
            connectByGw(context)
            return
        }

        try {
            // The two parts are joined by plain concatenation, with no separator added.
            val url = socketUrl + namespace

            L.d("SocketManager.connect(), Url received: $url")
            val options = IO.Options().apply {
                // Built-in retry is off so it cannot race with the timer chain in
                // requestReconnect.
                reconnection = false // handled by SocketManager
                transports = arrayOf("websocket")
                // The jwt and channel id are read at each connect, so a reconnect sends the
                // current values.
                auth = mapOf(
                    "jwt" to (GlobalStore.get().jwt.get() ?: ""),
                    "channelId" to (ChannelStore.get().channelState.get()?.id ?: "")
                )
            }
            socket = IO.socket(url, options)
            initSocket()
        } catch (t: Throwable) {
            // IO.socket(url, options)에서 throw가 날 수 있음.
            // 나면, 기존로직으로 분기처리
            releaseSocket()
            // Reached after releasing whatever socket was partly built, so the gateway path starts
            // clean.
            connectByGw(context)
        }
    }

    private fun connectByGw(context: Context) {
        // Bound under CONNECT_SOCKET, so unbindAll in disconnect cancels a lookup still in flight.
        Api.getApi().getRouteInfo(
            ResUtils.getString(context, "socket_gateway_endpoint"),
            channelId,
            "socket",
            "clientFront",
        ).onError {
            L.d("SocketManager.connect(), onError")
            // A failed lookup schedules a delayed retry of connect instead of giving up.
            requestReconnect()
        }.call { routeInfo ->
            val url = routeInfo.url

            L.d("SocketManager.connect(), Url received: $url")
            val options = IO.Options().apply {
                reconnection = false // handled by SocketManager
                transports = arrayOf("websocket")
                auth = mapOf(
                    "jwt" to (GlobalStore.get().jwt.get() ?: ""),
                    "channelId" to (ChannelStore.get().channelState.get()?.id ?: "")
                )
            }
            // The gateway URL is used as returned, with no namespace appended.
            socket = IO.socket(url, options)
            initSocket()
        }.bind(this, BindAction.CONNECT_SOCKET)
    }

    private fun initSocket() {
        // Listeners are attached before connect() so no early event is missed. Both connect paths
        // share them.
        socket?.apply {
            on(Socket.EVENT_CONNECT, onConnect)
            on(Socket.EVENT_CONNECT_ERROR, onConnectError)
            on(Socket.EVENT_DISCONNECT, onDisconnect)
            on("ready", onReady)
            on("joined", onJoined)
            on("leaved", onLeaved)
            on("unauthorized", onUnauthorized)
            on("create", SocketInterceptor.onCreate)
            on("update", SocketInterceptor.onUpdate)
            on("delete", SocketInterceptor.onDelete)
            on("typing", SocketInterceptor.onTyping)
            on("push", SocketInterceptor.onPush)
            L.d("SocketManager.connect(), connect")
            connect()
        }
    }

    fun reconnect() {
        L.d("SocketManager.reconnect()")
        // Tearing down first cancels every binding (pending retry timer, heartbeat, route lookup)
        // before the fresh connect.
        disconnect()
        connect()
    }

    fun disconnect() {
        L.e("SocketManager.disconnect()")
        unbindAll()
        releaseSocket()
    }

    /**
     * True only when the socket reports connected and the store says READY, which only onReady
     * sets.
     */
    fun isReady(): Boolean = socket?.connected() ?: false && SocketStore.get().socketState.get() == SocketStatus.READY

    fun join(chatId: String, hashCode: Int): Observable<String> {
        L.d("SocketManager.join($chatId), ${isReady()} ${joinedChatMap.containsKey(chatId)} ${attachedActivityMap[chatId]?.joinToString(",")}")
        if (isReady()) {
            // The join is emitted only for the first caller of a chat not yet joined. When not
            // ready nothing is sent, but the caller is still recorded below.
            if (!joinedChatMap.containsKey(chatId) && !attachedActivityMap.containsKey(chatId)) {
                emit("join", "/user-chats/${chatId}")
            }
        }
        attachedActivityMap.getOrPut(chatId) { hashSetOf() }.add(hashCode)

        // Polls every 100 ms until joinedChatMap holds the chat, then emits the id once and
        // completes. If the join never arrives, it keeps polling until unsubscribed.
        return Observable.just(chatId)
            .delay(100, TimeUnit.MILLISECONDS)
            .repeat()
            .skipWhile { !joinedChatMap.containsKey(chatId) }
            .take(1)
    }

    fun leave(chatId: String, hashCode: Int) {
        L.d("SocketManager.leave($chatId), ${isReady()} ${joinedChatMap.containsKey(chatId)} ${attachedActivityMap[chatId]?.joinToString(",")}")
        // Drops this caller and removes an emptied set, so a present key always means at least one
        // caller remains.
        if (attachedActivityMap.containsKey(chatId)) {
            attachedActivityMap[chatId]?.remove(hashCode)
            if (attachedActivityMap[chatId]?.size == 0) {
                attachedActivityMap.remove(chatId)
            }
        }
        if (isReady()) {
            // Leave is sent only for a confirmed join with no caller left. The local entry is
            // removed at once rather than waiting for "leaved".
            if (joinedChatMap.containsKey(chatId) && !attachedActivityMap.containsKey(chatId)) {
                joinedChatMap.remove(chatId)
                emit("leave", "/user-chats/${chatId}")
            }
        }
    }

    fun typing(typing: Typing) {
        L.d("SocketManager.typing()")
        // Serialized by Gson and wrapped in a JSONObject so socket.io sends an object, not a
        // string.
        emit("typing", JSONObject(gson.toJson(typing)))
    }

    /* private */

    internal fun emit(event: String, data: Any?) {
        socket?.apply {
            // Null data, or a null socket, drops the emit silently.
            val data = data ?: return
            emit(event, data)
        }
    }

    private fun requestReconnect() {
        L.d("SocketManager.requestReconnect(), isRunning, ${isRunning(BindAction.SOCKET_RECONNECT_SUBSCRIPTION)}")
        // Only one retry chain exists at a time; later calls just feed the running chain through
        // the subject.
        if (isRunning(BindAction.SOCKET_RECONNECT_SUBSCRIPTION).not()) {
            reconnectionSubject
                .scan(0) { acc, _ ->
                    acc + 1 // count up and pass it!
                }
                .skip(1) // the seed 0, which scan emits first, is no attempt
                .switchMap { attemptCount ->
                    val index = min(attemptCount - 1, attemptDelays.lastIndex)
                    Observable
                        .timer(attemptDelays[index], TimeUnit.SECONDS)
                }
                .call {
                    L.d("SocketManager.requestReconnect(), call")
                    connect()
                }
                .bind(this, BindAction.SOCKET_RECONNECT_SUBSCRIPTION)
        }
        // Pushed after subscribing, so the first request counts as attempt 1.
        reconnectionSubject.onNext(Unit)
    }

    private fun releaseSocket() {
        L.d("SocketManager.releaseSocket()")
        // Joined rooms belong to the old socket, so both maps are reset with it.
        joinedChatMap.clear()
        attachedActivityMap.clear()
        try {
            socket?.apply {
                // Listeners are removed before disconnecting, so this teardown does not run
                // onDisconnect.
                off()
                disconnect()
            }
        } catch (e: Exception) {
        }
        // onDisconnect reads this field to decide whether a drop counts as an error.
        socket = null
    }

    /* listeners */

    private val onConnect = Emitter.Listener {
        L.d("SocketManager.onConnect(), ${isRunning(BindAction.SOCKET_RECONNECT_SUBSCRIPTION)}")
        // A successful connect ends the retry chain, so the next failure starts again at attempt 1
        // with a 5 s wait.
        unbind(BindAction.SOCKET_RECONNECT_SUBSCRIPTION)
    }

    private val onReady = Emitter.Listener {
        L.d("SocketManager.onReady()")
        // While the display is locked, the connection is closed instead of being marked ready.
        when (Display.isLocked()) {
            true -> {
                disconnect()
            }
            else -> {
                // sets socket state to READY
                SocketStore.get().socketState.set(SocketStatus.READY)

                // starts heartbeat
                Observable
                    .interval(1, HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS)
                    .subscribe {
                    }
                    .bind(this@SocketManager, BindAction.HEARTBEAT)
            }
        }
    }

    private val onConnectError = Emitter.Listener {
        L.d("SocketManager.onConnectError(), $it")
        SocketStore.get().socketState.set(SocketStatus.ERROR) // sets socket state to ERROR
        // After a failed connect, later attempts use only the gateway URL.
        if (isRouteInfoConnection) {
            isRouteInfoConnection = false
        }
        requestReconnect()
    }

    private val onDisconnect = Emitter.Listener {
        L.d("SocketManager.onDisconnect(), $it")
        // Checked before releaseSocket sets the field to null.
        val isError = (socket != null)
        releaseSocket()
        unbind(BindAction.HEARTBEAT)
        if (isError) {
            SocketStore.get().socketState.set(SocketStatus.ERROR) // sets socket state to ERROR
            requestReconnect()
        } else  {
            SocketStore.get().socketState.set(SocketStatus.DISCONNECTED) // sets socket state to DISCONNECTED
        }
    }

    private val onUnauthorized = Emitter.Listener {
        L.d("SocketManager.onUnauthorized() $it")
        // disconnect also cancels any retry chain, so an unauthorized socket is not reconnected.
        SocketStore.get().socketState.set(SocketStatus.DISCONNECTED)
        disconnect()
    }

    private val onJoined = Emitter.Listener {
        L.d("SocketManager.onJoined(), $it")
        try {
            // Expects a first argument such as "/user-chats/<id>". Splitting on '/' gives an empty
            // string, then "user-chats", then the id, so indexes 1 and 2 are read. Non-string
            // payloads are ignored.
            it.getOrNull(0).let { path ->
                when (path) {
                    is String -> {
                        path.split('/')
                    }
                    else -> {
                        null
                    }
                }
            }?.let { split ->
                if (split.getOrNull(1) == "user-chats") {
                    split.getOrNull(2)?.apply {
                        L.d("SocketManager.onJoined(), also, $this ${it.getOrNull(0) as? String}")
                        joinedChatMap[this] = true
                    }
                }
            }
        } catch (e: Exception) {
            L.d(e.message)
        }
    }

    private val onLeaved = Emitter.Listener {
        L.d("SocketManager.onLeaved(), $it")
        try {
            // Same parsing as onJoined; removing an id that was never joined changes nothing.
            it.getOrNull(0).let { path ->
                when (path) {
                    is String -> {
                        path.split('/')
                    }
                    else -> {
                        null
                    }
                }
            }?.let { split ->
                if (split.getOrNull(1) == "user-chats") {
                    split.getOrNull(2)?.apply {
                        L.d("SocketManager.onLeaved(), also, $this ${it.getOrNull(0) as? String}")
                        joinedChatMap.remove(this)
                    }
                }
            }
        } catch (e: Exception) {
            L.d(e.message)
        }
    }

}
