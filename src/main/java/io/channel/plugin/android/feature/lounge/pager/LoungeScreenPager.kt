/*
 * Ignores every touch, so a swipe never changes the page; only code moves to another item.
 */
package io.channel.plugin.android.feature.lounge.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The lounge's pages. The tab bar alone changes the page, and every page stays alive, so the
 * pages keep their order among the pager's children.
 */
class LoungeScreenPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    init {
        // With three tabs, a limit of 2 keeps every page alive from any position.
        offscreenPageLimit = 2
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
