/*
 * Renders parsed message blocks in a TextMessageView and reads back each TextBlockView it built.
 * blocks wraps a JSON block list in a message and parses it with the custom Gson. rendered walks
 * the view's inner group and records each block's prefix, text and text size. From these the tests
 * check order, bullet expansion, the dropping of unknown types and the rule for the large emoji.
 */
package com.dordavel.channel.plugin.android.view.layout.message

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.util.ParseUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextMessageViewTest {

    /**
     * The views read theme attributes, so they get ChannelTheme rather than the bare application
     * context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ChannelTheme)

    private fun blocks(json: String) =
        ParseUtils.getCustomGson().fromJson("""{"id":"m1","blocks":$json}""", Message::class.java).blocks

    /** Each TextBlockView shown: its prefix (null when hidden), its text and its text size. */
    private fun rendered(view: TextMessageView): List<Triple<String?, String, Float>> {
        // Block views are children of the view's single inner group, not of the view itself.
        val inner = view.getChildAt(0) as ViewGroup
        return (0 until inner.childCount).map { inner.getChildAt(it) as TextBlockView }.map { block ->
            val prefix = block.findViewById<TextView>(R.id.ch_textBlockPrefix)
            val text = block.findViewById<TextView>(R.id.ch_textBlock)
            Triple(prefix.text.toString().takeIf { prefix.visibility == View.VISIBLE }, text.text.toString(), text.textSize)
        }
    }

    @Test
    fun textCodeAndBulletBlocksEachGetTheirOwnViewInOrder() {
        val view = TextMessageView(context)
        view.setBlocks(blocks("""[{"type":"text","value":"Hello"},
            {"type":"bullets","blocks":[{"type":"text","value":"one"},{"type":"text","value":"two"}]},
            {"type":"code","value":"x = 1"},{"type":"unknown","value":"skipped"}]"""))

        val shown = rendered(view)
        // The bullets block expands into one view per item, each with the bullet prefix. The code
        // block shows its value with no prefix, and the unknown type makes no view at all.
        assertEquals(
            listOf(null to "Hello", "• " to "one", "• " to "two", null to "x = 1"),
            shown.map { it.first to it.second }
        )
    }

    @Test
    fun onlyAMessageOfOneEmojiBlockIsShownBig() {
        val single = TextMessageView(context).apply { setBlocks(blocks("""[{"type":"text","value":"👍"}]""")) }
        val two = TextMessageView(context).apply {
            setBlocks(blocks("""[{"type":"text","value":"👍"},{"type":"text","value":"ok"}]"""))
        }

        val big = rendered(single).single().third
        val normal = rendered(two).map { it.third }
        // The lone emoji block is larger than both blocks of the two-block message, so an emoji
        // next to text is not enlarged.
        assertTrue("$big > $normal", normal.all { big > it })
        // Both blocks of the two-block message share one normal size.
        assertEquals(1, normal.distinct().size)
    }
}
