/*
 * Produces the lounge welcome message item from channel, workflow entry and user state and passes
 * it to a callback. A workflow entry message wins over the channel's own welcome text. The avatar
 * and name come from a bot when one can be found, otherwise from the channel.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.selector.BotSelector
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.store.WorkflowEntryStore
import com.dordavel.channel.plugin.android.store.binder.Binder3
import rx.functions.Action1

import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.NestedMessage
import io.channel.plugin.android.presentation.common.message.model.WelcomeMessageContentItem

object LoungeSelectorKt {

    @JvmStatic
    fun bindWelcomeMessage(action1: Action1<WelcomeMessageContentItem?>): Binder {
        return Binder3(
            ChannelStore.get().channelState,
            WorkflowEntryStore.get().workflowEntry,
            UserStore.get().user,
        ).bind { channel, workflowEntry, user ->
            when {
                // Profile lookup order is the bot named by the entry, then the default bot, then
                // the channel; the channel may itself be null here, so profile fields are read
                // with ?. and can be null in the item.
                workflowEntry?.message != null -> {
                    val profile = BotSelector.getBotByName(workflowEntry.bot?.defaultName)
                        ?: BotSelector.getDefaultBot()
                        ?: channel
                    action1.call(
                        WelcomeMessageContentItem(
                            profile?.avatarUrl,
                            profile?.name,
                            workflowEntry.message.plainText,
                            workflowEntry.message
                        )
                    )
                }
                // Reached only without a workflow message; if channel or user is also null, no
                // branch matches and nothing is sent. Text comes from previewText rather than
                // plainText, and the item is still sent with null text when no welcome message
                // exists.
                channel != null && user != null -> {
                    val nestedMessage = getWelcomeMessage(channel, user)
                    val profile = BotSelector.getDefaultBot() ?: channel
                    action1.call(
                        WelcomeMessageContentItem(
                            profile.avatarUrl,
                            profile.name,
                            nestedMessage?.previewText,
                            nestedMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Looks up a localized welcome message keyed by the user's language, combined through orElse
     * with channel.welcomeMessage for when the map or its entry is missing.
     */
    private fun getWelcomeMessage(channel: Channel, user: User): NestedMessage? {
        return channel.welcomeMessageI18nMap?.get(user.language).orElse(channel.welcomeMessage)
    }
}
