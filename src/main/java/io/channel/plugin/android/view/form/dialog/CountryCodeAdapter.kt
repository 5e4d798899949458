/*
 * A ListAdapter of picker rows. submitList reorders the entries so the app-language country comes
 * first. Rows are diffed by country code, and a tapped row hands its Country to onSelect.
 */
package io.channel.plugin.android.view.form.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.databinding.ChHolderItemCountryEntryBinding
import com.dordavel.channel.plugin.android.model.rest.Country

/**
 * The countries of the picker, the country of the app's language first; a tap picks one.
 */
class CountryCodeAdapter(
    private val onSelect: (Country) -> Unit,
) : ListAdapter<CountryCodeAdapter.Entry, CountryCodeAdapter.ViewHolder>(DIFF) {

    /**
     * One row's data; the two flags decide the tick mark and whether the row moves to the top.
     */
    data class Entry(
        val country: Country,
        val isSelected: Boolean,
        val isAppLanguageCountry: Boolean,
    )

    class ViewHolder(val binding: ChHolderItemCountryEntryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null list stays null and clears the rows.
     */
    override fun submitList(list: List<Entry>?) {
        // sortedByDescending is stable, so the other countries keep their order.
        super.submitList(list?.sortedByDescending { it.isAppLanguageCountry })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ChHolderItemCountryEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = getItem(position)
        holder.binding.chTextCountryEntryName.text = entry.country.name
        holder.binding.chTextCountryEntryCode.text = "+${entry.country.callingCode}"
        holder.binding.chIconCountryEntrySelected.isVisible = entry.isSelected
        // The listener captures this position's entry, so a rebind replaces it with the current
        // entry.
        holder.binding.root.setOnClickListener { onSelect(entry.country) }
    }

    private companion object {
        /**
         * Rows are matched by country code, and only the two flags count as content. A row is
         * redrawn when its selection or its language mark changes.
         */
        val DIFF = object : DiffUtil.ItemCallback<Entry>() {
            override fun areItemsTheSame(oldItem: Entry, newItem: Entry): Boolean =
                oldItem.country.code == newItem.country.code

            override fun areContentsTheSame(oldItem: Entry, newItem: Entry): Boolean =
                oldItem.isSelected == newItem.isSelected && oldItem.isAppLanguageCountry == newItem.isAppLanguageCountry
        }
    }
}
