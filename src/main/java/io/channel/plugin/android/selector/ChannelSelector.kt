/*
 * Maps the channel in ChannelStore to values for the lounge home screen: bindChannel forwards the
 * channel itself, while bindChannelNameViewType picks a name view type from the channel's cover
 * image and its brightness.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.binder.Binder1
import io.channel.plugin.android.feature.lounge.screens.home.view.ChannelNameView
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.entity.ProfileEntity

object ChannelSelectorKt {

    @JvmStatic
    internal fun bindChannel(
        action1: Action1<Channel>
    ): Binder {
        return Binder1(
            ChannelStore.get().channelState
        ).bind {
            // A null channel state is skipped, so action1 only ever receives a non-null Channel.
            if (it != null) { action1(it) }
        }
    }

    internal fun bindChannelNameViewType(
        action1: Action1<ChannelNameView.Type>,
    ): Binder {
        return Binder1(
            ChannelStore.get().channelState
        ).bind {
            // A null channel also takes this branch, because the safe call yields null; the cast
            // to a nullable ProfileEntity then passes null to Default.
            val type: ChannelNameView.Type = if (it?.coverImageUrl == null) {
                ChannelNameView.Type.Default(it as ProfileEntity?)
            } else {
                ChannelNameView.Type.EmptyCoverArea(
                    it.name.orEmpty(),
                    if (it.coverImageBright) {
                        ChannelNameView.Color.AbsoluteBlack
                    } else {
                        ChannelNameView.Color.AbsoluteWhite
                    }
                )
            }

            action1(type)
        }
    }
}
