/*
 * A bottom sheet that lists contacts through an integration view. It wraps the caller's listener
 * so that every choice dismisses the sheet before the event is passed on.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetAppMessengerBinding
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog

/**
 * The sheet with all the ways to reach the channel, for when the contacts card shows only some;
 * choosing one closes it.
 */
class AppMessengerBottomSheetDialog(
    context: Context,
    listener: OnIntegrationClickListener,
    contacts: List<Contact>,
) : BaseBottomSheetDialog(context) {

    /**
     * Inflated without a parent; addContentView in init puts it into the sheet.
     */
    private val binding = ChDialogBottomSheetAppMessengerBinding.inflate(LayoutInflater.from(context))

    init {
        addContentView(binding.root)
        // This button only closes the sheet and reports nothing.
        binding.chButtonDialogAppMessenger.setOnClickListener { dismiss() }
        binding.chViewDialogAppMessengerIntegration.setContacts(contacts, object : OnIntegrationClickListener {
            override fun onLinkClick(link: String?) {
                // Because dismiss runs before forwarding, the sheet is already closing when the
                // caller reacts; the other two callbacks keep the same order.
                dismiss()
                listener.onLinkClick(link)
            }

            override fun onCallClick(number: String) {
                dismiss()
                listener.onCallClick(number)
            }

            override fun onMessengerClick(name: String) {
                dismiss()
                listener.onMessengerClick(name)
            }
        })
    }
}
