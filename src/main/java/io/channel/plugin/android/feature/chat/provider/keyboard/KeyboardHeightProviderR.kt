/*
 * Reads the keyboard height from window insets on Android R and newer instead of using a popup.
 * The constructor makes the window draw behind the system bars and routes the content view's
 * insets to onApplyWindowInsets. That method pads the view by the bars and notifies listeners when
 * the keyboard height changes. onResume and onPause do nothing here, since the insets listener
 * stays attached from construction.
 */
package io.channel.plugin.android.feature.chat.provider.keyboard

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import kotlin.math.max

@RequiresApi(Build.VERSION_CODES.R)
class KeyboardHeightProviderR(activity: Activity): KeyboardHeightProvider, OnApplyWindowInsetsListener {

    override var lastKeyboardHeight: Int = 0

    var keyboardListeners: ArrayList<KeyboardHeightProvider.KeyboardListener> = ArrayList()

    init {
        activity.window.setDecorFitsSystemWindows(false)
        activity.findViewById<View>(android.R.id.content).setOnApplyWindowInsetsListener(this)
    }

    override fun addKeyboardListener(listener: KeyboardHeightProvider.KeyboardListener) {
        keyboardListeners.add(listener)
    }

    override fun removeKeyboardListener(listener: KeyboardHeightProvider.KeyboardListener) {
        keyboardListeners.remove(listener)
    }

    override fun onResume() { }

    override fun onPause() { }

    private fun notifyKeyboardHeightChanged(height: Int) {
        keyboardListeners.forEach {
            it.onKeyboardHeightChanged(height)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Because the window no longer fits system windows, this padding keeps content clear of
        // the status and navigation bars.
        v.setPadding(
            insets.getInsets(WindowInsets.Type.systemBars()).left,
            insets.getInsets(WindowInsets.Type.statusBars()).top,
            insets.getInsets(WindowInsets.Type.systemBars()).right,
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        )

        // The ime inset is measured from the window bottom and overlaps the navigation bar, so the
        // bar is subtracted. For example, ime 900 and nav bar 48 give 852, and when the keyboard
        // is hidden, max clamps the result to 0.
        val keyboardHeight = max(
            0,
            insets.getInsets(WindowInsets.Type.ime()).bottom
                    - insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        )

        if (keyboardHeight != lastKeyboardHeight) {
            notifyKeyboardHeightChanged(keyboardHeight)
        }

        lastKeyboardHeight = keyboardHeight

        return insets
    }
}
