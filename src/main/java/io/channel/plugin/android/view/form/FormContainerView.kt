/*
 * Renders a chat message's form as a vertical list of input groups, tracks the user's answers, and
 * drives the submit and edit buttons. setForm either rebuilds the group views, when the form or
 * its state changed, or only refreshes their values, errors and focus. Each group reports edits
 * back through onValueChange and onResetError, which update the cached answers and forward them to
 * the listener. messageId, cachedForm, cachedValues and formState are shared state: setData fills
 * them and clear resets them, and the button clicks do nothing until setForm has stored a message
 * id.
 */
package io.channel.plugin.android.view.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible

import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnFormContentActionListener
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChComponentFormContainerBinding
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.ResUtils

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.extension.plusIfNotNull
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.feature.chat.enumerate.FormState
import io.channel.plugin.android.model.api.FollowUpForm
import io.channel.plugin.android.model.entity.Form
import io.channel.plugin.android.model.entity.FormInput
import io.channel.plugin.android.model.enumerate.FormGroupType
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.view.form.group.BooleanFormGroup
import io.channel.plugin.android.view.form.group.CheckBoxFormGroup
import io.channel.plugin.android.view.form.group.CompleteFormGroup
import io.channel.plugin.android.view.form.group.CsatSelectFormGroup
import io.channel.plugin.android.view.form.group.DateFormGroup
import io.channel.plugin.android.view.form.group.DateTimeFormGroup
import io.channel.plugin.android.view.form.group.EmailFormGroup
import io.channel.plugin.android.view.form.group.FocusableFormGroup
import io.channel.plugin.android.view.form.group.FormGroup
import io.channel.plugin.android.view.form.group.MobileNumberFormGroup
import io.channel.plugin.android.view.form.group.MultiSelectFormGroup
import io.channel.plugin.android.view.form.group.NumberFormGroup
import io.channel.plugin.android.view.form.group.RadioFormGroup
import io.channel.plugin.android.view.form.group.SingleSelectFormGroup
import io.channel.plugin.android.view.form.group.TextFormGroup
import io.channel.plugin.android.view.form.group.UnknownFormGroup
import io.channel.plugin.android.view.form.listener.OnFormInputChangeListener

class FormContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChComponentFormContainerBinding>(context, attrs, defStyleAttr), OnFormInputChangeListener {
    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding(): ChComponentFormContainerBinding {
        // Passing true attaches the inflated layout to this view, so its buttons and group
        // container become children of this view.
        return ChComponentFormContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var messageId: String? = null
    private var cachedForm: Form? = null
    /**
     * Answers keyed by the input's position in form.inputs. The map is replaced on every change
     * rather than mutated, and it is passed whole to the listener and to form.canSubmit.
     */
    private var cachedValues: Map<Int, Any?> = emptyMap()
    /**
     * EDITING is the only state in which the submit button can be enabled; clear resets the state
     * to it.
     */
    private var formState: FormState = FormState.EDITING

    var listener: OnFormContentActionListener? = null

    init {
        binding.chButtonFormContainerSubmit.setOnClickListener {
            // A click before setForm, or after clear, finds null here and is ignored.
            val messageId = messageId ?: return@setOnClickListener
            val form = cachedForm ?: return@setOnClickListener

            // Only the cached Form is handed over; the answers reach the listener separately
            // through onFormValuesChange.
            listener?.onSubmitForm(messageId, form)
        }

        // The notice text is resolved once, at construction, with the language current at that
        // moment.
        binding.chTextFormContainerFollowUpNotice.text = ResUtils.getString(
            context,
            SettingsStore.get().language.get(),
            "ch.form.follow_up.description"
        )
        binding.chButtonFormContainerEdit.setOnClickListener {
            val messageId = messageId ?: return@setOnClickListener

            // Retrying needs only the message id, not the form or its values.
            listener?.onRetryForm(messageId)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The color binding is registered on every attach, and its callback repaints the submit
        // button's background and text.
        ColorSelector.bindFormSubmitButtonColorSet(context) { colorSet ->
            binding.chButtonFormContainerSubmit.setBackColor(colorSet.backColor)
            binding.chButtonFormContainerSubmit.setContentColor(colorSet.textColor)
        }.bind(this, BindAction.BIND_COLOR)
    }

    fun setForm(
        messageId: String,
        form: Form,
        values: Map<Int, Any?>?,
        errors: Map<Int, String?>?,
        formState: FormState,
        shouldFocus: Boolean
    ) {
        // Forms are compared with equals. An equal form in the same state keeps the existing views
        // and only refreshes them. The same form moving from EDITING to SUBMITTING rebuilds every
        // group, so readOnly is recomputed.
        if (cachedForm != form || this.formState != formState) {
            clear()
            setData(messageId, form, values, formState)

            // Built from the last input backwards so each group knows whether the following one can take focus
            form.inputs.withIndex()
                .reversed()
                .fold(emptyList<FormGroup>()) { formGroups, (index, input) ->
                    val nextFormGroup = formGroups.lastOrNull()

                    // The list grows in reverse order, so lastOrNull is the group built for the
                    // next input. When createFormGroup returns null, that input is skipped and the
                    // next built group is used instead. Example: with inputs A and B, where B's
                    // group is a FocusableFormGroup whose readOnly is true, A is built with
                    // canFocus false.
                    formGroups.plusIfNotNull(
                        createFormGroup(
                            form,
                            input,
                            index,
                            formState,
                            canFocus = nextFormGroup is FocusableFormGroup && !nextFormGroup.readOnly
                        )?.also {
                            // Each group reports edits and error resets back to this view.
                            it.setListener(this@FormContainerView)
                        }
                    )
                }
                .reversed()
                .forEach { group ->
                    binding.chLayoutFormContainerGroups.addView(group)
                }
        } else {
            // Even when the views are reused, the message id and values are updated, for example
            // when the same form is rebound to another message.
            setData(messageId, form, values, formState)
        }

        // At most one group receives focus per call.
        var hasFocused = false
        binding.chLayoutFormContainerGroups.let {
            repeat(it.childCount) { index ->
                it.getChildAt(index)
                    .let { child ->
                        child as? FormGroup ?: return@repeat
                    }
                    .also { group ->
                        group.setData(
                            values?.get(group.index).orElse(form.inputs.getOrNull(group.index)?.value)
                        )

                        // Called for every group, with null when errors is null or has no entry
                        // for this index.
                        group.handleError(errors?.get(group.index))

                        if (
                            !hasFocused &&
                            shouldFocus &&
                            group is FocusableFormGroup &&
                            group.canFocus &&
                            errors?.containsKey(group.index) != false
                        ) {
                            group.setFocus()
                            hasFocused = true
                        }
                    }

            }
        }

        // The submit button is hidden only in COMPLETE. During SUBMITTING it stays visible but is
        // disabled by updateSubmitButtonState.
        if (formState != FormState.COMPLETE) {
            binding.chButtonFormContainerSubmit.isVisible = true
        } else {
            binding.chButtonFormContainerSubmit.isVisible = false
        }
        // The edit button appears only for a completed form that allows retry.
        if (form.canRetry && formState == FormState.COMPLETE) {
            binding.chButtonFormContainerEdit.isVisible = true
        } else {
            binding.chButtonFormContainerEdit.isVisible = false
        }
        // The follow-up notice is shown only for a follow-up form with more than one contact that
        // is not yet complete.
        binding.chTextFormContainerFollowUpNotice.isVisible = form is FollowUpForm
            && form.contactCount > 1 && formState != FormState.COMPLETE

        // This must run after setData so that formState and cachedValues reflect this call.
        updateSubmitButtonState(form)
    }

    private fun setData(
        messageId: String,
        form: Form,
        values: Map<Int, Any?>?,
        formState: FormState
    ) {
        this.messageId = messageId
        this.cachedForm = form
        this.formState = formState

        // A null values map becomes empty, so later lookups and canSubmit never see null.
        cachedValues = values ?: emptyMap()
    }

    private fun createFormGroup(
        form: Form,
        formInput: FormInput,
        index: Int,
        state: FormState,
        canFocus: Boolean
    ): FormGroup? {
        // A completed follow-up form leaves out inputs that were never answered; returning null
        // drops them from the list.
        if (form is FollowUpForm && formInput.value == null && state == FormState.COMPLETE) {
            return null
        }

        val originType = formInput.formGroupType
        // In a completed form, every input is rendered as a CompleteFormGroup, which is still
        // given originType and the stored value.
        val formGroupType = (state == FormState.COMPLETE).ifTrue(FormGroupType.COMPLETE, originType)
        // readOnly is passed only to the email, mobile number, number and text groups; the other
        // constructors don't take it.
        val readOnly = formInput.readOnly || state == FormState.SUBMITTING

        // The when has no else branch, so a new FormGroupType value won't compile until a branch
        // is added here.
        return when (formGroupType) {
            FormGroupType.BOOLEAN -> BooleanFormGroup(
                context,
                formInput.label,
                formInput.required,
                index
            )
            FormGroupType.CHECKBOX -> CheckBoxFormGroup(
                context,
                formInput.label,
                formInput.required,
                formInput.dataType,
                formInput.options,
                index,
            )
            FormGroupType.COMPLETE -> CompleteFormGroup(
                context,
                formInput.label,
                formInput.required,
                originType,
                formInput.dataType,
                formInput.value,
                index,
            )
            FormGroupType.DATE -> DateFormGroup(
                context,
                formInput.label,
                formInput.required,
                index,
            )
            FormGroupType.DATETIME -> DateTimeFormGroup(
                context,
                formInput.label,
                formInput.required,
                index,
            )
            FormGroupType.EMAIL -> EmailFormGroup(
                context,
                formInput.label,
                formInput.required,
                readOnly,
                index,
                canFocus,
            )
            FormGroupType.MOBILE_NUMBER -> MobileNumberFormGroup(
                context,
                formInput.label,
                formInput.required,
                readOnly,
                index,
                canFocus,
            )
            FormGroupType.MULTI_SELECT -> MultiSelectFormGroup(
                context,
                formInput.label,
                formInput.required,
                formInput.dataType,
                formInput.options,
                index,
            )
            FormGroupType.NUMBER -> NumberFormGroup(
                context,
                formInput.label,
                formInput.required,
                readOnly,
                index,
                canFocus,
            )
            FormGroupType.RADIO -> RadioFormGroup(
                context,
                formInput.label,
                formInput.required,
                formInput.dataType,
                formInput.options,
                index,
            )
            // A single-select input becomes a CsatSelectFormGroup when
            // CsatSelectFormGroup.Type.get returns a type for it, and a plain
            // SingleSelectFormGroup otherwise.
            FormGroupType.SINGLE_SELECT -> when (val csatType = CsatSelectFormGroup.Type.get(formInput)) {
                null -> SingleSelectFormGroup(
                    context,
                    formInput.label,
                    formInput.required,
                    formInput.dataType,
                    formInput.options,
                    index,
                )
                else -> CsatSelectFormGroup(
                    context,
                    formInput.label,
                    formInput.required,
                    csatType,
                    formInput.options,
                    index,
                )
            }
            FormGroupType.TEXT -> TextFormGroup(
                context,
                formInput.label,
                formInput.required,
                readOnly,
                index,
                canFocus,
            )
            FormGroupType.UNKNOWN -> UnknownFormGroup(
                context,
                formInput.label,
                formInput.required,
                index,
            )
        }
    }

    override fun onValueChange(index: Int, value: Any?) {
        // A fresh map is built on every change, so the map handed to the listener earlier is left
        // as it was.
        cachedValues = cachedValues.toMutableMap().apply {
            this[index] = value
        }

        val messageId = messageId
        val form = cachedForm

        // With no bound message, the edit is only cached locally, and the submit button is
        // disabled because updateSubmitButtonState receives null.
        if (messageId != null && form != null) {
            listener?.onFormValuesChange(messageId, cachedValues)

            updateSubmitButtonState(form)
        } else {
            updateSubmitButtonState(null)
        }
    }

    private fun updateSubmitButtonState(form: Form?) {
        // Enabled only while editing, with a form bound, and when that form accepts the current
        // answers.
        binding.chButtonFormContainerSubmit.isEnabled =
            formState == FormState.EDITING &&
            form != null &&
            form.canSubmit(cachedValues)
    }

    override fun onResetError(index: Int) {
        // Error resets are forwarded only while a message is bound.
        messageId?.let {
            listener?.onFormErrorReset(it, index)
        }
    }

    /**
     * setForm calls this before every rebuild. Each group's release is called before all child
     * views are removed, and the cached state is reset so that stale clicks are ignored.
     */
    fun clear() {
        messageId = null
        cachedForm = null
        cachedValues = emptyMap()
        formState = FormState.EDITING

        binding.chLayoutFormContainerGroups.let {
            repeat(it.childCount) { index ->
                (it.getChildAt(index) as? FormGroup)
                    ?.also { group ->
                        group.release()
                    }
            }
        }

        binding.chLayoutFormContainerGroups.removeAllViews()
    }
}
