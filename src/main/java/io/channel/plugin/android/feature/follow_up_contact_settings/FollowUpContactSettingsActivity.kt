/*
 * Screen for editing a user's follow-up contact details: name, mobile number and email. On create
 * it adds a hidden save button, asks the presenter for profile schemas for the current channel,
 * and locks fields the user already qualifies for. When the schemas arrive, setLoadState shows
 * only the fields they name, fills them from the stored user and focuses the first unqualified
 * one. The visibleFields list is the state shared across calls: setLoadState refills it, and
 * canSubmit and the save click read it. The presenter reports per-field problems back through
 * setError.
 */
package io.channel.plugin.android.feature.follow_up_contact_settings

import android.os.Bundle
import android.view.View
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityFollowUpContactSettingsBinding
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.nullIfEmpty
import io.channel.plugin.android.extension.replaceAll
import io.channel.plugin.android.model.api.ProfileSchema
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.view.form.ChTextField
import io.channel.plugin.android.view.form.ChTextFieldKind
import io.channel.plugin.android.view.loadingbox.model.LoadState

class FollowUpContactSettingsActivity : BaseActivity<ChPluginActivityFollowUpContactSettingsBinding>(), FollowUpContactSettingsContract.View {
    /**
     * A null message clears the field's error flag and hides its error text, while a non-null one
     * flags the field and shows the message; an unknown key changes nothing because both lookups
     * are null-safe.
     */
    override fun setError(field: String, message: String?) {
        fields[field]?.field?.hasError = message != null
        fields[field]?.errorText?.apply {
            if (message == null) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
                this.text = message
            }
        }
    }

    fun updateSubmitButtonState() {
        // This replaces the HIDDEN state set at creation, so save first appears once schemas load
        // or text changes.
        navigation.setButtonState(
            GlobalNavigation.Button.SAVE,
            if (canSubmit()) GlobalNavigation.ButtonState.VISIBLE else GlobalNavigation.ButtonState.DISABLED
        )
    }

    override fun setLoadState(state: LoadState<List<ProfileSchema>>) {
        binding.root.setState(state) { followUpSchemas ->
            val schemasMap = followUpSchemas.associateBy { it.key }

            // Schemas with a null key are dropped, so they never produce a visible field.
            visibleFields.replaceAll(schemasMap.keys.filterNotNull())

            // Only the three keys in fields have views, so a schema key outside them stays in
            // visibleFields with nothing shown for it.
            fields.forEach { (key, group) ->
                when {
                    visibleFields.contains(key) -> {
                        group.root.visibility = View.VISIBLE
                        group.label.text = schemasMap[key]?.name
                    }
                    else -> {
                        group.root.visibility = View.GONE
                    }
                }
            }

            UserStore.get().user.get()?.let {
                val name = it.getProfileValue("name")?.toString()
                val mobileNumber = it.getProfileValue("mobileNumber")?.toString()
                val email = it.getProfileValue("email")?.toString()

                binding.chTextFieldFollowUpContactEntryEditName.text = name
                binding.chTextFieldFollowUpContactEntryEditMobileNumber.setMobileNumber(mobileNumber)
                binding.chTextFieldFollowUpContactEntryEditEmail.text = email

                // The first schema the user does not qualify for, in the order the schemas were
                // given, gets focus. For example, with schemas [name, email] and name already
                // qualified, the email field is focused.
                val firstFocusRequiredField = followUpSchemas.firstOrNull { schema ->
                    !it.isQualified(schema.key)
                }

                firstFocusRequiredField?.key?.let { key ->
                    fields[key]?.field?.focus()
                }
            }

            updateSubmitButtonState()
        }
    }

    override val presenter: FollowUpContactSettingsPresenter = FollowUpContactSettingsPresenter(this)

    private val visibleFields: MutableList<String> = mutableListOf()

    /**
     * Lazy so the binding is first read when the map is used, not while the activity object is
     * being constructed.
     */
    private val fields: Map<String, FollowUpGroup> by lazy {
        mapOf(
            "name" to FollowUpGroup(binding.chLayoutFollowUpContactSettingsName, binding.chTextFollowUpContactEntryEditLabelName, binding.chTextFieldFollowUpContactEntryEditName, binding.chTextFollowUpContactEntryEditErrorMessageName),
            "mobileNumber" to FollowUpGroup(binding.chLayoutFollowUpContactSettingsMobileNumber, binding.chTextFollowUpContactEntryEditLabelMobileNumber, binding.chTextFieldFollowUpContactEntryEditMobileNumber, binding.chTextFollowUpContactEntryEditErrorMessageMobileNumber),
            "email" to FollowUpGroup(binding.chLayoutFollowUpContactSettingsEmail, binding.chTextFollowUpContactEntryEditLabelEmail, binding.chTextFieldFollowUpContactEntryEditEmail, binding.chTextFollowUpContactEntryEditErrorMessageEmail),
        )
    }

    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        initNavigation()
            .activateBackpress()
            .setTitleKey("ch.setting.profile.title")
            .addTextButton(GlobalNavigation.Button.SAVE, TextSpec.Translate("ch.settings.save"), GlobalNavigation.ButtonState.HIDDEN)

        // Without a channel or a user, creation stops before any loading or listener setup.
        val channel = ChannelStore.get().channelState.get() ?: return false
        val user = UserStore.get().user.get() ?: return false

        presenter.initializeFollowUpSchemas(channel.id)
        binding.root.setOnErrorRefreshClickListener {
            presenter.initializeFollowUpSchemas(channel.id)
        }

        // Typing clears that field's shown error at once and rechecks whether save is allowed.
        fields.forEach { (key, fieldGroup) ->
            fieldGroup.field.onTextChangedListener = {
                fieldGroup.field.hasError = false
                fieldGroup.errorText.visibility = View.GONE
                updateSubmitButtonState()
            }

            // Fields the user already qualifies for become read-only and dimmed.
            val isQualified = user.isQualified(key)
            fieldGroup.field.readOnly = isQualified
            fieldGroup.field.style = isQualified.ifTrue(ChTextField.Style.DIM, ChTextField.Style.NORMAL)
        }
        return true
    }

    // Saving needs at least one visible contact field (mobile number or email) filled in
    private fun canSubmit(): Boolean {
        // Name alone never allows saving. With visible [name, email] and only name typed, this
        // returns false.
        return visibleFields.filter { it == "mobileNumber" || it == "email" }
            .any { fields[it]?.field?.text?.isNotEmpty() == true }
    }

    override fun onButtonClick(button: GlobalNavigation.Button?) {
        if (button == GlobalNavigation.Button.SAVE) {
            // Every visible key is sent, with empty text turned into null, so an empty email field
            // arrives as email mapped to null rather than being left out.
            presenter.saveContacts(
                visibleFields.associateWith {
                    fields[it]?.field?.text.nullIfEmpty()
                }
            )
            return
        }
        // Other buttons, such as back, fall through to the base handling.
        super.onButtonClick(button)
    }

    private class FollowUpGroup(
        val root: View,
        val label: ChTextView,
        val field: ChTextFieldKind,
        val errorText: ChTextView
    )
}
