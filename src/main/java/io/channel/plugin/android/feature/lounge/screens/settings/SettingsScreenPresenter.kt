/*
 * Drives the Settings tab. It first reports loading and then fetches the available languages. On
 * success it subscribes to the user's settings, so that every change of the user pushes a fresh
 * idle state to the view. A failed fetch pushes an error state instead.
 */
package io.channel.plugin.android.feature.lounge.screens.settings

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.global.Api
import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.selector.SettingsScreenSelector
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

/**
 * Loads the languages the server offers, then shows the user's settings with the name of the
 * user's language, again on each change of the user.
 */
internal class SettingsScreenPresenter(
    private val view: SettingsScreenContract.View,
) : BasePresenter(), SettingsScreenContract.Presenter {

    override fun init(channelId: String) {
        view.onStateChanged(LoadingState)
        // The request and the nested user binding are each bound to this presenter under their own
        // BindAction. A null state from the selector is skipped rather than shown.
        Api.getAvailableLanguages()
            .onError { view.onStateChanged(ErrorState(it)) }
            .call { languages ->
                SettingsScreenSelector.bindUserSettings(languages) { state ->
                    state?.let { view.onStateChanged(IdleState(it)) }
                }.bind(this, BindAction.BIND_USER)
            }
            .bind(this, BindAction.READ_AVAILABLE_LANGUAGE)
    }
}
