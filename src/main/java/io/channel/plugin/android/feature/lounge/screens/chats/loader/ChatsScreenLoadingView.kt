/*
 * Placeholder for the Chats tab that builds its own navigation bar in init; the host attaches the
 * button listener later.
 */
package io.channel.plugin.android.feature.lounge.screens.chats.loader

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener
import com.dordavel.channel.plugin.android.databinding.ChViewChatsScreenLoadingBinding
import io.channel.plugin.android.base.view.BaseView

/**
 * What the Chats tab shows while it loads: its top bar, with the exit button.
 */
class ChatsScreenLoadingView(context: Context) : BaseView<ChViewChatsScreenLoadingBinding>(context) {

    override fun initBinding() =
        ChViewChatsScreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The title comes from a text key and the exit button is the only button added.
        binding.chGnbChatsScreenLoading.setTitleKey("ch.tab_title.user_chats").addButton(GlobalNavigation.Button.EXIT)
    }

    fun setOnGlobalNavigationButtonClickListener(listener: OnGlobalNavigationButtonClickListener) {
        // Until this runs, the exit button has no listener from this view.
        binding.chGnbChatsScreenLoading.setButtonClickListener(listener)
    }
}
