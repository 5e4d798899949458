/*
 * Shows a chat command being composed as a row in a flex layout, over a blurred background: a name
 * view, one chip per parameter and an optional trailing placeholder. setState is the entry point.
 * It saves the input mode and command text for userChatId, then refreshViewStates matches the
 * children by tag against the state, then each chip and the placeholder get their state and focus.
 * The cancel and execute buttons and the child callbacks report events to
 * chatCommandInputActionListener and change nothing here themselves. onMeasure caps chip name
 * widths, and hiding the view drops all children.
 */
package io.channel.plugin.android.feature.chat

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.util.Pair
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatCommandInputActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginChatCommandInputBinding
import com.dordavel.channel.plugin.android.store.TypingTextSaveStore
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.libs.blurview.RenderScriptBlur
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.getChildren
import io.channel.plugin.android.feature.chat.command.input.CommandChipView
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandNameView
import io.channel.plugin.android.feature.chat.command.input.CommandParamState
import io.channel.plugin.android.feature.chat.command.input.CommandParamStateType
import io.channel.plugin.android.feature.chat.command.input.CommandPlaceHolderView
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.model.SavedCommand
import io.channel.plugin.android.selector.ColorSelector

class ChatCommandInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView<ChPluginChatCommandInputBinding>(context, attrs) {

    init {
        // The blur samples the activity's content root, so this view must be inflated with an
        // Activity context; any other context makes the cast throw.
        binding.chLayoutChatInputBackground.setupWith(
            (this.context as Activity).findViewById(android.R.id.content)
        )
            .setBlurAlgorithm(RenderScriptBlur(this.context))
            .setBlurRadius(15f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(false)

        binding.chButtonChatCommandInputCancel.setOnClickListener {
            chatCommandInputActionListener?.onCommandModeCancel()
        }

        binding.chButtonChatCommandInputExecute.setOnClickListener {
            chatCommandInputActionListener?.onCommandExecuteButtonClick()
        }

        // The color pair is destructured as text color first, then background color, and both the
        // execute button and its progress card use it.
        ColorSelector.bindFormSubmitButtonColorSet(context) {
            val (textColor, backColor) = it
            binding.chButtonChatCommandInputExecute.setBackColor(backColor)
            binding.chButtonChatCommandInputExecute.setContentColor(textColor)
            binding.chProgressChatCommandInputExecute.setIndicatorColor(textColor)
            binding.chProgressChatCommandInputExecuteLayout.setCardBackgroundColor(backColor)
        }.bind(this)
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    var userChatId: String? = null

    /**
     * When userChatId is null nothing is saved, but the views are still refreshed; the saved text
     * comes from state.asPlainText().
     */
    fun setState(state: CommandInputState) {
        userChatId?.let {
            TypingTextSaveStore.get()
                .apply {
                    savedInputModes.upsert(Pair(it, InputMode.Command))
                    savedCommands.upsert(Pair(it, SavedCommand(state.command.id, state.asPlainText().toString())))
                }
        }
        refreshViewStates(
            state = state
        )
        // Exactly one of the execute button and the progress layout is visible, depending on
        // isProcessing.
        binding.chButtonChatCommandInputExecute.isVisible = state.isProcessing == false
        binding.chProgressChatCommandInputExecuteLayout.isVisible = state.isProcessing

        val focusedParameter = state.focusedParameter
        // After refreshViewStates the Name view always exists, so last() cannot fail here. When a
        // placeholder is present it stays last, so no chip gets isLastItem; otherwise only the
        // final chip does.
        val lastElementTag = binding.chFlexLayoutChatCommandItems
            .getChildren()
            .last()
            .getTag()

        binding.chFlexLayoutChatCommandItems
            .getChildren()
            .filterIsInstance<CommandChipView>()
            .forEach { view ->
                val paramState = state.paramStates.first { it.param.id == view.tag }
                val isFocused = focusedParameter == paramState
                view.setState(
                    state = paramState.run {
                        CommandChipView.State(
                            name = this.param.name ?: "",
                            value = this.inputValue,
                            valueRange = this.selectionRange,
                            isFocused = isFocused,
                            isError = this.commandParamStateType is CommandParamStateType.Error,
                            isLastItem = lastElementTag == this.param.id
                        )
                    }
                )
                if (isFocused) {
                    view.requestChipFocus()
                }
            }

        binding.chFlexLayoutChatCommandItems
            .getChildren()
            .filterIsInstance<CommandPlaceHolderView>()
            .firstOrNull()
            ?.let { view ->
                state.placeholderState?.let {
                    view.setState(it)
                }
                if (state.focusedElement == CommandInputState.FocusedElement.Placeholder) {
                    view.requestPlaceholderFocus()
                }
            }
    }

    private fun refreshViewStates(
        state: CommandInputState
    ) {

        binding.chFlexLayoutChatCommandItems
            .let { layout ->
                val defaultViewTags = listOf("Name")
                // The Name view is only created when missing, so its text stays as first set until
                // the children are cleared.
                if (layout.getChildren().none { defaultViewTags.contains(it.tag) }) {
                    layout.addView(
                        CommandNameView(context).apply {
                            this.text = state.commandNameWithPrefix
                            this.tag = "Name"
                        }
                    )
                }
            }
        // Holds the tags that must exist; the fold below removes each tag as its view is found, so
        // what is left afterwards is the list of views still to create.
        val needExistViewsTag = mutableListOf<Any>().run {
            addAll(state.paramStates.map { it.param.id })
            add("Name")
            state.placeholderState?.let {
                add("placeholder")
            }
            this
        }
        // 필요 없는 view들 삭제하기
        binding.chFlexLayoutChatCommandItems
            .run {
                // Unneeded views are collected first and removed afterwards, so the child list is
                // not changed while it is being iterated. Example: the list is [a, b, Name,
                // placeholder] and the children are Name, a, c, so c is removed and [b,
                // placeholder] remain to be built. A second child with an already matched tag is
                // also removed.
                getChildren()
                    .fold(arrayListOf<View>()) { acc, it ->
                        if (needExistViewsTag.contains(it.tag)) {
                            needExistViewsTag.remove(it.tag)
                        } else {
                            acc += it
                        }
                        acc
                    }
            }.forEach {
                binding.chFlexLayoutChatCommandItems.removeView(it)
            }

        // The placeholder is appended at the end; chips added below are inserted in front of it.
        if (needExistViewsTag.contains("placeholder")) {
            toPlaceholderView(state)?.let {
                it.setOnBackspacePressListener {
                    chatCommandInputActionListener?.onPlaceholderBackPressed()
                }
                binding.chFlexLayoutChatCommandItems
                    .addView(it)
            }
        }
        state.paramStates
            .filter { needExistViewsTag.contains(it.param.id) }
            .forEach { item ->
                toCommandParamView(item).let {
                    // New chips go just before a trailing placeholder. Example: with the children
                    // Name, a and placeholder the count is 3, so the new chip goes in at index 2
                    // and the placeholder stays last.
                    val addedIndex = if (binding.chFlexLayoutChatCommandItems.getChildren().last().getTag() == "placeholder") {
                        binding.chFlexLayoutChatCommandItems.getChildren().count() - 1
                    } else {
                        binding.chFlexLayoutChatCommandItems.getChildren().count()
                    }
                    binding.chFlexLayoutChatCommandItems
                        .addView(
                            it,
                            addedIndex
                        )
                }
            }
    }

    /**
     * This is 0 until the first measure pass; chips built before then start with 0 and are updated
     * once onMeasure computes a width.
     */
    private var chipNameMaxWidth = 0

    private fun setChipNameMaxWidth(value: Int) {
        // Returning early on an unchanged value avoids walking all the chips on every measure
        // pass.
        if (chipNameMaxWidth == value) return
        chipNameMaxWidth = value

        binding.chFlexLayoutChatCommandItems.getChildren()
            .filterIsInstance<CommandChipView>()
            .forEach { it.setChipNameMaxWidth(chipNameMaxWidth) }
    }

    private fun toCommandParamView(param: CommandParamState): CommandChipView {
        return CommandChipView(context).apply {
            setChipNameMaxWidth(this@ChatCommandInputView.chipNameMaxWidth)
            setOnNextClick(
                callback = {
                    chatCommandInputActionListener?.onCommandNextClick()
                }
            )
            setOnChipRemove(
                callback = {
                    chatCommandInputActionListener?.onChipRemoved(param.param.id)
                }
            )
            setOnChipFocused(
                callback = {
                    chatCommandInputActionListener?.onFocusedElementChange(CommandInputState.FocusedElement.Param(param.param.id))
                }
            )
            // param is captured when the chip is built, and chips are reused across setState
            // calls. The reported state is that captured snapshot with only inputValue replaced.
            setOnChipInputChanged(
                callback = { value ->
                    chatCommandInputActionListener?.onChipStateChanged(
                        param.copy(
                            inputValue = value
                        )
                    )
                }
            )
            // The param id tag is the key that refreshViewStates uses for matching and that
            // setState uses to find each chip's state.
            tag = param.param.id
        }
    }

    private fun toPlaceholderView(state: CommandInputState): CommandPlaceHolderView? {
        // Returns null when there is no placeholder state, and then no placeholder view is added.
        return state.placeholderState?.let {
            CommandPlaceHolderView(context).apply {
                setOnDoneClick(
                    callback = {
                        chatCommandInputActionListener?.onCommandNextClick()
                    }
                )
                setOnPlaceholderFocusedListener(
                    callback = {
                        chatCommandInputActionListener?.onFocusedElementChange(CommandInputState.FocusedElement.Placeholder)
                    }
                )
                tag = "placeholder"
            }
        }
    }

    /**
     * margin(20dp)을 제외한 너비의 1/3보다 chip name이 넓어지지 않게하기
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Example: a 1080 px spec at a density where 20 dp is 60 px gives (1080 - 60) / 3 = 340
        // px.
        val chipNameWidth = (specWidth - Utils.dpToPx(20f).toInt()) / 3

        // This runs before super.onMeasure so the chips are measured with the new cap in the same
        // pass.
        setChipNameMaxWidth(chipNameWidth)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    var chatCommandInputActionListener: ChatCommandInputActionListener? = null

    override fun initBinding(): ChPluginChatCommandInputBinding {
        return ChPluginChatCommandInputBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            // Clearing the children means the next setState rebuilds the name view, chips and
            // placeholder from scratch, including the current command name.
            binding.chFlexLayoutChatCommandItems.removeAllViews()
        }
    }
}
