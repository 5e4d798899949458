/*
 * Builds one lounge tab from its LoungeScreenType and keeps its colours in step with selection.
 * Icon and text share one colour, which applyColor recomputes whenever the selected colour or the
 * selected flag changes, so callers may set these in either order. showBadge sets the badge on its
 * own, apart from selection.
 */
package io.channel.plugin.android.feature.lounge.navigation

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewLoungeNavigationTabItemBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.model.color.ColorSpec

/**
 * One tab of the lounge's tab bar: the screen's icon and title, tinted with the channel colour
 * while selected, and the badge (an alert count, else an unread dot).
 */
internal class LoungeNavigationTabItemView(
    context: Context,
    type: LoungeScreenType,
) : BaseView<ChViewLoungeNavigationTabItemBinding>(context) {

    /**
     * A dark default that holds until setSelectedIconColor gives another; it is applied only while
     * the tab is selected.
     */
    private var selectedIconColor: ColorSpec = ColorSpec.Semantic(R.color.ch_txt_black_darkest)

    override fun initBinding() =
        ChViewLoungeNavigationTabItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        when (type) {
            LoungeScreenType.Home -> {
                binding.chImageTabItem.setImageResource(R.drawable.ch_icon_home)
                binding.chTextTabItem.setTextKey("ch.tab_title.home")
            }
            LoungeScreenType.Chats -> {
                binding.chImageTabItem.setImageResource(R.drawable.ch_icon_chat)
                binding.chTextTabItem.setTextKey("ch.tab_title.user_chats")
            }
            LoungeScreenType.Settings -> {
                binding.chImageTabItem.setImageResource(R.drawable.ch_icon_settings)
                binding.chTextTabItem.setTextKey("ch.tab_title.setting")
            }
        }
        // Colours the tab at once; nothing has selected it yet, so it starts in the unselected
        // grey.
        applyColor()
    }

    fun setSelectedIconColor(colorSpec: ColorSpec) {
        selectedIconColor = colorSpec
        applyColor()
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so that isSelected already holds the new value when applyColor reads
        // it.
        super.setSelected(selected)
        applyColor()
    }

    private fun applyColor() {
        val color = if (isSelected) selectedIconColor else ColorSpec.Semantic(R.color.ch_txt_black_dark)
        binding.chImageTabItem.setTint(color)
        binding.chTextTabItem.setTextColor(color)
    }

    fun showBadge(alert: Int, unread: Int) {
        binding.chTextAlert.isVisible = alert > 0
        // Example: alert 150 shows "99+" and alert 7 shows "7"; the text is set even while the
        // count is hidden.
        binding.chTextAlert.text = if (alert > 99) "99+" else alert.toString()
        // The dot shows only when there is no count: alert 0 with unread 3 shows the dot, while
        // alert 2 hides it.
        binding.chImageUnread.isVisible = alert <= 0 && unread > 0
    }
}
