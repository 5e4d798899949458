/*
 * Checks that an HTTP error answer from a local MockWebServer reaches callers as a readable
 * exception. The first field error's message becomes the exception message, and the status and
 * field errors stay reachable on the RetrofitException. setUp starts the server and points Api at
 * it through a system property before any request is made. tearDown clears the property before
 * shutting the server down, so the next test does not inherit this server's address.
 */
package com.dordavel.channel.plugin.android.network

import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.open.exception.ChannelException
import com.dordavel.channel.plugin.android.open.model.UserData
import com.dordavel.channel.plugin.android.util.RequestUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitExceptionTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before any request, so the calls below go to this server.
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(Api.PROPERTY_API_ENDPOINT)
        server.shutdown()
    }

    @Test
    fun updateUserGivesTheCallbackTheServersErrorMessage() {
        // The single queued 422 answers the only request the test makes; its body carries one
        // error whose message the callback should receive.
        server.enqueue(MockResponse().setResponseCode(422)
            .setBody("""{"errors":[{"path":"unsubscribeEmail","message":"unsubscribeEmail must be a boolean"}]}"""))
        var error: ChannelException? = null

        UserAction.updateUser(UserData.Builder().setUnsubscribeEmail(true).build()) { e, _ -> error = e }
        // The callback fires asynchronously, so the test polls until it has run before asserting.
        until { error != null }

        assertEquals("unsubscribeEmail must be a boolean", error?.message)
        // takeRequest returns the recorded request, which shows updateUser sent a PATCH to /user.
        assertEquals("PATCH /user HTTP/1.1", server.takeRequest().requestLine)
    }

    @Test
    fun a422AnswerGivesItsStatusAndTheFieldErrors() {
        server.enqueue(MockResponse().setResponseCode(422)
            .setBody("""{"errors":[{"path":"inputs[1].value","message":"required"}]}"""))
        var error: RetrofitException? = null

        // onError is attached before call() starts the request; the server answers 422 whatever
        // the form holds.
        Api.submitForm("chat1", "message1", RequestUtils.form().set("inputs", listOf<Any>()).create())
            .onError { error = it }
            .call()
        until { error != null }

        assertEquals(HttpStatus.UNPROCESSABLE_ENTITY, error?.httpStatus)
        // errors is a list, and single() also asserts that exactly one field error came back.
        assertEquals("inputs[1].value", error?.response?.errors?.single()?.path)
        assertEquals("required", error?.message)
    }
}
