/*
 * Base for the popups. A subclass's show fills its own layout and then calls this show, which
 * records the item, makes the view visible and reports the view event. The protected click
 * handlers read that recorded item, report through MarketingAction and then call whichever
 * listener is set. Before any show the item is null, so every handler does nothing. Each listener
 * kind holds one callback, so setting it again replaces the previous one.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.model.rest.Marketing
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem

/**
 * What the bubble and the full-screen popup share: the message shown, and its taps. Showing it
 * sends the marketing view event; a tap on it (opening its chat) or on a button or a link sends the
 * click event. A button reports the message's plain text and its web address, if it has one.
 */
internal abstract class AbsPopupView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<VB>(context, attrs, defStyleAttr) {

    /**
     * Set only by show and never cleared by hide, so the handlers still see the last item after
     * hiding.
     */
    protected var item: MessageContentItem? = null
        private set

    private var onPopupClickListener: ((String) -> Unit)? = null
    /**
     * Receives the plain text, the marketing data, the web address (empty when there is none) and
     * the action.
     */
    private var onActionButtonClickListener: ((String, Marketing?, String, Action) -> Unit)? = null
    private var onPopupCloseButtonClickListener: ((String, AlertLevel) -> Unit)? = null

    fun setOnPopupClickListener(listener: (chatId: String) -> Unit) {
        onPopupClickListener = listener
    }

    fun setOnActionButtonClickListener(listener: (String, Marketing?, String, Action) -> Unit) {
        onActionButtonClickListener = listener
    }

    fun setOnPopupCloseButtonClickListener(listener: (chatId: String, alertLevel: AlertLevel) -> Unit) {
        onPopupCloseButtonClickListener = listener
    }

    open fun show(item: MessageContentItem) {
        this.item = item
        visibility = VISIBLE
        // Sent on every show call, so showing the same item twice reports two views.
        MarketingAction.sendViewEvent(item.marketing, item.chatId)
    }

    open fun hide() {
        visibility = GONE
    }

    protected fun onPopupClick() {
        item?.let {
            // A tap on the popup itself reports the click with no URL, then hands the chat id on.
            MarketingAction.sendClickEvent(it.marketing, null, it.chatId)
            onPopupClickListener?.invoke(it.chatId)
        }
    }

    protected fun onLinkClick(url: String) {
        item?.let { MarketingAction.sendClickEvent(it.marketing, url, it.chatId) }
    }

    protected fun onActionButtonClick(action: Action) {
        item?.let {
            // Only a Web action supplies a URL. Any other action, or a Web action without a URL,
            // reports an empty string.
            val url = (action as? Action.Web)?.attributes?.url.orEmpty()
            MarketingAction.sendClickEvent(it.marketing, url, it.chatId)
            onActionButtonClickListener?.invoke(it.plainText.orEmpty(), it.marketing, url, action)
        }
    }

    protected fun onCloseClick() {
        // Closing sends no marketing event. It only hands the chat id and the alert level to the
        // listener.
        item?.let { onPopupCloseButtonClickListener?.invoke(it.chatId, it.alertLevel) }
    }
}
