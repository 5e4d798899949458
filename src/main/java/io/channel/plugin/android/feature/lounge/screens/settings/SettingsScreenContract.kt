/*
 * Pairs the Settings tab's view, which receives load states that carry its screen state, with a
 * presenter that is started with a channel id.
 */
package io.channel.plugin.android.feature.lounge.screens.settings

import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.view.loadingbox.model.LoadState

/**
 * The Settings tab: the presenter loads the languages and follows the user's settings.
 */
interface SettingsScreenContract {
    interface View {
        /**
         * Receives loading, error or idle states in the order the presenter reaches them.
         */
        fun onStateChanged(loadState: LoadState<SettingsScreenView.State>)
    }

    interface Presenter : BasePresenterContract {
        fun init(channelId: String)
    }
}
