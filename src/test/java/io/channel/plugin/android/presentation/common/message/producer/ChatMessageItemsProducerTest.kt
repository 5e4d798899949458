/*
 * Drives one ChatMessageItemsProducer through a sequence of calls and checks the list it hands to
 * its callback, which is kept in items. Chats, sessions, messages, managers and bots arrive
 * together in handleResponse. Before the first response, and after reset, updates are held back
 * and nothing reaches the callback. After a response, socket data, single messages, session
 * changes and deletions each push a new list ordered by latest activity, with names and the AI
 * flag taken from the managers and bots of the response.
 */
package io.channel.plugin.android.presentation.common.message.producer

import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.google.gson.Gson
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem.BadgeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The lounge's list of chats as the producer builds it from responses and live changes. */
class ChatMessageItemsProducerTest {

    private var items: List<ChatMessageContentItem>? = null
    /**
     * The callback replaces items on every update, so each assertion reads the latest list
     * produced.
     */
    private val producer = ChatMessageItemsProducer { items = it }
    /**
     * A plain Gson reads these flat JSON models here, not the SDK's custom one.
     */
    private val gson = Gson()

    private fun chat(id: String, version: Long, updatedAt: Long, assigneeId: String? = null) =
        gson.fromJson("""{"id":"$id","version":$version,"updatedAt":$updatedAt,"assigneeId":${assigneeId?.let { "\"$it\"" }}}""", UserChat::class.java)

    private fun message(id: String, chatId: String, createdAt: Long, text: String, personType: String = "user", personId: String = "u") =
        gson.fromJson("""{"id":"$id","chatId":"$chatId","createdAt":$createdAt,"plainText":"$text","personType":"$personType","personId":"$personId"}""", Message::class.java)

    private fun session(chatId: String, alert: Int, unread: Int) =
        gson.fromJson("""{"id":"s-$chatId","chatId":"$chatId","alert":$alert,"unread":$unread}""", Session::class.java)

    private val manager = gson.fromJson("""{"id":"11","name":"Alex Kim"}""", Manager::class.java)
    private val bot = gson.fromJson("""{"id":"21","name":"Support Bot","ai":true}""", Bot::class.java)

    @Test
    fun listsChatsMostRecentFirstWithTheirLastMessageAuthorAndBadge() {
        // The default bot id is set before any response; chat b's last message is from bot 21.
        producer.handleDefaultBotId("21")
        producer.handleMessage(message("m0", "a", 1, "early"))
        assertNull("nothing is handed on before a response", items)

        producer.handleResponse(
            userChats = listOf(chat("a", 1, 100, assigneeId = "11"), chat("b", 1, 200)),
            sessions = listOf(session("a", 2, 3), session("b", 0, 1)),
            messages = listOf(message("m1", "a", 300, "hello from a"), message("m2", "b", 150, "hi", "bot", "21")),
            managers = listOf(manager),
            bots = listOf(bot),
        )
        // Chat a comes first although its updatedAt of 100 is older than b's 200, because its
        // message at 300 is newer than b's at 150; a.updatedAt then reads 300.
        assertEquals(listOf("a", "b"), items!!.map { it.chatId })
        val a = items!![0]
        assertEquals("hello from a", a.plainText)
        assertEquals("Alex Kim", a.name)
        assertEquals(300L, a.updatedAt)
        // The badge takes the session's alert and unread, 2 and 3 for chat a.
        assertEquals(BadgeItem(2, 3), a.badgeItem)
        assertEquals("Support Bot", items!![1].name)
        assertEquals(true, items!![1].isAi)

        // an older version of a chat and an older message change nothing; a newer message moves its chat up
        producer.handleUserChatSocketData(chat("b", 0, 999), message("m3", "a", 10, "old"), null, null)
        assertEquals("hello from a", items!!.first { it.chatId == "a" }.plainText)
        producer.handleMessage(message("m4", "b", 400, "newest"))
        // m4 at 400 is newer than a's 300, so b moves to the top.
        assertEquals(listOf("b", "a"), items!!.map { it.chatId })

        // A null session clears that chat's badge.
        producer.handleSession("a", null)
        assertNull(items!!.first { it.chatId == "a" }.badgeItem)
        producer.handleUserChatDelete("b")
        assertEquals(listOf("a"), items!!.map { it.chatId })

        items = null
        // items is set to null first, so the assertion below can tell whether the producer still
        // hands anything on after reset.
        producer.reset()
        producer.handleMessage(message("m5", "a", 500, "after reset"))
        assertNull("a reset waits for the next response", items)
    }
}
