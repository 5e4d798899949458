/*
 * Holds no logic: it inflates its layout into itself, and any click handling is set from outside.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewUnreadNotificationsSeeAllButtonBinding
import io.channel.plugin.android.base.view.BaseView

/**
 * The "see all" card under the unread chats.
 */
class SeeAllButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewUnreadNotificationsSeeAllButtonBinding>(context, attrs, defStyleAttr) {

    /**
     * The binding is attached to this view, so the card's layout becomes its child.
     */
    override fun initBinding() =
        ChViewUnreadNotificationsSeeAllButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
