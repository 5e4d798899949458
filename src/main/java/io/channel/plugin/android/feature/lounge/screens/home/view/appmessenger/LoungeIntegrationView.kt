/*
 * A vertical list rebuilt from a contact list, with one IntegrationAppButton per contact and the
 * same listener on all of them.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.model.entity.Contact
import io.channel.plugin.android.view.base.ChLinearLayout

/**
 * Every way to reach the channel, one button each with its icon and title.
 */
class LoungeIntegrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChLinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setContacts(contacts: List<Contact>, listener: OnIntegrationClickListener) {
        // Old buttons are cleared first, so each call replaces the list; an empty list leaves
        // nothing.
        removeAllViews()
        contacts.forEach { contact ->
            addView(IntegrationAppButton(context).apply {
                // Every button gets the same listener, and its contact becomes the button's item.
                this.listener = listener
                item = contact
            })
        }
    }
}
