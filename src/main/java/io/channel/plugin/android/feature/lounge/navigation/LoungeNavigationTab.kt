/*
 * Shows a tab bar over a blurred copy of the activity's content. It adds one tab per
 * LoungeScreenType and keeps each tab's item view in a map keyed by that type, so icon colors and
 * badges can reach the right tab. Tab positions follow the order of the list given to setTabItems.
 * setPage and the selection listener both work by position, so callers must map positions to
 * screen types using that same order.
 */
package io.channel.plugin.android.feature.lounge.navigation

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.dordavel.channel.plugin.android.databinding.ChViewLoungeNavigationTabBinding

import io.channel.libs.blurview.RenderScriptBlur
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.model.color.ColorSpec

internal class LoungeNavigationTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewLoungeNavigationTabBinding>(
    context,
    attrs,
    defStyleAttr
) {

    override fun initBinding(): ChViewLoungeNavigationTabBinding {
        return ChViewLoungeNavigationTabBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private val tabItemViews = mutableMapOf<LoungeScreenType, LoungeNavigationTabItemView>()

    /**
     * The context is cast to Activity, so this view must be created with an Activity context or a
     * ClassCastException is thrown. The blur is taken from the activity's root content view and
     * updates automatically.
     */
    init {
        // Blurs the activity content behind the navigation bar
        binding.chViewNavigationBackground
            .setupWith((context as Activity).findViewById(android.R.id.content))
            .setBlurAlgorithm(RenderScriptBlur(context))
            .setBlurRadius(8f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)
    }

    fun setTabItems(screenTypes: List<LoungeScreenType>) {
        // Only the map is cleared here. Each new item view is registered under its screen type
        // before being wrapped in a tab, and tabs are appended in list order, so index i in the
        // list becomes tab position i.
        tabItemViews.clear()
        screenTypes
            .map {
                val tabItemView = LoungeNavigationTabItemView(context, it)
                tabItemViews[it] = tabItemView
                tabItemView
            }
            .map { createTabItem(it) }
            .forEach { binding.chNavigationTab.addTab(it) }
    }

    fun setPage(page: Int) {
        // An out-of-range page gives a null tab, so nothing is selected.
        binding.chNavigationTab.getTabAt(page)?.select()
    }

    private fun createTabItem(customView: View): TabLayout.Tab {
        return binding.chNavigationTab.newTab().setCustomView(customView)
    }

    fun setSelectedTabIconColor(selectedIconColor: ColorSpec) {
        // The color is applied to every item view currently in the map.
        tabItemViews.forEach { entry ->
            entry.value.setSelectedIconColor(selectedIconColor)
        }
    }

    fun setOnTabPositionSelectedListener(
        onPositionSelect: (position: Int) -> Unit
    ) {
        // Each call adds another listener rather than replacing one. Only fresh selections report
        // a position; reselecting the current tab does nothing.
        binding.chNavigationTab.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { onPositionSelect(it.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )
    }

    fun showBadge(alert: Int, unread: Int, screenType: LoungeScreenType) {
        // A screen type without a tab is ignored.
        tabItemViews[screenType]?.showBadge(alert, unread)
    }
}
