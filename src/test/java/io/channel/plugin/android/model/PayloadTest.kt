/*
 * Checks how the custom Gson picks a subtype from a discriminator field: Action by type, WamEvent
 * by name, a Message's form by type, and lounge media by type. Each payload treats an unknown
 * discriminator differently. Action throws JsonParseException, WamEvent becomes WamEvent.Unknown
 * holding the name, a form input maps to FormGroupType.UNKNOWN, and unknown lounge media leaves a
 * null entry. An Action is also written to and read back from an Android Parcel, which needs the
 * Robolectric runner.
 */
package io.channel.plugin.android.model

import android.os.Parcel
import com.dordavel.channel.plugin.android.model.repo.LoungeMediaRepo
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.media.instagram.Instagram
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.google.gson.JsonParseException
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.FollowUpForm
import io.channel.plugin.android.model.enumerate.FormGroupType
import io.channel.plugin.android.model.web_view.WamEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayloadTest {

    private val gson = ParseUtils.getCustomGson()

    @Test
    fun actionsAreReadByTypeAndSurviveAParcel() {
        val wam = gson.fromJson(
            """{"type":"wam","attributes":{"appId":"a1","name":"order","wamArgs":{"orderId":"o7"}}}""",
            Action::class.java
        )
        // The nested wamArgs object is read as a string map, and the subtypes compare by value, so
        // the whole parsed action can be checked against one expected instance.
        assertEquals(Action.Wam(Action.Wam.Attributes("a1", "order", mapOf("orderId" to "o7"))), wam)
        assertEquals("web", gson.fromJson("""{"type":"web","attributes":{"url":"https://x"}}""", Action::class.java).type)

        val parcel = Parcel.obtain()
        parcel.writeParcelable(wam, 0)
        // The read must start at position zero; otherwise readParcelable would start after the
        // data just written.
        parcel.setDataPosition(0)
        assertEquals(wam, parcel.readParcelable<Action>(Action::class.java.classLoader))
        parcel.recycle()

        // The throw sits inside the try, but AssertionError is not a JsonParseException, so it
        // escapes the catch and fails the test whenever parsing succeeds.
        try {
            gson.fromJson("""{"type":"call","attributes":{}}""", Action::class.java)
            throw AssertionError("an unknown action type must not parse")
        } catch (expected: JsonParseException) {
        }
    }

    @Test
    fun wamEventsAreReadByName() {
        val close = gson.fromJson(
            """{"name":"close","wamId":"w1","attributes":{"wamEvent":{"name":"callCommand","attributes":{"appId":"a1","name":"next"}}}}""",
            WamEvent::class.java
        ) as WamEvent.Close
        assertEquals("w1", close.wamId)
        assertEquals("next", close.attributes.wamEvent?.attributes?.name)
        // A name with no known subtype still parses, and WamEvent.Unknown keeps the name.
        assertEquals(WamEvent.Unknown("ping"), gson.fromJson("""{"name":"ping"}""", WamEvent::class.java))
    }

    @Test
    fun aMessageFormIsReadByTypeAndSubmittableOnlyWithItsRequiredValues() {
        val message = gson.fromJson(
            """{"id":"m1","chatId":"c1","form":{"type":"followUp","contactCount":2,"inputs":[
                 {"key":"name","type":"text","required":false},
                 {"key":"mobileNumber","type":"mobileNumber","required":true},
                 {"key":"x","type":"signature"}]}}""",
            Message::class.java
        )
        val form = message.form as FollowUpForm
        assertEquals(2, form.contactCount)
        assertEquals(
            listOf(FormGroupType.TEXT, FormGroupType.MOBILE_NUMBER, FormGroupType.UNKNOWN),
            form.inputs.map { it.formGroupType }
        )
        // canSubmit takes values keyed by input index, not by key. Index 1 is the only required
        // input, and a value that is only a space does not count, so the form cannot submit even
        // though index 0 is filled.
        assertFalse(form.canSubmit(mapOf(0 to "Kim", 1 to " ")))
        // Optional inputs may be missing from the map entirely.
        assertTrue(form.canSubmit(mapOf(1 to "+821012345678")))
    }

    @Test
    fun loungeMediaOfAnUnknownKindIsLeftOut() {
        val repo = gson.fromJson(
            """{"loungeMedia":[{"type":"instagram","username":"shop"},{"type":"tiktok"}]}""",
            LoungeMediaRepo::class.java
        )
        assertEquals("shop", (repo.loungeMedia[0] as Instagram).username)
        // The unknown kind keeps its slot in the list as null, so later items do not shift.
        assertNull(repo.loungeMedia[1])
    }
}
