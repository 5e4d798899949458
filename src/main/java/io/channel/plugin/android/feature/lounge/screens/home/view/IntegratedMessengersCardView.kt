/*
 * Shows a card of contact buttons in a container from the inflated layout, with a more button that
 * opens a bottom sheet holding every contact. The lambda overload of setContacts wraps its three
 * callbacks into one OnIntegrationClickListener and forwards to the listener overload, which
 * rebuilds the buttons.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.LoungeAppButtonView
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChViewIntegratedMessengerCardBinding
import com.dordavel.channel.plugin.android.model.entity.Contact

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger.AppMessengerBottomSheetDialog

class IntegratedMessengersCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseView<ChViewIntegratedMessengerCardBinding>(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr
) {
    /**
     * Inflates the card layout and attaches it to this view.
     */
    override fun initBinding() =
        ChViewIntegratedMessengerCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContacts(
        contacts: List<Contact>,
        onLinkClickListener: (String?) -> Unit,
        onCallClickListener: (String) -> Unit,
        onMessengerClickListener: (String) -> Unit
    ) {
        // Each listener method only forwards its argument to the matching lambda, so a link can
        // reach onLinkClickListener as null.
        setContacts(contacts, object : OnIntegrationClickListener {
            override fun onLinkClick(link: String?) {
                onLinkClickListener(link)
            }

            override fun onCallClick(number: String) {
                onCallClickListener(number)
            }

            override fun onMessengerClick(name: String) {
                onMessengerClickListener(name)
            }
        })
    }

    fun setContacts(contacts: List<Contact>, contactClickListener: OnIntegrationClickListener) {
        // Clearing first stops repeated calls from stacking buttons left over from earlier lists.
        binding.chLayoutIntegratedMessengersContainer.removeAllViews()

        // With more than three contacts, only two are shown and the rest are behind the more button
        val showingContactSize = if (contacts.size > 3) 2 else contacts.size
        // For example, three contacts show all three buttons and hide more, while four contacts
        // show the first two and make more visible.
        contacts
            .take(showingContactSize)
            .map { LoungeAppButtonView(context, it, contactClickListener) }
            .forEach { binding.chLayoutIntegratedMessengersContainer.addView(it) }
        binding.chButtonIntegratedMessengersMore.visibility = if (contacts.size > 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The click listener is set even when the button is gone. The sheet gets the full list,
        // including contacts already shown on the card.
        binding.chButtonIntegratedMessengersMore.setOnClickListener {
            AppMessengerBottomSheetDialog(context, contactClickListener, contacts).show()
        }
    }
}
