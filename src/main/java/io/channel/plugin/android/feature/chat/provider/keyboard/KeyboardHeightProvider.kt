/*
 * Declares the keyboard-height contract that both implementations share. Listeners receive each
 * changed height, isKeyboardShowing derives from the last stored value, and newInstance picks the
 * insets-based version on Android R and newer, otherwise the popup-based one.
 */
package io.channel.plugin.android.feature.chat.provider.keyboard

import android.app.Activity
import android.os.Build

interface KeyboardHeightProvider {
  var lastKeyboardHeight: Int
  val isKeyboardShowing: Boolean
    get() = lastKeyboardHeight > 0
  fun addKeyboardListener(listener: KeyboardListener)
  fun removeKeyboardListener(listener: KeyboardListener)
  fun onResume()
  fun onPause()

  interface KeyboardListener {
    fun onKeyboardHeightChanged(height: Int)
  }

  companion object {
    @JvmStatic
    fun newInstance(activity: Activity): KeyboardHeightProvider {
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        KeyboardHeightProviderR(activity)
      } else {
        KeyboardHeightProviderLegacy(activity)
      }
    }
  }
}
