/*
 * Measures the soft keyboard on older Android versions using an invisible, zero-width, full-height
 * popup that resizes when the keyboard appears. onResume attaches the popup to the activity's
 * content view and registers a layout listener. Each layout pass compares the popup's visible
 * frame with the screen height and notifies listeners when the result changes. onPause removes the
 * listener and dismisses the popup, so the two calls are meant to be paired.
 */
package io.channel.plugin.android.feature.chat.provider.keyboard

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.widget.PopupWindow
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.feature.chat.provider.keyboard.KeyboardHeightProvider.KeyboardListener

class KeyboardHeightProviderLegacy(private val activity: Activity) : PopupWindow(activity),
  KeyboardHeightProvider {

  private var parentView: View? = null
  private lateinit var resizableView: View

  override var lastKeyboardHeight: Int = 0

  private val keyboardListeners: MutableList<KeyboardListener> = ArrayList()

  init {
    contentView = View.inflate(activity, R.layout.ch_view_keyboard_height_provider, null)
    resizableView = contentView.findViewById(R.id.ch_keyResizeContainer)
    // ADJUST_RESIZE makes the popup's window shrink to the area above the keyboard, which is what
    // the visible-frame measurement depends on.
    softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
    inputMethodMode = INPUT_METHOD_NEEDED
    // Zero width keeps the popup from taking up any visible area while it spans the full height.
    width = 0
    height = WindowManager.LayoutParams.MATCH_PARENT
  }

  override fun onResume() {
    parentView = this.activity.findViewById(android.R.id.content)
    // Posted so the work runs after the content view is laid out; showAtLocation needs a window
    // token, so the popup is not shown while none exists.
    parentView?.post {
      resizableView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
      if (!isShowing) {
        parentView?.windowToken?.let {
          showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
      }
    }
  }

  override fun onPause() {
    resizableView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    this.dismiss()
  }

  override fun addKeyboardListener(listener: KeyboardListener) {
    keyboardListeners.add(listener)
  }

  override fun removeKeyboardListener(listener: KeyboardListener) {
    keyboardListeners.remove(listener)
  }

  /**
   * One instance, so the listener removed in onPause is the one added in onResume.
   */
  private val globalLayoutListener = OnGlobalLayoutListener { computeKeyboardState() }

  private fun computeKeyboardState() {
    val screenSize = Point()
    activity.windowManager.defaultDisplay.getSize(screenSize)
    val rect = Rect()
    resizableView.getWindowVisibleDisplayFrame(rect)
    // Example: screen height 2000, top cutout 80 and visible frame bottom 1200 give 880. Listeners
    // fire only on a change, but the value is stored either way.
    val keyboardHeight = screenSize.y + getTopCutoutHeight() - rect.bottom
    if (keyboardHeight != lastKeyboardHeight) {
      notifyKeyboardHeightChanged(keyboardHeight)
    }
    lastKeyboardHeight = keyboardHeight
  }

  /**
   * Sums the heights of the display cutouts touching the top of the screen,
   * so the keyboard height measurement can take them into account.
   */
  private fun getTopCutoutHeight(): Int {
    val view = activity.window.decorView ?: return 0

    var cutOffHeight = 0

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val windowInsets = view.rootWindowInsets
      if (windowInsets != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          val displayCutout = windowInsets.displayCutout
          if (displayCutout != null) {
            for (rect in displayCutout.boundingRects) {
              // Only rects that start at the top edge count. Below Android P, or with no cutout,
              // the result stays 0.
              if (rect.top == 0) {
                cutOffHeight += rect.bottom - rect.top
              }
            }
          }
        }
      }
    }

    return cutOffHeight
  }

  private fun notifyKeyboardHeightChanged(height: Int) {
    keyboardListeners.forEach {
      it.onKeyboardHeightChanged(height)
    }
  }
}
