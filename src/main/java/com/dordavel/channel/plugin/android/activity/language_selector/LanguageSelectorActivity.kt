/*
 * Runs the language picker screen: it sets up the navigation bar, connects the list, search field
 * and loading box to the presenter, then starts loading. The presenter pushes load states and
 * scroll requests back through the View methods. User actions go to the presenter: a language tap
 * via the adapter callback, search text via setKeyword, and error retries via init.
 */
package com.dordavel.channel.plugin.android.activity.language_selector

import android.os.Bundle
import android.view.View

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityLanguageSelectorBinding
import com.dordavel.channel.plugin.android.store.UserStore

import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.view.loadingbox.model.LoadState

class LanguageSelectorActivity :
    BaseActivity<ChPluginActivityLanguageSelectorBinding>(),
    LanguageSelectorContract.View {

    /**
     * Must be initialised before presenter, which receives it; the lambda reads presenter only
     * when a row is tapped, after both fields exist.
     */
    private val adapter = LanguageSelectorAdapter(this) { language ->
        presenter.updateLanguage(language)
    }

    override val presenter: LanguageSelectorContract.Presenter = LanguageSelectorPresenter(this, adapter)

    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        initNavigation()
            .activateBackpress()
            .setTitleKey("ch.user_profile.locale.label")
            .addButton(GlobalNavigation.Button.EXIT)

        // Seeds the check mark from the current user's language; the list is still empty here, so
        // the setter finds no row to refresh and the value is only read at bind time.
        adapter.selectedLanguageCode = UserStore.get().user.get()?.language

        binding.chRecyclerDialogBottomSheetLanguageSelector.adapter = adapter
        binding.chSearchActivityLanguageSelector
            .setOnTextChangeListener { keyword ->
                presenter.setKeyword(keyword)
            }
        // A retry on error reruns the same loading that onActivityCreate starts.
        binding.chLoadingBoxDialogBottomSheetLanguageSelector.setOnErrorRefreshClickListener {
            presenter.init()
        }

        presenter.init()

        return true
    }

    override fun setLoadState(state: LoadState<Boolean>) {
        // The empty layout and the list are toggled oppositely, so exactly one of them is visible
        // once content is shown.
        binding.chLoadingBoxDialogBottomSheetLanguageSelector.setState(state) { isEmpty ->
            binding.chLayoutDialogBottomSheetLanguageEmpty.visibility =
                if (isEmpty) View.VISIBLE else View.GONE
            binding.chRecyclerDialogBottomSheetLanguageSelector.visibility =
                if (isEmpty.not()) View.VISIBLE else View.GONE
        }
    }

    override fun scrollLanguageListToTop() {
        binding.chRecyclerDialogBottomSheetLanguageSelector.scrollToPosition(0)
    }
}
