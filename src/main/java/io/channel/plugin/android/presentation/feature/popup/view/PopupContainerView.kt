/*
 * Hosts at most one bubble popup and one full-screen popup inside a frame layout, creating each
 * lazily on first show and reusing it afterwards. showPopup may ring an alarm, then routes to the
 * bubble or full-screen path, and each path hides the other kind before showing its own. A change
 * of appearance drops both cached views, so the next show builds fresh ones. setListener must be
 * called before the first show, because each child view binds to the listener when it is created.
 * Closing clears the stored popup message, reports the close, marks the chat read unless the level
 * is Alert, and hides both views.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.store.PopupStore
import com.dordavel.channel.plugin.android.util.AlarmCenter
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.view.base.ChFrameLayout
import kotlin.jvm.JvmOverloads

internal class PopupContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Reading this before setListener throws UninitializedPropertyAccessException, which happens
     * as soon as a popup view is first built.
     */
    private lateinit var listener: OnPopupClickListener

    fun setListener(listener: OnPopupClickListener) {
        this.listener = listener
    }

    private var bubblePopupView: BubblePopupView? = null
    private var fullScreenPopupView: FullScreenPopupView? = null

    private var latestAppearance: Appearance? = null

    /**
     * Appearances are compared with equals, so an equal appearance keeps the current views, while
     * a different one removes all children and clears both references.
     */
    fun updatePopupViewsByAppearance(appearance: Appearance) {
        if (latestAppearance != appearance) {
            latestAppearance = appearance
            removeAllViews()

            bubblePopupView = null
            fullScreenPopupView = null
        }
    }
    fun showPopup(popupMessage: PopupMessage, type: Type) {
        if (PrefSupervisor.isEnabledPopupAlarm(context) && popupMessage.shouldRingAlarm) {
            AlarmCenter.alarm(context, 3000L)
        }
        when (type) {
            is Type.Bubble -> showBubblePopup(popupMessage.item, type.bubbleOption)
            Type.Full -> showFullScreenPopup(popupMessage.item)
        }
    }

    private fun showBubblePopup(item: MessageContentItem, option: BubbleOption) {
        if (fullScreenPopupView != null) {
            (fullScreenPopupView as FullScreenPopupView).hide()
        }
        // An existing bubble is reused as is, and only a newly built one gets its listeners and is
        // added at full width with wrapped height.
        val view = bubblePopupView ?: BubblePopupView(context).also { view ->
            view.setOnPopupClickListener(listener::onPopupClick)
            view.setOnActionButtonClickListener(listener::onPopupActionButtonClick)
            view.setOnPopupCloseButtonClickListener(this::closePopup)
            bubblePopupView = view
            addView(
                view, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        view.show(item)
        // The position is set on every call, so a reused bubble follows the latest option.
        view.setPopupPosition(option)
    }

    private fun showFullScreenPopup(item: MessageContentItem) {
        if (bubblePopupView != null) {
            (bubblePopupView as BubblePopupView).hide()
        }
        val view = fullScreenPopupView ?: FullScreenPopupView(context).also { view ->
            view.setOnPopupClickListener(listener::onPopupClick)
            view.setOnActionButtonClickListener(listener::onPopupActionButtonClick)
            view.setOnPopupCloseButtonClickListener(this::closePopup)
            fullScreenPopupView = view
            addView(view)
        }
        view.show(item)
    }

    internal fun closePopup(chatId: String, alertLevel: AlertLevel) {
        PopupStore.get().popupMessage.set(null)
        UserAction.closePopUp()
        // Alert-level popups skip the read call, and every other level marks the chat read.
        if (alertLevel != AlertLevel.Alert) {
            Api.read2(chatId).call()
        }
        hidePopup()
    }

    fun hidePopup() {
        if (bubblePopupView != null) {
            (bubblePopupView as BubblePopupView).hide()
        }
        if (fullScreenPopupView != null) {
            (fullScreenPopupView as FullScreenPopupView).hide()
        }
    }

    /**
     * Bubble carries its option, while Full needs none and is a singleton, so it is matched
     * without is.
     */
    sealed class Type {
        data class Bubble(val bubbleOption: BubbleOption) : Type()
        object Full : Type()
    }
}
