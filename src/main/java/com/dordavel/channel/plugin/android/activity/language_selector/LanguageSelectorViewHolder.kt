/*
 * Defines the three row kinds of the language list: a selectable language entry, a group label and
 * a divider. Each subclass has a VIEW_TYPE constant (0, 1 or 2) and a newInstance factory that
 * inflates its binding, so an adapter can map a view type to the matching holder. Entries and
 * labels are filled through bind, while dividers take no data.
 */
package com.dordavel.channel.plugin.android.activity.language_selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dordavel.channel.plugin.android.databinding.ChHolderItemLanguageDividerBinding
import com.dordavel.channel.plugin.android.databinding.ChHolderItemLanguageEntryBinding
import com.dordavel.channel.plugin.android.databinding.ChHolderItemLanguageSetLabelBinding
import com.dordavel.channel.plugin.android.model.rest.Language

/*
 * 언어 선택 RecyclerView의 ViewHolder 클래스
 */

sealed class LanguageSelectorViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    // 언어 항목
    class LanguageEntry private constructor(
        private val binding: ChHolderItemLanguageEntryBinding,
        languageSelectedListener: (Language) -> Unit
    ) : LanguageSelectorViewHolder(binding.root) {

        /**
         * The listener reads the language from the latest bind. A click before any bind does
         * nothing, and a recycled holder reports the item it was last bound to.
         */
        init {
            binding.root.setOnClickListener {
                language?.run {
                    languageSelectedListener(this)
                }
            }
        }

        /**
         * Declared after the init block but read only inside the click lambda, so its null
         * initializer has run by the time the lambda reads it.
         */
        private var language: Language? = null

        fun bind(language: Language, isSelected: Boolean) {
            this.language = language

            // Data Binding
            binding.chTextHolderItemLanguageEntryLocalizedName.text = language.localizedName
            binding.chTextHolderItemLanguageEntryName.text = language.name

            // CheckBox Icon
            binding.chIconHolderItemLanguageEntryCheck.run {
                // GONE, unlike INVISIBLE, also frees the check icon's space when the row is not
                // selected.
                if (isSelected) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        companion object {
            const val VIEW_TYPE = 0

            fun newInstance(
                parent: ViewGroup,
                languageSelectedListener: (Language) -> Unit
            ): LanguageEntry {
                // Inflating with attachToRoot false leaves attaching to the RecyclerView, whose
                // holder views must not already have a parent.
                val inflater = LayoutInflater.from(parent.context)

                return LanguageEntry(
                    ChHolderItemLanguageEntryBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    languageSelectedListener
                )
            }
        }
    }

    // 그룹 항목
    class LanguageSetLabel private constructor(
        private val binding: ChHolderItemLanguageSetLabelBinding
    ) : LanguageSelectorViewHolder(binding.root) {

        /**
         * The label layout's root is itself the text view, so the label is set on it directly.
         */
        fun bind(label: String) {
            // Data Binding
            binding.root.text = label
        }

        companion object {
            const val VIEW_TYPE = 1

            fun newInstance(parent: ViewGroup): LanguageSetLabel {
                val inflater = LayoutInflater.from(parent.context)

                return LanguageSetLabel(
                    ChHolderItemLanguageSetLabelBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }
    }

    // 구분선 항목
    class Divider private constructor(
        binding: ChHolderItemLanguageDividerBinding
    ) : LanguageSelectorViewHolder(binding.root) {

        /**
         * Dividers carry no data and have no bind; they need only the view type and the factory.
         */
        companion object {
            const val VIEW_TYPE = 2

            fun newInstance(parent: ViewGroup): Divider {
                val inflater = LayoutInflater.from(parent.context)

                return Divider(
                    ChHolderItemLanguageDividerBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }
    }

}
