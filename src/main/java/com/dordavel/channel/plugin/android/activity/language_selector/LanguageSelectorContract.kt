/*
 * Defines the contract for the language picker: the View shows load states and scrolls the list,
 * the Presenter loads data and handles keyword and selection input, and the AdapterModel receives
 * grouped language sets.
 */
package com.dordavel.channel.plugin.android.activity.language_selector

import com.dordavel.channel.plugin.android.activity.language_selector.model.LanguageSet
import com.dordavel.channel.plugin.android.contract.BaseAdapterModelContract
import com.dordavel.channel.plugin.android.model.rest.Language

import io.channel.plugin.android.base.contract.BaseActivityContract
import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.view.loadingbox.model.LoadState

interface LanguageSelectorContract {

    interface View : BaseActivityContract {
        fun setLoadState(state: LoadState<Boolean>)
        fun scrollLanguageListToTop()
    }

    interface Presenter : BasePresenterContract {
        fun init()
        fun updateLanguage(language: Language)
        fun setKeyword(keyword: String)
    }

    interface AdapterModel : BaseAdapterModelContract {
        /**
         * commitCallback is passed to the adapter's list submission and runs once the flattened
         * rows are committed.
         */
        fun setItems(items: List<LanguageSet>, commitCallback: () -> Unit)
    }

}
