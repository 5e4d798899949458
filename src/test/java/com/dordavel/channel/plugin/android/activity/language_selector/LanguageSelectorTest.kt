/*
 * Starts LanguageSelectorActivity against the booted server and reads its list through the
 * adapter's currentList. rows flattens that list into strings: "-" for a Divider, the bracketed
 * label for a LanguageSetLabel, and the language code for an entry. The list updates
 * asynchronously, so every check polls with until instead of asserting once. Searches are typed
 * into the search view's inner EditText. A choice is a click on a row's view holder, after which
 * the language is read back from UserStore and from a fresh boot call.
 */
package com.dordavel.channel.plugin.android.activity.language_selector

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.BootedServer
import com.dordavel.channel.plugin.android.activity.language_selector.model.Divider
import com.dordavel.channel.plugin.android.activity.language_selector.model.LanguageEntry
import com.dordavel.channel.plugin.android.activity.language_selector.model.LanguageSetLabel
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.RequestUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The language selector against the stand-in server: groups, search, the current language and choosing one. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectorTest {

    private val server = BootedServer()

    @After
    fun tearDown() = server.close()

    /**
     * Looks up the selector's list view by its id.
     */
    private fun LanguageSelectorActivity.list(): RecyclerView = findViewById(R.id.ch_recyclerDialogBottomSheetLanguageSelector)

    private fun LanguageSelectorActivity.rows(): List<String> =
        (list().adapter as LanguageSelectorAdapter).currentList.map {
            when (it) {
                is Divider -> "-"
                is LanguageSetLabel -> "[${it.label}]"
                is LanguageEntry -> it.language.code
            }
        }

    /**
     * Types the keyword by setting the text of the EditText nested inside the search view.
     */
    private fun LanguageSelectorActivity.search(keyword: String) =
        findViewById<View>(R.id.ch_searchActivityLanguageSelector).findViewById<EditText>(R.id.ch_textFieldViewSearchKeyword).setText(keyword)

    @Test
    fun listsGroupsSearchesAndSavesTheChosenLanguage() {
        val activity = Robolectric.buildActivity(LanguageSelectorActivity::class.java).setup().get()
        val grouped = listOf(
            "[The messenger and its messages]", "en", "ja", "ko",
            "-",
            "[Message translation only]", "fr", "de", "es"
        )
        // Two groups, each a label followed by three codes, with a divider between them.
        until { activity.rows() == grouped }

        // the user's language ("en" at boot) is the checked row
        until { activity.list().findViewHolderForAdapterPosition(1) != null }
        // Positions 1 to 3 are en, ja and ko, since position 0 is the first label.
        val checks = (1..3).map {
            activity.list().findViewHolderForAdapterPosition(it)!!.itemView
                .findViewById<View>(R.id.ch_iconHolderItemLanguageEntryCheck).visibility
        }
        // Only en, the user's language at boot, shows its check icon.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), checks)

        // a keyword matches either name, ignoring case and the spaces around it, in one group
        activity.search(" KOR ")
        // The keyword is trimmed and matched without regard to case. A match yields a flat list
        // with no labels or divider.
        until { activity.rows() == listOf("ko") }
        activity.search("日本")
        // A keyword in native script also finds its language.
        until { activity.rows() == listOf("ja") }
        // a blank keyword brings the groups back
        activity.search("   ")
        until { activity.rows() == grouped }

        activity.search("kor")
        // Waits for the single row's holder as well, because the click needs a bound view.
        until { activity.rows() == listOf("ko") && activity.list().findViewHolderForAdapterPosition(0) != null }
        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until { activity.isFinishing }
        // Choosing a language finishes the activity and updates the user in UserStore.
        assertEquals("ko", UserStore.get().user.get()!!.language)
        // Booting again with the same memberId reads the user back from the server, which shows
        // the choice was saved there.
        val saved = Api.getApi().boot("stub-plugin-key", RequestUtils.form().set("memberId", "m-1").create()).toBlocking().first()
        assertEquals("ko", saved.user.language)
    }
}
