/*
 * Parses Channel objects from JSON with the SDK's custom Gson and checks what the model derives
 * from them: the ARGB colour, the text colour spec, the hard-to-see flags for light and dark
 * screens, and the name in the user's language. The localised name depends on the user held in
 * UserStore. The language test sets that user, and tearDown resets it so later tests do not read
 * it.
 */
package io.channel.plugin.android.model

import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.ParseUtils
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.isBackgroundHardToSee
import io.channel.plugin.android.model.api.isIconHardToSee
import io.channel.plugin.android.model.api.textColorSpec
import io.channel.plugin.android.model.color.ColorSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelModelTest {

    /**
     * Goes through ParseUtils' custom Gson rather than a plain one, so Channel is read the same
     * way the SDK reads it.
     */
    private fun channel(json: String): Channel = ParseUtils.getCustomGson().fromJson(json, Channel::class.java)

    @After
    fun tearDown() {
        // The user set by the language test is shared process state, so without this reset a later
        // test would read names in that user's language.
        UserStore.get().user.reset()
    }

    @Test
    fun colorsAndContrastFollowTheChannelColorAndBrightness() {
        val white = channel("""{"id":"c1","color":"#FFFFFF","brightness":0.98}""")
        // 0xFFFFFFFF is a Long literal in Kotlin, so toInt() is needed to compare it with the Int
        // colour; it wraps to -1.
        assertEquals(0xFFFFFFFF.toInt(), white.color)
        assertEquals(ColorSpec.BLACK, white.textColorSpec)
        assertTrue(white.isIconHardToSee(false) && white.isBackgroundHardToSee(false))
        assertFalse(white.isIconHardToSee(true) || white.isBackgroundHardToSee(true))

        // A colour string that cannot be parsed falls back to opaque black, 0xFF000000.toInt() =
        // -16777216, and the low brightness of 0.15 still gives white text and a white plugin
        // icon.
        val navy = channel("""{"id":"c2","color":"not a color","brightness":0.15}""")
        assertEquals(0xFF000000.toInt(), navy.color)
        assertEquals(0xFFFFFFFF.toInt(), navy.pluginIconColor)
        assertEquals(ColorSpec.WHITE, navy.textColorSpec)
        // A dark colour is hard to see as an icon on a dark screen before a filled area is.
        assertTrue(navy.isIconHardToSee(true))
        assertFalse(navy.isBackgroundHardToSee(true) || navy.isIconHardToSee(false))
    }

    @Test
    fun nameAndDescriptionFollowTheUserLanguage() {
        val channel = channel(
            """{"id":"c1","name":"Shop","description":"Hello",
               "nameDescI18nMap":{"ko":{"name":"상점"},"ja":"broken"}}"""
        )
        assertEquals("Shop", channel.name)

        // With a user whose language is ko, the name comes from the ko entry; the description
        // stays "Hello" because that entry has no description.
        UserStore.get().user.set(ParseUtils.getCustomGson().fromJson("""{"id":"u1","language":"ko"}""", User::class.java))
        assertEquals("상점", channel.name)
        assertEquals("Hello", channel.description)

        // The ja entry is a bare string rather than an object with a name, so the name falls back
        // to the plain "Shop".
        UserStore.get().user.set(ParseUtils.getCustomGson().fromJson("""{"id":"u1","language":"ja"}""", User::class.java))
        assertEquals("Shop", channel.name)
    }
}
