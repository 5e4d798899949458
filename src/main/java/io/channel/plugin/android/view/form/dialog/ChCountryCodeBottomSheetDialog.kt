/*
 * Shows a searchable bottom-sheet list of countries and passes the tapped one to a callback before
 * closing. Countries come from the cached store when it has them. Otherwise they come from a
 * network fetch, shown with a loading state and an error state that can be retried. Once a list is
 * available, each change of the search keyword filters that same full list again. The result goes
 * through setState into the loading box and the adapter, with the current selection and the
 * country tied to the user's language marked.
 */
package io.channel.plugin.android.view.form.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.dordavel.channel.plugin.android.action.CountryAction
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetCountryCodeBinding
import com.dordavel.channel.plugin.android.model.rest.Country
import com.dordavel.channel.plugin.android.network.RestSubscriber
import com.dordavel.channel.plugin.android.store.CountryStore
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog

import io.channel.plugin.android.extension.bind
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

class ChCountryCodeBottomSheetDialog(
    context: Context,
    private val selectedCountryCode: String?,
    currentUserLanguageCode: String?,
    private val onSelectCountry: (Country) -> Unit,
) : BaseBottomSheetDialog(context) {

    private companion object {
        val LANGUAGE_COUNTRY_MAPPING = mapOf(
            "ko" to "KR",
            "ja" to "JP"
        )
    }

    /**
     * The languages "ko" and "ja" map to KR and JP. Any other language code, including null, marks
     * US.
     */
    private val countryCodeOfTopItem = LANGUAGE_COUNTRY_MAPPING[currentUserLanguageCode] ?: "US"

    private val binding = ChDialogBottomSheetCountryCodeBinding.inflate(
        LayoutInflater.from(context)
    )
    /**
     * Tapping an entry reports it first and then dismisses the sheet.
     */
    private val adapter = CountryCodeAdapter(onSelect = {
        onSelectCountry.invoke(it)
        dismiss()
    })

    init {
        binding.root.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        addContentView(binding.root)

        binding.chButtonDialogCountryCodeClose.setOnClickListener {
            dismiss()
        }
        binding.chRecyclerDialogCountryCodeEntries.adapter = adapter

        // Retrying after a failed load runs the same cache-or-network path again.
        binding.chLoadingBoxDialogCountryCode.setOnErrorRefreshClickListener {
            fetchCountries()
        }

        fetchCountries()
    }

    private fun fetchCountries() {
        val countries = CountryStore.get().countries.get()
        if (countries == null) {
            setState(LoadingState)
            CountryAction.fetchCountries(
                object : RestSubscriber<List<Country>>() {
                    override fun onSuccess(e: List<Country>) {
                        setCountriesInitial(e)
                    }

                    override fun onError(e: Throwable) {
                        setState(ErrorState(e))
                    }
                }
            ).bind(this, BindAction.FETCH_COUNTRIES)
        } else {
            setCountriesInitial(countries)
        }
    }

    private fun setCountriesInitial(countries: List<Country>) {
        submitFilteredCountries(countries)
        // The listener holds the full list, so each keystroke filters from all countries and not
        // from the previous result.
        binding.chSearchFieldDialogCountryCodeKeyword.setOnTextChangeListener {
            submitFilteredCountries(countries)
        }
    }

    private fun submitFilteredCountries(countries: List<Country>) {
        // Matching is a case-insensitive substring test on name, code or calling code, and a null
        // field never matches. For example, "kr" matches the code "KR" and "82" matches the
        // calling code "82". An empty keyword keeps every country.
        val keyword = binding.chSearchFieldDialogCountryCodeKeyword.text ?: ""
        val filteredCountries = if (keyword.isNotEmpty()) {
            countries.filter {
                it.name?.contains(keyword, ignoreCase = true) == true ||
                        it.code?.contains(keyword, ignoreCase = true) == true ||
                        it.callingCode?.contains(keyword, ignoreCase = true) == true
            }
        } else {
            countries
        }

        setState(IdleState(filteredCountries))
    }

    private fun setState(loadState: LoadState<List<Country>>) {
        // An empty result shows the empty-state layout and hides the recycler without submitting a
        // new list, so the adapter keeps its last list out of sight.
        binding.chLoadingBoxDialogCountryCode.setState(loadState) { countries ->
            binding.chLayoutDialogCountryCodeEmpty.isVisible = countries.isEmpty()
            binding.chRecyclerDialogCountryCodeEntries.let {
                if (countries.isNotEmpty()) {
                    it.isVisible = true
                    adapter.submitList(countries.toEntries())
                } else {
                    it.isVisible = false
                }
            }
        }
    }

    private fun List<Country>.toEntries(): List<CountryCodeAdapter.Entry> {
        return map {
            // isSelected marks the country that was current when the sheet opened.
            // isAppLanguageCountry marks the country derived from the language, so "ja" flags JP.
            CountryCodeAdapter.Entry(
                country = it,
                isSelected = selectedCountryCode == it.code,
                isAppLanguageCountry = countryCodeOfTopItem == it.code,
            )
        }
    }
}
