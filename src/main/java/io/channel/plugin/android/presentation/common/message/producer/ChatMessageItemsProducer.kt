/*
 * Merges a first full load with later socket and store updates. Chat data is kept in maps by chat
 * id, and managers and bots by person id. Every handle method stores its input and calls produce,
 * which rebuilds all items from scratch. produce builds nothing until handleResponse has set
 * hasResponse. reset clears the chat data and that flag without notifying anyone.
 */
package io.channel.plugin.android.presentation.common.message.producer

import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

/**
 * Keeps the user's chats with their sessions, last messages and the people in them, and hands
 * the whole list of chat items, the most recent first, to onItemsChange after each change. Until
 * a response has come in since the last reset it keeps changes and hands on nothing.
 */
internal class ChatMessageItemsProducer(
    private val onItemsChange: (List<ChatMessageContentItem>) -> Unit,
) {
    /**
     * A LinkedHashMap keeps first-insertion order. Because the sort is stable, that order decides
     * where items with equal updatedAt land.
     */
    private val userChats = LinkedHashMap<String, UserChat>()
    /**
     * Keyed by chat id: one session per chat, which supplies its badge.
     */
    private val sessions = HashMap<String, Session>()
    /**
     * Keyed by chat id, not message id, so it holds only each chat's newest message.
     */
    private val messages = HashMap<String, Message>()
    /**
     * Managers and bots are never removed here, not even by reset.
     */
    private val managers = HashMap<String, Manager>()
    private val bots = HashMap<String, Bot>()
    private var channel: Channel? = null
    /**
     * Resolved against bots at every build, so it only takes effect once that bot is stored.
     */
    private var defaultBotId: String? = null
    /**
     * Set by handleResponse and cleared by reset; while it is false, produce hands on nothing.
     */
    private var hasResponse = false

    fun handleDefaultBotId(botId: String?) {
        defaultBotId = botId
        produce()
    }

    fun handleUserChatSocketData(userChat: UserChat, message: Message?, manager: Manager?, bot: Bot?) {
        putUserChat(userChat)
        putRefers(message, manager, bot)
        produce()
    }

    /**
     * The session is stored under its own chatId, not under userChat's id.
     */
    fun handleUserSocketData(userChat: UserChat, session: Session?, message: Message?, manager: Manager?, bot: Bot?) {
        putUserChat(userChat)
        session?.let { sessions[it.chatId] = it }
        putRefers(message, manager, bot)
        produce()
    }

    fun handleSession(chatId: String, session: Session?) {
        // A null session drops the chat's badge on the next build.
        if (session == null) sessions.remove(chatId) else sessions[chatId] = session
        produce()
    }

    fun handleMessage(message: Message) {
        putMessage(message)
        produce()
    }

    fun handleManager(manager: Manager) {
        managers[manager.id] = manager
        produce()
    }

    fun handleBot(bot: Bot) {
        bots[bot.id] = bot
        produce()
    }

    fun handleChannel(channel: Channel) {
        this.channel = channel
        produce()
    }

    /**
     * Merges rather than replaces. Entries already kept, such as socket data that arrived before
     * the load, stay unless the version and time rules below let the response entries replace
     * them.
     */
    fun handleResponse(
        userChats: List<UserChat>,
        sessions: List<Session>,
        messages: List<Message>,
        managers: List<Manager>,
        bots: List<Bot>,
    ) {
        userChats.forEach { putUserChat(it) }
        sessions.forEach { this.sessions[it.chatId] = it }
        messages.forEach { putMessage(it) }
        managers.forEach { this.managers[it.id] = it }
        bots.forEach { this.bots[it.id] = it }
        hasResponse = true
        produce()
    }

    /**
     * Managers and bots stay; only the chat's own entries go.
     */
    fun handleUserChatDelete(chatId: String) {
        userChats.remove(chatId)
        sessions.remove(chatId)
        messages.remove(chatId)
        produce()
    }

    /**
     * Does not call produce, so the last list stands until the next handleResponse. Socket updates
     * arriving in between are stored but not handed on.
     */
    fun reset() {
        userChats.clear()
        sessions.clear()
        messages.clear()
        hasResponse = false
    }

    /**
     * An older version of a chat than the one kept is dropped.
     */
    private fun putUserChat(userChat: UserChat) {
        val kept = userChats[userChat.id]
        // Equal versions replace: a kept version 3 is replaced by a new 3 or 4, but kept against a
        // 2.
        if (kept == null || kept.version <= userChat.version) {
            userChats[userChat.id] = userChat
        }
    }

    /**
     * Only the last message of each chat is kept; an update of that message replaces it.
     */
    private fun putMessage(message: Message) {
        val kept = messages[message.chatId]
        // e.g. with the kept message at createdAt 2000, a new one at 1500 is dropped unless it has
        // the kept id, while one at 2000 or later replaces it.
        if (kept == null || kept.id == message.id || kept.createdAt <= message.createdAt) {
            messages[message.chatId] = message
        }
    }

    private fun putRefers(message: Message?, manager: Manager?, bot: Bot?) {
        message?.let { putMessage(it) }
        manager?.let { managers[it.id] = it }
        bot?.let { bots[it.id] = it }
    }

    private fun produce() {
        if (!hasResponse) return
        // Every item is rebuilt on each change, then the list is sorted newest first by updatedAt.
        onItemsChange(userChats.values.map { createItem(it) }.sortedByDescending { it.updatedAt })
    }

    private fun createItem(userChat: UserChat): ChatMessageContentItem {
        val message = messages[userChat.id]
        val profile = getProfile(userChat, message)
        val session = sessions[userChat.id]
        // timestamp falls back to the chat's updatedAt when no message is kept. updatedAt is the
        // later of the two, e.g. chat 1000 and message 1500 give 1500. The badge is null when
        // alert and unread are both 0.
        return ChatMessageContentItem(
            chatId = userChat.id,
            messageId = message?.id,
            avatarUrl = profile?.avatarUrl,
            name = profile?.name,
            timestamp = message?.createdAt ?: userChat.updatedAt,
            plainText = message?.plainText,
            blocks = message?.blocks,
            files = message?.files,
            webPage = message?.webPage,
            buttons = message?.buttons,
            isAi = (profile as? Bot)?.isAi == true,
            updatedAt = maxOf(userChat.updatedAt, message?.createdAt ?: 0L),
            badgeItem = session
                ?.takeIf { it.alert > 0 || it.unread > 0 }
                ?.let { ChatMessageContentItem.BadgeItem(it.alert, it.unread) },
        )
    }

    /**
     * The author of the last message, or for a chat whose last word is the user's, its assignee or
     * bot; an unknown bot, or a chat with neither, gets the default bot; the rest, and a manager
     * shown as the channel, get the channel.
     */
    private fun getProfile(userChat: UserChat, message: Message?): ProfileEntity? {
        // Looked up in bots, so a default bot id with no stored bot gives null.
        val defaultBot = defaultBotId?.let { bots[it] }
        // A missing manager, or one shown as the channel, gives null and falls through to the
        // channel. With no channel set, ChannelStore's current channel state is used.
        return when (message?.personType) {
            "manager" -> managers[message.personId]
                ?.takeUnless { it.displayAsChannel == true || message.displayAsChannel }
            "bot" -> bots[message.personId] ?: defaultBot
            else -> userChat.assigneeId?.let { managers[it] } ?: userChat.handling?.bot ?: defaultBot
        } ?: channel ?: ChannelStore.get().channelState.get()
    }
}
