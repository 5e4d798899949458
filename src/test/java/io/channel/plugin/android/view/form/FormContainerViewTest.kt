/*
 * Binds forms parsed with the custom Gson into a FormContainerView inside a themed Robolectric
 * activity, works its inputs, and reads back the callbacks it sends. Every listener call is
 * recorded in calls as a name and value pair. setForm takes the message id, the form, current
 * values keyed by input index, errors keyed by index, a FormState and a flag, and groups lists the
 * input views in form order. The tests cover editing and submit, server errors, completed forms,
 * the CSAT rating row and mobile number formatting. tearDown resets the country and settings
 * stores that the mobile test fills.
 */
package io.channel.plugin.android.view.form

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.all
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnFormContentActionListener
import com.dordavel.channel.plugin.android.model.rest.Country
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.CountryStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.ParseUtils
import io.channel.plugin.android.extension.getChildren
import io.channel.plugin.android.feature.chat.enumerate.FormState
import io.channel.plugin.android.model.entity.Form
import io.channel.plugin.android.view.form.custom.CountryCodeView
import io.channel.plugin.android.view.form.dialog.CountryCodeAdapter
import io.channel.plugin.android.view.form.group.FormGroup
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A form of a bot message as the chat row shows it: its inputs by kind, the values and the submit,
 * the server's errors, the completed answers, the CSAT rating and the mobile number.
 */
@RunWith(RobolectricTestRunner::class)
class FormContainerViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.ChannelTheme) }
    private val view = FormContainerView(activity).also { activity.setContentView(it) }
    private val gson = ParseUtils.getCustomGson()
    private val calls = mutableListOf<Pair<String, Any?>>()

    init {
        view.listener = object : OnFormContentActionListener {
            // toMap copies the values, so a later change made by the view cannot alter what was
            // recorded.
            override fun onFormValuesChange(messageId: String, values: Map<Int, Any>) { calls += "values" to values.toMap() }
            override fun onSubmitForm(messageId: String, form: Form) { calls += "submit" to messageId }
            override fun onRetryForm(messageId: String) { calls += "retry" to messageId }
            override fun onFormErrorReset(messageId: String, fieldIndex: Int) { calls += "reset" to fieldIndex }
        }
    }

    /**
     * Nine inputs, one per kind; only Name is required, and signature has no group of its own
     * here.
     */
    private val form = form("""
        {"key":"name","type":"text","label":"Name","required":true},
        {"key":"age","type":"number","label":"Age","dataType":"number"},
        {"key":"email","type":"email","label":"Email"},
        {"key":"phone","type":"mobileNumber","label":"Phone"},
        {"key":"agree","type":"boolean","label":"Agree","dataType":"boolean"},
        {"key":"size","type":"singleSelect","label":"Size","options":["S","M"]},
        {"key":"tags","type":"checkbox","label":"Tags","dataType":"list","options":["a","b"]},
        {"key":"day","type":"date","label":"Day","dataType":"datetime"},
        {"key":"sign","type":"signature","label":"Sign"}""")

    /**
     * extra is spliced in after the inputs array to add top-level fields such as canRetry.
     */
    private fun form(inputs: String, extra: String = ""): Form = gson.fromJson("""{"inputs":[$inputs]$extra}""", Form::class.java)

    /**
     * Every child of the groups layout is cast to FormGroup, so a child of any other type fails
     * here.
     */
    private val groups get() = view.findViewById<ViewGroup>(R.id.ch_layoutFormContainerGroups).getChildren().map { it as FormGroup }
    private val submit get() = view.findViewById<View>(R.id.ch_buttonFormContainerSubmit)
    private fun FormGroup.field() = findViewById<EditText>(R.id.ch_editTextField)
    /**
     * Only VISIBLE texts count, so hidden labels and errors are left out.
     */
    private fun FormGroup.texts() = all(TextView::class.java).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @After
    fun tearDown() {
        CountryStore.get().reset()
        SettingsStore.get().reset()
    }

    @Test
    fun aFormShowsItsInputsByKindAndIsSubmittedOnceTheRequiredOnesHaveValues() {
        view.setForm("m1", form, null, null, FormState.EDITING, false)

        assertEquals(listOf("TextFormGroup", "NumberFormGroup", "EmailFormGroup", "MobileNumberFormGroup", "BooleanFormGroup",
            "SingleSelectFormGroup", "CheckBoxFormGroup", "DateFormGroup", "UnknownFormGroup"), groups.map { it.javaClass.simpleName })
        // The required input's label ends with an asterisk.
        assertEquals("Name *", groups[0].texts().first())
        // Disabled at first because the required Name has no value.
        assertFalse(submit.isEnabled)

        groups[0].field().setText("Kim")
        groups[1].field().setText("12")
        // The click goes to the parent of the radio text, which is the clickable row of the
        // boolean input.
        groups[4].findViewById<View>(R.id.ch_textRadioButton).let { (it.parent as View).performClick() }
        // Both checkbox options are clicked, giving the list a, b.
        groups[6].all(View::class.java).filter { it.id == R.id.ch_textRadioButton }.forEach { (it.parent as View).performClick() }
        groups[5].findViewById<View>(R.id.ch_layoutTextFieldClickWrapper).performClick()
        // A view holder is created and bound by hand at position 1, which is option M, and its
        // click picks that value.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.ch_recyclerSelectFormBottomSheet).adapter!!
            .let { options -> options.createViewHolder(view, 0).also { options.bindViewHolder(it, 1) }.itemView.performClick() }
        assertEquals("M", groups[5].field().text.toString())

        assertTrue(submit.isEnabled)
        // the empty mobile number reports no value as the form is filled
        assertEquals("values" to mapOf(0 to "Kim", 1 to 12L, 3 to null, 4 to true, 6 to listOf("a", "b"), 5 to "M"), calls.last())
        submit.performClick()
        // Submit reports only the message id.
        assertEquals("submit" to "m1", calls.last())
    }

    @Test
    fun theServersErrorsShowUnderTheirInputsUntilEdited() {
        // Age starts with the server's error and the invalid text twelve.
        view.setForm("m1", form, mapOf(0 to "Kim", 1 to "twelve"), mapOf(1 to "Not a number"), FormState.EDITING, true)

        // The field's own text, twelve, is filtered out so only the label and the error remain.
        assertEquals(listOf("Age", "Not a number"), groups[1].texts().filter { it != "twelve" })
        assertTrue(groups[1].field().hasFocus())

        // Editing the field hides its error, and the view reports reset for index 1 before the new
        // values.
        groups[1].field().setText("12")
        assertFalse("Not a number" in groups[1].texts())
        // The values hold only name, age as 12L, and the empty phone as null.
        assertEquals(listOf("reset" to 1, "values" to mapOf(0 to "Kim", 1 to 12L, 3 to null)), calls.takeLast(2))
    }

    @Test
    fun aCompletedFormShowsItsAnswersReadOnlyAndCanBeEditedAgain() {
        val answered = form("""
            {"key":"name","type":"text","label":"Name","value":"Kim"},
            {"key":"age","type":"number","label":"Age","dataType":"number","value":12},
            {"key":"agree","type":"boolean","label":"Agree","dataType":"boolean","value":true},
            {"key":"phone","type":"mobileNumber","label":"Phone","value":"+821012345678"},
            {"key":"tags","type":"checkbox","label":"Tags","dataType":"list","value":["a","b"]},
            {"key":"email","type":"email","label":"Email"}""", ""","canRetry":true""")

        // FormState.COMPLETE shows every input as a read-only CompleteFormGroup, whatever its
        // kind.
        view.setForm("m1", answered, null, null, FormState.COMPLETE, false)

        assertEquals(List(6) { "CompleteFormGroup" }, groups.map { it.javaClass.simpleName })
        // The last visible text of each row is its answer: true shows as Yes, the phone as +82
        // 10-1234-5678, the list joined with a comma, and the email with no value as Not entered.
        assertEquals(listOf("Kim", "12", "Yes", "+82 10-1234-5678", "a, b", "Not entered"), groups.map { it.texts().last() })
        assertFalse(submit.visibility == View.VISIBLE)
        // The form's JSON sets canRetry, and the edit button's click only calls onRetryForm.
        view.findViewById<View>(R.id.ch_buttonFormContainerEdit).performClick()
        assertEquals(listOf("retry" to "m1"), calls)
    }

    @Test
    fun aSatisfactionInputRatesWithOneEmojiButtonPerOption() {
        // A singleSelect with this bindingKey is shown as a rating row, with one emoji button for
        // each of the options 1 to 3.
        val csat = form("""{"key":"csat","type":"singleSelect","label":"Rate us","bindingKey":"userChat.profile.csat","options":[1,2,3]}""")
        view.setForm("m1", csat, null, null, FormState.EDITING, false)

        val buttons = groups[0].all(ChToggleIconButton::class.java)
        assertEquals(listOf("angry", "neutral_face", "heart_eyes"), buttons.map { it.iconEmoji })
        buttons[2].performClick()
        // The third option's value 3 is reported as the Long 3L.
        assertEquals("values" to mapOf(0 to 3L), calls.last())
        assertEquals(listOf(false, false, true), buttons.map { it.isSelected })
        // the others keep their translucent grey
        assertEquals(0x0F000000, (buttons[0].findViewById<View>(R.id.ch_containerToggleButton).background as ColorDrawable).color)

        // the row bound again shows the rating given
        view.clear()
        view.setForm("m1", csat, mapOf(0 to 3L), null, FormState.EDITING, false)
        assertEquals(listOf(false, false, true), groups[0].all(ChToggleIconButton::class.java).map { it.isSelected })
    }

    @Test
    fun aMobileNumberIsFormattedAsTypedInTheCountryPickedFromASearchAndSentAsOneNumber() {
        SettingsStore.get().language.set(Language.ENGLISH)
        // The country list is in CountryStore before the form binds, so the stored number can be
        // shown with its country.
        CountryStore.get().countries.set(gson.fromJson("""[{"code":"KR","name":"South Korea","callingCode":"82"},
            {"code":"JP","name":"Japan","callingCode":"81"},{"code":"US","name":"United States","callingCode":"1"}]""", Array<Country>::class.java).toList())
        val phoneForm = form("""{"key":"phone","type":"mobileNumber","label":"Phone","value":"+821012345678"}""")
        view.setForm("m1", phoneForm, null, null, FormState.EDITING, false)
        val country = groups[0].all(CountryCodeView::class.java).single()
        // The stored +821012345678 is shown as KR +82 and the national number 010-1234-5678, with
        // a leading 0 and dashes.
        assertEquals("010-1234-5678", groups[0].field().text.toString())
        assertEquals("KR +82", country.findViewById<TextView>(R.id.ch_textCountryCode).text.toString())

        country.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val adapter = dialog.findViewById<RecyclerView>(R.id.ch_recyclerDialogCountryCodeEntries).adapter as CountryCodeAdapter
        // the country of the app's language (English) comes first
        assertEquals(listOf("US", "KR", "JP"), adapter.currentList.map { it.country.code })
        // Typing jap in the search field narrows the list to Japan alone.
        dialog.findViewById<ViewGroup>(R.id.ch_searchFieldDialogCountryCodeKeyword).let { it.all(EditText::class.java).single().setText("jap") }
        // the list differ works off the main thread
        until { adapter.itemCount == 1 }
        // Binding position 0 of the filtered list and clicking it picks JP.
        adapter.createViewHolder(view, 0).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        assertEquals("JP +81", country.findViewById<TextView>(R.id.ch_textCountryCode).text.toString())

        groups[0].field().setText("")
        "09012345678".forEach { groups[0].field().append(it.toString()) }
        assertEquals("090-1234-5678", groups[0].field().text.toString())
        @Suppress("UNCHECKED_CAST")
        val values = calls.last().second as Map<Int, Any?>
        // createRequestBody is written into an okio Buffer to read the JSON that would be sent.
        val body = Buffer().also { phoneForm.createRequestBody(values).writeTo(it) }.readUtf8()
        // 090-1234-5678 with JP +81 is sent as +819012345678: the leading 0 is dropped and the
        // calling code goes in front.
        assertEquals("""{"inputs":[{"key":"phone","value":"+819012345678"}]}""", body)
    }
}
