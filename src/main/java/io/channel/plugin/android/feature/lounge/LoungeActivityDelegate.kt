/*
 * Declares what a tab screen may ask of the lounge activity that hosts it: open a chat, move to
 * another tab, show or hide the tab bar, reload the lounge and start a file chooser. Navigation
 * bar clicks come in through the inherited listener.
 */
package io.channel.plugin.android.feature.lounge

import android.content.Intent
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.enumerate.Transition
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.view.loadingbox.model.LoadState

/**
 * What the lounge's tab screens ask of the lounge activity; its navigation buttons reach the
 * activity too.
 */
interface LoungeActivityDelegate : OnGlobalNavigationButtonClickListener {
    fun onCloseButtonClick()
    fun startNewChat(transition: Transition)
    fun startChat(chatType: ChatContentType, chatId: String, transition: Transition)
    fun switchTab(type: LoungeScreenType)
    /**
     * Accepts a load state of any data type, so each screen can pass its own.
     */
    fun setNavigationTabVisibility(loadState: LoadState<*>)
    fun refreshLoungeData()
    fun showFileChooser(intent: Intent)
}
