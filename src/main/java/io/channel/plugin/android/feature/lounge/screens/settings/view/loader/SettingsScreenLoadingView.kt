/*
 * Stands in for the Settings tab while it loads. It inflates a layout that holds a global
 * navigation bar, titles the bar with the settings tab key and gives it an exit button. It also
 * lets the owner receive the bar's button clicks.
 */
package io.channel.plugin.android.feature.lounge.screens.settings.view.loader

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener
import com.dordavel.channel.plugin.android.databinding.ChViewSettingsScreenLoadingBinding
import io.channel.plugin.android.base.view.BaseView

/**
 * What the Settings tab shows while it loads: its top bar, with the exit button.
 */
class SettingsScreenLoadingView(context: Context) : BaseView<ChViewSettingsScreenLoadingBinding>(context) {

    override fun initBinding() =
        ChViewSettingsScreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.chGnbSettingsScreenLoading.setTitleKey("ch.tab_title.setting").addButton(GlobalNavigation.Button.EXIT)
    }

    /**
     * Passes the listener straight to the bar, which reports presses of the exit button added when
     * the view was built.
     */
    fun setOnGlobalNavigationButtonClickListener(listener: OnGlobalNavigationButtonClickListener) {
        binding.chGnbSettingsScreenLoading.setButtonClickListener(listener)
    }
}
