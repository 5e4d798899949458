/*
 * Routes socket.io events into the app's in-memory stores and onto RxBus. Each public
 * Emitter.Listener takes the event's first argument and reads its "type", "entity" and "refers"
 * fields. It parses the JSON with the custom Gson, writes the parsed objects into the matching
 * singleton stores and posts them for subscribers. Create, update and delete events share
 * handleData, where the action matters only for chat sessions, channel operations and the log
 * line. Unparseable JSON becomes null and skips that step, and other exceptions are logged rather
 * than rethrown.
 */
package io.channel.plugin.android.socket

import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.etc.Typing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.store.BotStore
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.store.ManagerStore
import com.dordavel.channel.plugin.android.store.PopupStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.L
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.TimeUtils
import io.socket.emitter.Emitter
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.api.Team
import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.channel.plugin.android.model.socket.UserSocketData
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.TeamStore
import org.json.JSONObject

internal object SocketInterceptor {
    /**
     * Kind of data event received; the tag appears only in the debug log line written by
     * handleData.
     */
    private enum class DataAction(val tag: String) {
        CREATE("onCreate"),
        UPDATE("onUpdate"),
        DELETE("onDelete"),
    }

    /**
     * An event whose first argument is missing or not a JSONObject is passed as null, and
     * handleData drops it.
     */
    val onCreate = Emitter.Listener { args ->
        handleData(args.getOrNull(0) as? JSONObject, DataAction.CREATE)
    }

    val onUpdate = Emitter.Listener { args ->
        handleData(args.getOrNull(0) as? JSONObject, DataAction.UPDATE)
    }

    val onDelete = Emitter.Listener { args ->
        handleData(args.getOrNull(0) as? JSONObject, DataAction.DELETE)
    }

    /**
     * Parses the first argument's string form, so a JSONObject argument is read from its
     * serialized JSON text.
     */
    val onTyping = Emitter.Listener { args ->
        val typing =  parseJson(args.getOrNull(0)?.toString(), Typing::class.java)

        typing?.let {
            // Overwrites any parsed creation time with the local current time on arrival.
            it.createdAt = TimeUtils.getCurrentTime()

            // Here `it` is the raw first argument, not the parsed Typing, so refers come straight
            // from the socket payload.
            val refers: JSONObject? = (args.getOrNull(0) as? JSONObject)?.let {
                getObjectOrNull(it, "refers")
            }

            // Referenced bots, managers and the user are stored before the typing event is posted.
            upsertStoreFromRefers(refers)

            RxBus.post(it)
        }
    }

    /**
     * Stores refers for every push, whatever its type, but only "message" pushes can raise a
     * popup.
     */
    val onPush = Emitter.Listener { args ->
        try {
            val obj = (args.getOrNull(0) as? JSONObject) ?: return@Listener
            val refers = getObjectOrNull(obj, "refers")
            upsertStoreFromRefers(refers)
            if (getStringOrNull(obj, "type") == "message") {
                // getString throws when "entity" is absent; the catch below logs the error and
                // ends the handler.
                val message = parseJson(obj.getString("entity"), Message::class.java)
                val userChat = getObjectOrNull(obj, "refers")?.let{
                    getStringOrNull(it, "userChat")
                }?.let { parseJson(it, UserChat::class.java) }

                // The popup is set only when messengerState reads false and the message parsed; a
                // missing userChat just leaves chat null.
                val messengerState = GlobalStore.get().messengerState.get()
                if (!messengerState && message != null) {
                    PopupStore.get().popupMessage.set(
                        PopupMessage.newInstance(
                            chatMessage = message,
                            chat = userChat
                        )
                    )
                }
            }
        } catch (err: Exception) {
            L.e(err.message)
        }
    }

    /**
     * Returns silently when the object, its "entity" string or its "type" string is missing. Types
     * matched by no branch are ignored.
     */
    private fun handleData(obj: JSONObject?, type: DataAction) {
        if (obj == null) return
        val entity = getStringOrNull(obj, "entity") ?: return
        val dataType = getStringOrNull(obj, "type") ?: return

        L.d("+ ${type.tag}) ${getLogTag(obj)} $obj")

        // A `return` inside any branch leaves handleData entirely, which is harmless because
        // nothing follows the try.
        try {
            when (dataType) {
                "bot" -> {
                    val bot = parseJson(entity, Bot::class.java)
                    bot?.let {
                        BotStore.get().bots.upsert(bot)
                        RxBus.post(bot)
                    }
                }
                "channel" -> {
                    val channel = parseJson(entity, Channel::class.java)
                    channel?.let {
                        ChannelStore.get().channelState.set(it)
                        val channelOperation = getObjectOrNull(obj, "refers")?.let { refers ->
                            getStringOrNull(refers, "channelOperation")
                        }?.let { parseJson(it, ChannelOperation::class.java) }
                        ChannelOperationStore.get().channelOperations.upsert(channelOperation)

                        RxBus.post(channel)
                    }
                }
                "user" -> {
                    // Refers are parsed one by one instead of through upsertStoreFromRefers so
                    // they can be bundled into UserSocketData. The manager and bot are stored
                    // before the post, and UserStore is updated only after it.
                    val user = parseJson(entity, User::class.java) ?: return
                    val refers = getObjectOrNull(obj, "refers")
                    val userChat = refers?.let { getStringOrNull(it, "userChat") }?.let{ parseJson(it, UserChat::class.java) }
                    val session = refers?.let { getStringOrNull(it, "chatSession") }?.let{parseJson(it, Session::class.java)}
                    val message = refers?.let { getStringOrNull(it, "message") }?.let{ parseJson(it, Message::class.java) }
                    val manager = refers?.let { getStringOrNull(it, "manager") }?.let{ parseJson(it, Manager::class.java)}.apply {
                        this?.let { ManagerStore.get().managers.upsert(it) }
                    }
                    val bot = refers?.let { getStringOrNull(it, "bot") }?.let{ parseJson(it, Bot::class.java)}.apply {
                        this?.let { BotStore.get().bots.upsert(it) }
                    }

                    RxBus.post(UserSocketData(user, userChat, session, message, manager, bot))
                    UserStore.get().user.set(user)
                }
                "userChat" -> {
                    // A userChat with no refers still posts, with message, manager and bot all
                    // null.
                    val userChat = parseJson(entity, UserChat::class.java) ?: return
                    val refers = getObjectOrNull(obj, "refers")
                    val message = refers?.let { getStringOrNull(it, "message") }?.let{ parseJson(it, Message::class.java) }
                    val manager = refers?.let { getStringOrNull(it, "manager") }?.let{ parseJson(it, Manager::class.java)}?.also {
                        ManagerStore.get().managers.upsert(it)
                    }
                    val bot = refers?.let { getStringOrNull(it, "bot") }?.let{ parseJson(it, Bot::class.java)}?.also{
                        BotStore.get().bots.upsert(it)
                    }

                    // The plain `.let` is used instead of `?.let`, so upsert is called even when
                    // no channel operation was sent.
                    refers?.let { getStringOrNull(it, "channelOperation") }
                        ?.let { parseJson(it, ChannelOperation::class.java) }
                        .let { ChannelOperationStore.get().channelOperations.upsert(it) }

                    // Posted twice: alone for listeners of UserChat, then bundled with its related
                    // message, manager and bot.
                    RxBus.post(userChat)
                    RxBus.post(UserChatSocketData(userChat, message, manager, bot))

                }
                "manager" -> {
                    val manager = parseJson(entity, Manager::class.java)
                    manager?.let {
                        ManagerStore.get().managers.upsert(manager)
                        RxBus.post(manager)
                    }
                }
                "team" -> {
                    // Teams are upserted even for delete events; the action is not checked here.
                    val team = parseJson(entity, Team::class.java) ?: return
                    val refers = getObjectOrNull(obj, "refers")
                    val channelOperation = refers?.let { getStringOrNull(it, "channelOperation") }
                        ?.let { parseJson(it, ChannelOperation::class.java) }

                    TeamStore.get().teams.upsert(team)
                    ChannelOperationStore.get().channelOperations.upsert(channelOperation)
                }
                "chatSession" -> {
                    val session = parseJson(entity, Session::class.java) ?: return
                    // Sessions whose personType is not "user" are ignored entirely, including
                    // their refers.
                    if (session.personType == "user") {
                        upsertStoreFromRefers(getObjectOrNull(obj, "refers"))
                        // The boolean is true only for delete events, letting subscribers remove
                        // the session instead of updating it.
                        RxBus.post(ChatSessionBus(type == DataAction.DELETE, session))
                    }
                }
                "message" -> {
                    val message = parseJson(entity, Message::class.java) ?: return
                    upsertStoreFromRefers(getObjectOrNull(obj, "refers"))

                    // Clears the popup only when it shows this exact message. For example, popup
                    // messageId "m1" and deleted id "m1" triggers a reset, while any other id
                    // leaves the popup as is.
                    if (message.isDeleted) {
                        if (PopupStore.get().popupMessage.get()?.item?.messageId == message.id)
                            PopupStore.get().popupMessage.reset()
                    }
                    RxBus.post(message)
                }
                "channelOperation" -> {
                    val channelOperation = parseJson(entity, ChannelOperation::class.java) ?: return
                    // Delete removes by id, while create and update both go through upsert.
                    if (type == DataAction.DELETE)
                        ChannelOperationStore.get().channelOperations.removeByKey(channelOperation.id)
                    else
                        ChannelOperationStore.get().channelOperations.upsert(channelOperation)
                }
                else -> {

                }
            }

        } catch (err: Exception) {
            L.e(err.message)
        }
    }

    /**
     * Each key in refers is handled on its own, so a missing or unparseable entry skips only that
     * entity. Bots and managers are upserted into collections, while a user replaces the single
     * stored user.
     */
    private fun upsertStoreFromRefers(refers: JSONObject?) {
        if (refers == null) return
        getStringOrNull(refers, "bot")?.let {
            parseJson(it, Bot::class.java)?.let { bot -> BotStore.get().bots.upsert(bot) }
        }
        getStringOrNull(refers, "manager")?.let {
            parseJson(it, Manager::class.java)?.let { manager -> ManagerStore.get().managers.upsert(manager) }
        }
        getStringOrNull(refers, "userChat")?.let {
            parseJson(it, UserChat::class.java)
        }
        getStringOrNull(refers, "user")?.let {
            parseJson(it, User::class.java)?.let { user -> UserStore.get().user.set(user) }
        }
    }

    /**
     * Returns null for null input or any Gson failure, so callers treat malformed JSON the same as
     * an absent field.
     */
    private fun <T> parseJson(entity: String?, type: Class<T>): T? {
        if (entity == null) return null
        return try {
            ParseUtils.getCustomGson().fromJson(entity, type)
        } catch (err: Exception) {
            return null
        }
    }
}
