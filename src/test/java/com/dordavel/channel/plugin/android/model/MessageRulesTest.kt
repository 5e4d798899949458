/*
 * Parses Message and repository JSON with the project's custom Gson and checks two model rules.
 * The first is which block lists count as a giant emoji. The second is which copy of a chat
 * LoungeBundleState.Idle.newInstance keeps when the chat list and a single chat disagree.
 */
package com.dordavel.channel.plugin.android.model

import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.model.repo.LoungeRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.util.ParseUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageRulesTest {

    private val gson = ParseUtils.getCustomGson()

    /**
     * Builds a message with only an id and the given blocks.
     */
    private fun message(blocks: String) = gson.fromJson("""{"id":"m1","blocks":$blocks}""", Message::class.java)

    @Test
    fun onlyASingleTextBlockOfEmojiIsAGiantEmoji() {
        // Emoji separated by a space, one with a skin-tone modifier, still count as a giant emoji.
        assertTrue(message("""[{"type":"text","value":"😀 👍🏽"}]""").hasGiantEmoji())
        // An emoji with a variation selector also counts.
        assertTrue(message("""[{"type":"text","value":"❤️"}]""").hasGiantEmoji())
        // Any ordinary text alongside an emoji rules it out.
        assertFalse(message("""[{"type":"text","value":"hi 😀"}]""").hasGiantEmoji())
        // Two text blocks fail even when each holds only an emoji.
        assertFalse(message("""[{"type":"text","value":"😀"},{"type":"text","value":"😀"}]""").hasGiantEmoji())
        // A single block that is not a text block does not count.
        assertFalse(message("""[{"type":"code","value":"😀"}]""").hasGiantEmoji())
    }

    @Test
    fun theLoungeBundleKeepsTheListCopyOfEachChat() {
        val list = gson.fromJson(
            """{"userChats":[{"id":"a","version":1},{"id":"b","version":1}],"bots":[{"id":"bot1"}]}""",
            UserChatsRepo::class.java
        )
        // The single repo has chat b at version 9, against version 1 in the list.
        val single = gson.fromJson("""{"userChat":{"id":"b","version":9},"bot":{"id":"bot1"}}""", UserChatRepo::class.java)
        val lounge = gson.fromJson("""{"loungeMediaTypes":["instagram"]}""", LoungeRepo::class.java)

        val idle = LoungeBundleState.Idle.newInstance(lounge, list, single)

        // Idle keeps the list's copy of b, at version 1, and the list's order.
        assertEquals(listOf("a" to 1L, "b" to 1L), idle.userChats.map { it.id to it.version })
        assertEquals(1, idle.bots.size)
        assertEquals(listOf("instagram"), idle.loungeMediaTypes)
        // A field absent from the JSON comes back as an empty list.
        assertTrue(idle.appWidgetInstallations.isEmpty())
    }
}
