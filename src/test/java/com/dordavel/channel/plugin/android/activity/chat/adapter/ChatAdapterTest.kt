/*
 * Checks how ChatAdapter merges items, with no screen involved. Messages are parsed from JSON with
 * Gson, and every listener the adapter takes is a proxy that returns null for each call. The
 * single test sets a page along with a session and a sending item, then adds a placeholder and
 * checks the item types in order. It then checks the three results of updateMessage. Finally it
 * checks that a server message carrying a sending item's requestId takes that item's place.
 */
package com.dordavel.channel.plugin.android.activity.chat.adapter

import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.ChatPlaceholderItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem
import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.google.gson.Gson
import io.channel.plugin.android.feature.chat.enumerate.MessageItemUpdateResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** How the chat list merges pages, unsent items and live messages. */
@RunWith(RobolectricTestRunner::class)
class ChatAdapterTest {

    /**
     * requestId is written as a JSON string when given and as null otherwise. chatId and personId
     * are always c and p.
     */
    private fun message(id: String, personType: String, createdAt: Long, requestId: String? = null): Message =
        Gson().fromJson(
            """{"id":"$id","chatId":"c","personType":"$personType","personId":"p","createdAt":$createdAt,"requestId":${requestId?.let { "\"$it\"" }}}""",
            Message::class.java,
        )

    /** A listener that does nothing. */
    private inline fun <reified T> noActions(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun listKeepsOrderAndMergesLiveMessages() {
        // Five no-op listeners, their types inferred from the constructor's parameters.
        val adapter = ChatAdapter(noActions(), noActions(), noActions(), noActions(), noActions())
        val sending = SendTextItem("c", null, "hi", null)
        val session = Gson().fromJson("""{"chatId":"c","readAt":1500}""", Session::class.java)
        // A page arrives newest first; the manager's message after readAt is unread.
        adapter.setMessages(listOf(message("3", "manager", 2000), message("1", "user", 1000)), listOf(sending), session, "1")
        // The placeholder ends up first in the list, as the expected types show.
        adapter.addMessageItem(ChatPlaceholderItem())
        fun types() = (0 until adapter.itemCount).map { adapter.getItem(it)!!.type }
        // Oldest first: user message 1 at 1000, then the unread divider, because manager message 3
        // at 2000 comes after readAt 1500. After message 3 come the sending item and, last, the
        // typing row.
        assertEquals(
            listOf(MessageType.PLACEHOLDER, MessageType.USER, MessageType.UNREAD_DIVIDER, MessageType.HOST, MessageType.SENDING_TEXT, MessageType.TYPING),
            types(),
        )

        // Message 3 has the same id, so it is updated in place. Message 4 has createdAt 3000,
        // later than every listed message, so it counts as newest.
        assertEquals(MessageItemUpdateResult.UPDATED, adapter.updateMessage(message("3", "manager", 2000)))
        assertEquals(MessageItemUpdateResult.NEWEST, adapter.updateMessage(message("4", "manager", 3000)))
        // Older than the oldest listed while older pages exist: it belongs to a page not loaded.
        assertEquals(MessageItemUpdateResult.NONE, adapter.updateMessage(message("0", "manager", 500)))

        // The server's message of a sent text takes its place.
        adapter.addMessage(message("5", "user", 4000, sending.requestId))
        // The list keeps six rows, so updateMessage only reported message 4 and did not add it.
        // The SENDING_TEXT item has turned into a USER row in the same place.
        assertEquals(
            listOf(MessageType.PLACEHOLDER, MessageType.USER, MessageType.UNREAD_DIVIDER, MessageType.HOST, MessageType.USER, MessageType.TYPING),
            types(),
        )
        // Index 4 now holds the server's message 5, where the sending item was.
        assertEquals("5", (adapter.getItem(4) as ChatMessageItem).message.id)
    }
}
