/*
 * Builds the states shown on the settings screen from store data and pushes them to caller
 * callbacks. The header shows the user with contact fields when follow-up is active on the
 * channel, and shows the channel otherwise. The screen state carries the user's language name and
 * unsubscribe flags. Both callbacks are skipped while the data they need is null.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.binder.Binder3
import rx.functions.Action1

import io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView
import io.channel.plugin.android.feature.lounge.screens.settings.view.SettingsHeaderView

object SettingsScreenSelector {

    fun bindSettingsHeaderState(
        action1: Action1<SettingsHeaderView.State?>,
    ): Binder {
        return Binder3(
            ChannelStore.get().channelState,
            UserStore.get().user,
            SettingsStore.get().language,
        ).bind { channel, user, language ->
            if (channel != null && user != null) {
                // Editing is allowed when a follow-up option is on but the matching contact is
                // unqualified, or when the name is asked; && binds before ||, so texting on with a
                // qualified number, email off and ask-name off gives false.
                val state = if (channel.isFollowUpActive) {
                    val allowEditUserContactInformation =
                        channel.followUpTexting && !user.isMobileNumberQualified ||
                            channel.followUpEmail && !user.isEmailQualified ||
                            channel.followUpAskName

                    // Mobile number and email are filled only when the matching follow-up option
                    // is on, and stay null otherwise even if the user has them.
                    SettingsHeaderView.State.User(
                        userName = user.getProfileValue("name")?.toString(),
                        user,
                        mobileNumber = user.getProfileValue("mobileNumber")?.takeIf { channel.followUpTexting }?.toString(),
                        email = user.getProfileValue("email")?.takeIf { channel.followUpEmail }?.toString(),
                        allowEditUserContactInformation = allowEditUserContactInformation,
                        followUpAskNameActive = channel.followUpAskName,
                    )
                } else {
                    SettingsHeaderView.State.Channel(
                        logoName = channel.name,
                        channel,
                        homepageUrl = channel.homepageUrl,
                    )
                }
                action1.call(state)
            }
        }
    }

    fun bindUserSettings(
        languages: List<com.dordavel.channel.plugin.android.model.rest.Language>,
        action: Action1<SettingsScreenView.State?>,
    ): Binder {
        return Binder1(UserStore.get().user)
            .bind {
                // languageName is the localized name of the first language whose code equals the
                // user's language, or null when none matches; unsubscribe flags are copied as they
                // are.
                it?.let { user ->
                    val languageName =
                        languages.firstOrNull { it.code == user.language }?.localizedName
                    val state = SettingsScreenView.State(
                        languageName = languageName,
                        unsubscribeTexting = user.unsubscribeTexting,
                        unsubscribeEmail = user.unsubscribeEmail,
                    )
                    action.call(state)
                }
            }
    }
}
