/*
 * Turns an OverlayState into a flat list of private Row values and binds each row to one of four
 * layouts. setState rebuilds the rows and the title, then tells the RecyclerView that everything
 * changed. Each row kind has a fixed view type number, and onBindViewHolder casts the holder's
 * binding back to the layout that number chose. The constructor's callbacks receive the command,
 * parameter or choice behind a tapped row.
 */
package io.channel.plugin.android.feature.chat.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.databinding.ChViewAutoCompleteOverlayHeaaderBinding
import com.dordavel.channel.plugin.android.databinding.ChViewAutoCompleteOverlayItemBinding
import com.dordavel.channel.plugin.android.databinding.ChViewCommandOverlayItemBinding
import com.dordavel.channel.plugin.android.databinding.ChViewCommandParameterOverlayItemBinding
import io.channel.plugin.android.feature.chat.command.overlay.command_list.CommandOverlayPlugin
import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.model.api.Command
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.text.TextSpec

/**
 * The rows of the chat's overlay for an [OverlayState]: matching commands, parameters to add, or a
 * parameter's description or error above the values offered for it. A tap on a row is handed on.
 */
class ChatOverlayAdapter(
    private val onCommandClick: (Command) -> Unit,
    private val onParameterClick: (ParamDefinition) -> Unit,
    private val onChoiceClick: (Choice) -> Unit,
) : RecyclerView.Adapter<ChatOverlayAdapter.Holder>() {

    /**
     * Holds the binding as the ViewBinding base type; binding casts it by row kind.
     */
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private sealed class Row {
        class CommandRow(val name: String, val appName: String?, val command: Command) : Row()
        class ParameterRow(val param: ParamDefinition) : Row()
        class HeaderRow(val text: TextSpec) : Row()
        class ChoiceRow(val choice: Choice) : Row()
    }

    /**
     * Rebuilt by every setState call and empty until the first one.
     */
    private var rows: List<Row> = emptyList()

    /** The overlay's title for the state last set. */
    var title: TextSpec = TextSpec.Plain(null)
        private set

    /**
     * A null or unknown state clears the rows but keeps the previous title.
     */
    fun setState(state: OverlayState?) {
        when (state) {
            is CommandOverlayPlugin.CommandListState -> {
                title = TextSpec.Translate("ch.command.title")
                // Each command row shows "/name" with the app's name as its description: command
                // help of app Bot shows "/help" and "Bot".
                rows = state.appCommands.map { Row.CommandRow("/${it.command.defaultName}", it.app.name, it.command) }
            }
            is ParameterOverlayState -> {
                title = TextSpec.Translate("ch.command.parameters")
                rows = state.paramDefinitions.map { Row.ParameterRow(it) }
            }
            is ChoicesState -> {
                title = TextSpec.Translate("ch.command.choices")
                // A header row appears only when there is an error or a description, and it always
                // comes first.
                rows = listOfNotNull(header(state.error?.message, state.description)) + state.choices.map { Row.ChoiceRow(it) }
            }
            is ParameterDescriptionState -> {
                // The title is the parameter's type, with " *" added when it is required, such as
                // "number *".
                title = TextSpec.Plain(if (state.required) "${state.type} *" else state.type)
                // Holds at most the header row; with neither an error nor a description, the list
                // is empty.
                rows = listOfNotNull(header(state.error?.message, state.description))
            }
            else -> rows = emptyList()
        }
        // Every state redraws the whole list, since the rows are not diffed.
        notifyDataSetChanged()
    }

    /**
     * The error takes precedence over the description; the result is null when both are null.
     */
    private fun header(error: TextSpec?, description: String?): Row? =
        (error ?: description?.let { TextSpec.Plain(it) })?.let { Row.HeaderRow(it) }

    override fun getItemCount() = rows.size

    /**
     * These numbers must match the branches in onCreateViewHolder. Otherwise a row gets the wrong
     * layout, and the cast in onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        is Row.CommandRow -> 0
        is Row.ParameterRow -> 1
        is Row.HeaderRow -> 2
        is Row.ChoiceRow -> 3
    }

    /**
     * Any type other than 0 to 2 gets the choice layout, which type 3 relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                0 -> ChViewCommandOverlayItemBinding.inflate(inflater, parent, false)
                1 -> ChViewCommandParameterOverlayItemBinding.inflate(inflater, parent, false)
                2 -> ChViewAutoCompleteOverlayHeaaderBinding.inflate(inflater, parent, false)
                else -> ChViewAutoCompleteOverlayItemBinding.inflate(inflater, parent, false)
            }
        )
    }

    /**
     * Click listeners are set on every bind, so a recycled holder calls back with its current
     * row's item.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        when (val row = rows[position]) {
            is Row.CommandRow -> (binding as ChViewCommandOverlayItemBinding).apply {
                chTextCommandOverlayItemName.text = row.name
                chTextCommandOverlayItemDescription.text = row.appName
                root.setOnClickListener { onCommandClick(row.command) }
            }
            is Row.ParameterRow -> (binding as ChViewCommandParameterOverlayItemBinding).apply {
                chImageCommandParameterOverlayItemName.text = row.param.name
                chImageCommandParameterOverlayItemRequirement.isVisible = row.param.required
                root.setOnClickListener { onParameterClick(row.param) }
            }
            is Row.HeaderRow -> (binding as ChViewAutoCompleteOverlayHeaaderBinding).chTextAutoCompleteOverlayHeader.setTextSpec(row.text)
            is Row.ChoiceRow -> (binding as ChViewAutoCompleteOverlayItemBinding).apply {
                // A choice without a name shows its value as the title, so the value appears
                // twice.
                chTextAutoCompleteOverlayItemTitle.text = row.choice.name ?: row.choice.valueAsString
                chTextAutoCompleteOverlayItemDescription.text = row.choice.valueAsString
                root.setOnClickListener { onChoiceClick(row.choice) }
            }
        }
    }
}
