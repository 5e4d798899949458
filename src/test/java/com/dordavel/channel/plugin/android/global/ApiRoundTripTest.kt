package com.dordavel.channel.plugin.android.global

import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.util.RequestUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ApiRoundTripTest {

    @Test
    fun aSentMessageIsListedBack() {
        val server = StubServer.start(0)
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url)
        try {
            val api = Api.getApi()
            val boot = api.boot("stub-plugin-key", RequestUtils.form().set("memberId", "m-1").create()).toBlocking().single()
            GlobalStore.get().jwt.set(boot.jwt)
            val chatId = api.createUserChat(null, RequestUtils.form().create()).toBlocking().single().chat.id

            val body = RequestUtils.form().set("requestId", "r-1").set("plainText", "Hello").create()
            val sent = api.sendMessage(chatId, null, body).toBlocking().single().message
            val listed = api.getMessages(chatId, null, 30, "DESC").toBlocking().single().messages

            assertEquals("Hello", listed.single { it.id == sent.id }.plainText)
        } finally {
            System.clearProperty(Api.PROPERTY_API_ENDPOINT)
            server.stop()
        }
    }
}
