/*
 * Resolves which profile to show for a person or a message author by looking in the manager or bot
 * store by id, falling back to the current channel whenever that yields nothing.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.store.BotStore
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.ManagerStore

import io.channel.plugin.android.model.entity.ProfileEntity

import kotlin.jvm.JvmStatic

object ProfileSelector {
    @JvmStatic
    fun getProfile(personType: String?, personId: String?): ProfileEntity? {
        // A manager shown as the channel is dropped by takeIf and so resolves to the channel; a
        // null displayAsChannel counts as false.
        return when (personType) {
            "manager" ->
                ManagerStore.get().managers.get(personId)?.takeIf { it.displayAsChannel != true }
            "bot" ->
                BotStore.get().bots.get(personId)
            else ->
                null
        } ?: ChannelStore.get().channelState.get()
    }

    @JvmStatic
    fun getMessageAuthorProfile(message: Message?): ProfileEntity? {
        return when {
            // A null message makes the when return null, and the trailing ?: then returns the
            // channel instead.
            message == null -> null
            message.personType == "manager" && !message.displayAsChannel ->
                ManagerStore.get().managers.get(message.personId)
            message.personType == "bot" ->
                BotStore.get().bots.get(message.personId)
            else ->
                null
        } ?: ChannelStore.get().channelState.get()
    }
}
