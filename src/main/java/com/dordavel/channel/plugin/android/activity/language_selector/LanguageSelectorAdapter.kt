/*
 * Turns language sets into one flat list of label, language and divider rows and shows them in a
 * RecyclerView, marking the row whose code matches selectedLanguageCode. The presenter calls
 * setItems, which flattens the sets and submits them to ListAdapter's diffing. The selection is
 * not stored in the items; it is compared at bind time, so changing it refreshes rows explicitly
 * instead of through the diff.
 */
package com.dordavel.channel.plugin.android.activity.language_selector

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.dordavel.channel.plugin.android.activity.language_selector.model.Divider
import com.dordavel.channel.plugin.android.activity.language_selector.model.LanguageEntry
import com.dordavel.channel.plugin.android.activity.language_selector.model.LanguageSelectorViewItem
import com.dordavel.channel.plugin.android.activity.language_selector.model.LanguageSet
import com.dordavel.channel.plugin.android.activity.language_selector.model.LanguageSetLabel
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.util.ResUtils

class LanguageSelectorAdapter(
    private val context: Context,
    private val onLanguageSelectedListener: ((Language) -> Unit)
) : ListAdapter<LanguageSelectorViewItem, LanguageSelectorViewHolder>(DiffItemCallback),
    LanguageSelectorContract.AdapterModel {

    /**
     * Compared with each entry's language code in onBindViewHolder; null means no row is checked.
     */
    var selectedLanguageCode: String? = null
        set(value) {
            // Both the old and the new row are refreshed, for example moving from code A to code B
            // rebinds A to unchecked and B to checked; codes not found in currentList are skipped.
            val originCode = field
            field = value

            if (originCode != null) {
                val index = currentList
                    .indexOfFirst { (it as? LanguageEntry)?.language?.code == originCode }
                if (index >= 0) {
                    notifyItemChanged(index)
                }
            }

            if (value != null) {
                val index = currentList
                    .indexOfFirst { (it as? LanguageEntry)?.language?.code == value }
                if (index >= 0) {
                    notifyItemChanged(index)
                }
            }
        }

    /**
     * A Divider goes between sets but never before the first: two sets, each with a label and two
     * entries, become label, entry, entry, Divider, label, entry, entry, which is seven rows.
     * commitCallback runs after the new list is committed, so callers can act on the updated rows.
     */
    override fun setItems(items: List<LanguageSet>, commitCallback: () -> Unit) {
        submitList(
            items
                .foldIndexed(mutableListOf<LanguageSelectorViewItem>()) { index, acc, languageSet ->
                    if (index > 0) {
                        acc.add(Divider)
                    }
                    acc.addAll(languageSet.toItems(context))
                    acc
                }
        ) {
            commitCallback.invoke()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageSelectorViewHolder {
        // Any view type other than label or divider falls back to a language row.
        return when (viewType) {
            TYPE_LABEL -> LanguageSelectorViewHolder.LanguageSetLabel.newInstance(parent)
            TYPE_DIVIDER -> LanguageSelectorViewHolder.Divider.newInstance(parent)
            else -> LanguageSelectorViewHolder.LanguageEntry.newInstance(
                parent,
                onLanguageSelectedListener
            )
        }
    }

    override fun onBindViewHolder(holder: LanguageSelectorViewHolder, position: Int) {
        when (holder) {
            is LanguageSelectorViewHolder.LanguageEntry -> {
                (getItem(position) as? LanguageEntry)?.let {
                    // Checked state is worked out here on every bind rather than kept in the item.
                    holder.bind(
                        it.language,
                        selectedLanguageCode == it.language.code
                    )
                }
            }
            is LanguageSelectorViewHolder.LanguageSetLabel -> {
                (getItem(position) as? LanguageSetLabel)?.let {
                    holder.bind(it.label)
                }
            }
            is LanguageSelectorViewHolder.Divider -> {
                // no data
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Divider -> TYPE_DIVIDER
            is LanguageSetLabel -> TYPE_LABEL
            is LanguageEntry -> TYPE_LANGUAGE
        }
    }

    private object DiffItemCallback : DiffUtil.ItemCallback<LanguageSelectorViewItem>() {
        override fun areItemsTheSame(
            oldItem: LanguageSelectorViewItem,
            newItem: LanguageSelectorViewItem
        ): Boolean {
            return when {
                // Divider rows match by kind alone, labels by their text and entries by language
                // equality.
                oldItem is Divider && newItem is Divider -> true
                oldItem is LanguageSetLabel && newItem is LanguageSetLabel ->
                    oldItem.label == newItem.label
                oldItem is LanguageEntry && newItem is LanguageEntry ->
                    oldItem.language == newItem.language
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: LanguageSelectorViewItem,
            newItem: LanguageSelectorViewItem
        ): Boolean {
            // Matched rows are never reported as changed by the diff, which is why the
            // selectedLanguageCode setter calls notifyItemChanged itself.
            return true
        }

    }

    private fun LanguageSet.toItems(context: Context): List<LanguageSelectorViewItem> {
        // A label row is added only when labelKey is non-null, resolved to text through ResUtils,
        // followed by one entry row per value in order.
        return listOfNotNull(labelKey?.let { LanguageSetLabel(ResUtils.getString(context, it)) }) +
            values.map { LanguageEntry(it) }
    }

    /**
     * View types returned by getItemViewType and handled in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_LANGUAGE: Int = 0
        private const val TYPE_LABEL: Int = 1
        private const val TYPE_DIVIDER: Int = 2
    }

}
