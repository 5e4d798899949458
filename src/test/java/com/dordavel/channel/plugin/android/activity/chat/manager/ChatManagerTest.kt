/*
 * Runs the chat manager against a stub server booted for each test, with a fresh chat made in
 * setUp. A shared listener logs each upsert with the item's state and each removal as strings, and
 * collects the messages the server confirms, so the tests can compare the whole order of events.
 * Each test waits with until for the asynchronous results, then checks the unsent rows, the logged
 * events and what the server holds.
 */
package com.dordavel.channel.plugin.android.activity.chat.manager

import android.net.Uri
import com.dordavel.channel.plugin.android.activity.BootedServer
import com.dordavel.channel.plugin.android.activity.newChat
import com.dordavel.channel.plugin.android.activity.until
import org.robolectric.RuntimeEnvironment
import com.dordavel.channel.plugin.android.activity.chat.listener.chatmanager.OnMessageSendStateChangeListener
import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem
import com.dordavel.channel.plugin.android.enumerate.SendingState
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.ContextHolder
import com.dordavel.channel.plugin.android.model.rest.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.ServerSocket

/** A chat's send queue against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ChatManagerTest {

    private lateinit var booted: BootedServer
    private lateinit var chatId: String
    private val events = mutableListOf<String>()
    private val sent = mutableListOf<Message>()

    private val listener = object : OnMessageSendStateChangeListener {
        override fun onMessageItemUpsert(item: MessageItem) {
            events.add("upsert ${(item as com.dordavel.channel.plugin.android.activity.chat.model.SendItem).state}")
        }

        override fun onMessageItemRemove(item: MessageItem) {
            events.add("remove")
        }

        override fun onMessageSendSuccess(message: Message) {
            sent.add(message)
        }
    }

    @Before
    fun setUp() {
        // The manager reads files through the context held here, so it is set before any upload.
        ContextHolder.set(RuntimeEnvironment.getApplication())
        booted = BootedServer()
        chatId = newChat()
    }

    @After
    fun tearDown() = booted.close()

    /** What the user's own messages on the server say (the bot answers a chat's first one). */
    private fun serverTexts(): List<String?> =
        Api.getApi().getMessages(chatId, null, 30, "ASC").toBlocking().first().messages
            .filter { it.personType == "user" }.map { it.plainText }

    @Test
    fun failedTextStaysUnsentUntilResentOrRemoved() {
        val manager = ChatManager.get(chatId)
        manager.attachListener(listener)
        // No server answers there: the send fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(Api.PROPERTY_API_ENDPOINT, "http://localhost:$closedPort/")
        val text = SendTextItem(chatId, null, "Hello", null)
        manager.sendMessage(text)
        until { text.state == SendingState.FAIL }
        // The row first shows as SENDING and then turns FAIL; there is no removal, so the text
        // stays queued.
        assertEquals(listOf("upsert SENDING", "upsert FAIL"), events)
        assertEquals(listOf(text), manager.unsentItems)

        // Back to the stub server so the resend succeeds.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, booted.server.url)
        manager.resend(text)
        until { sent.isNotEmpty() }
        // Resend shows the row as SENDING again, and the success removes it.
        assertEquals(listOf("upsert SENDING", "upsert FAIL", "upsert SENDING", "remove"), events)
        // The server's message carries the request id of the queued item, which ties the two
        // together.
        assertEquals(text.requestId, sent.single().requestId)
        assertTrue(manager.unsentItems.isEmpty())
        assertEquals(listOf("Hello"), serverTexts())

        // The server refuses a blank text; removing the failed item drops it from the queue.
        val blank = SendTextItem(chatId, null, "   ", null)
        manager.sendMessage(blank)
        until { blank.state == SendingState.FAIL }
        manager.remove(blank)
        assertEquals("remove", events.last())
        assertTrue(manager.unsentItems.isEmpty())
        manager.detachListener(listener)
    }

    @Test
    fun filesUploadOneAtATimeWithTheirCountAndProgressAndTheRunningOneCanBeCancelled() {
        val manager = ChatManager.get(chatId)
        manager.attachListener(listener)
        val counts = mutableListOf<String>()
        val progress = mutableListOf<Int>()
        // Both observables replay their current value on subscribe, hence the drop(1) below.
        manager.uploadCountProgressObservable.subscribe { counts.add("${it.currentIndex}/${it.totalCount}") }
        manager.uploadProgressObservable.subscribe { progress.add(it) }
        val files = listOf("a.txt", "b.txt", "c.txt").map { name ->
            val file = File.createTempFile("upload", name).apply { writeText("x".repeat(200_000)) }
            // Each file holds 200,000 bytes, enough for many progress steps.
            SendFileItem(chatId, null, 0, Uri.fromFile(file), name, file.length())
        }
        manager.sendMessages(files)
        // Only the file being uploaded is a row; cancelling it drops it and the next one starts.
        assertEquals(listOf(files[0]), manager.unsentItems)
        manager.cancelRecentSendingFile()
        // Cancelling frees the slot, and next starts b.txt at once.
        assertEquals(listOf(files[1]), manager.unsentItems)
        until { sent.size == 2 }
        // the first count is the one the chat had before
        assertEquals(listOf("1/3", "2/3", "3/3"), counts.drop(1).distinct())
        // The last percentage is 100, from the end of c.txt's body.
        assertEquals(100, progress.last())
        assertEquals(listOf("b.txt", "c.txt"), sent.map { it.files.single().name })
        // The two file messages carry no plain text, so both user messages read null.
        assertEquals(listOf(null, null), serverTexts())
        assertTrue(manager.unsentItems.isEmpty())
        manager.detachListener(listener)
    }
}
