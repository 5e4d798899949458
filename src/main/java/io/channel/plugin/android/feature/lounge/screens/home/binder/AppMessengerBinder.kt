/*
 * Turns the channel, its operations, its app messengers and the UI language into the list of
 * contacts handed to action. Binder4 runs one lambda whenever it delivers those four store values,
 * and that lambda either builds the contact list or passes an empty one. setHasMainChat changes a
 * flag that lambda reads, and unbind releases the store binding.
 */
package io.channel.plugin.android.feature.lounge.screens.home.binder

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model.LinkContact
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model.PhoneContact
import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.bind.StoreBinder
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.store.AppMessengerStore
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.binder.Binder4

import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.extension.plusIfNotNull
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.store.ChannelOperationStore

class AppMessengerBinder(
    private val canCall: Boolean,
    private val action: (List<Contact>) -> Unit
) : Binder() {
    /**
     * Read only inside the bind lambda; while it is true, action always receives an empty list.
     */
    private var hasMainChat = false

    private val binder: StoreBinder = Binder4(
        ChannelStore.get().channelState,
        ChannelOperationStore.get().channelOperations,
        AppMessengerStore.get().appMessengers,
        SettingsStore.get().language,
    ).bind { channel, channelOperations, appMessengers, language ->
        val showExpectedTime = channelOperations?.values?.size.orElse(0) > 1
        // More than one operation counts as showing expected time, so two operations give true,
        // and a null map counts as zero. The default operation is the first one flagged
        // defaultOperation, or null if none is.
        val defaultOperation: ChannelOperation? = channelOperations?.values?.firstOrNull { it.defaultOperation }

        // Contacts are shown only when there is no main chat and the channel is known and its
        // hideAppMessenger is not true (null counts as not hidden). One more thing must hold:
        // there are several operations, the default one is in operation, or its away option is
        // "active".
        if (
            !hasMainChat && channel != null
            && channel.hideAppMessenger != true
            && (
                showExpectedTime
                || defaultOperation?.inOperation == true
                || "active" == defaultOperation?.awayOption
            )
        ) {
            // Each messenger's title is set for the current language; a null messenger list gives
            // no messengers.
            val contacts = appMessengers
                .orEmpty()
                .map { it.setTitle(language) }

            // The phone contact is only offered when calling is allowed
            val phoneContact = channel.phoneNumber
                ?.takeIf { canCall }
                ?.let { PhoneContact(it) }

            // The channel's homepage is offered as a link to copy
            val linkContact = channel.homepageUrl?.let { LinkContact(it) }

            // The order is messengers first, then the homepage link, then the phone number.
            action(contacts.plusIfNotNull(linkContact).plusIfNotNull(phoneContact))
        } else {
            action(emptyList())
        }
    }

    /**
     * The new flag is only used the next time the bind lambda runs.
     */
    fun setHasMainChat(hasMainChat: Boolean) {
        this.hasMainChat = hasMainChat
        binder.revoke()
    }

    override fun unbind() {
        binder.unbind()
    }
}
