/*
 * Turns each LoungeScreenType into a new screen view and adds it to the pager itself, so the view
 * is also the page object. The activity is both the context and the delegate of every screen.
 * onScreenCreated fires after the view is attached, each time a page is instantiated.
 */
package io.channel.plugin.android.feature.lounge.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import io.channel.plugin.android.feature.lounge.LoungeActivity
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.chats.ChatsScreenView
import io.channel.plugin.android.feature.lounge.screens.home.HomeScreenView
import io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView

/**
 * Makes the screen view of each tab; onScreenCreated gets each one once it is in the pager.
 */
internal class LoungeScreenPagerAdapter(
    private val screens: List<LoungeScreenType>,
    private val activity: LoungeActivity,
    private val onScreenCreated: (View) -> Unit,
) : PagerAdapter() {

    override fun getCount(): Int = screens.size

    /**
     * Page objects are the views themselves, so identity is the match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (screens[position]) {
            LoungeScreenType.Home -> HomeScreenView(activity, activity)
            LoungeScreenType.Chats -> ChatsScreenView(activity, activity)
            LoungeScreenType.Settings -> SettingsScreenView(activity, activity)
        }
        container.addView(view)
        // Runs after addView, so the callback receives a view that already has its parent.
        onScreenCreated(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view; if the page is needed again, instantiateItem builds a fresh
        // screen and calls onScreenCreated once more.
        container.removeView(obj as View)
    }
}
