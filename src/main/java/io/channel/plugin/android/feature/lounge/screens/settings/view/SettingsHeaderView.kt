/*
 * Fills the Settings tab's header from one of two states. A user state shows the name, mobile
 * number and email, plus an edit button when editing is allowed. A channel state shows the avatar,
 * name and homepage. setState sets the visibility of the shared children in both branches, so
 * switching from one state to the other leaves nothing from the previous state visible. The edit
 * button always opens the follow-up contact settings screen.
 */
package io.channel.plugin.android.feature.lounge.screens.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChPluginViewSettingsHeaderBinding
import com.dordavel.channel.plugin.android.util.IntentUtils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.follow_up_contact_settings.FollowUpContactSettingsActivity
import com.dordavel.channel.plugin.android.model.rest.User as UserModel
import io.channel.plugin.android.model.api.Channel as ChannelModel

/**
 * The top of the Settings tab: the user's contact information, with an edit button while the
 * follow-up settings may be changed, or else the channel's logo, name and homepage.
 */
class SettingsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChPluginViewSettingsHeaderBinding>(context, attrs, defStyleAttr) {

    sealed class State {
        /**
         * Holds the user's contact details. A null mobile number or email hides that line.
         */
        class User(
            val userName: String?,
            val user: UserModel,
            val mobileNumber: String?,
            val email: String?,
            val allowEditUserContactInformation: Boolean,
            val followUpAskNameActive: Boolean,
        ) : State()

        /**
         * The constructor and the channel are internal, so only this module builds channel states.
         */
        class Channel internal constructor(
            val logoName: String?,
            internal val channel: ChannelModel,
            val homepageUrl: String?,
        ) : State()
    }

    override fun initBinding() =
        ChPluginViewSettingsHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The listener is set once, when the view is built, and does not depend on the state. The
        // button is visible only in a user state that allows editing.
        binding.chButtonSettingsHeaderEdit.setOnClickListener {
            IntentUtils.setNextActivity(context, FollowUpContactSettingsActivity::class.java).startActivity()
        }
    }

    fun setState(state: State?) = with(binding) {
        when (state) {
            is State.User -> {
                chAvatarSettingsHeader.isVisible = false
                chTextSettingsHeaderName.text = state.userName
                chButtonSettingsHeaderEdit.isVisible = state.allowEditUserContactInformation
                chTextSettingsHeaderDescription.isVisible = false
                chTextSettingsHeaderMobileNumber.text = state.mobileNumber
                chTextSettingsHeaderMobileNumber.isVisible = state.mobileNumber != null
                chTextSettingsHeaderEmail.text = state.email
                chTextSettingsHeaderEmail.isVisible = state.email != null
                // The bullet separates the number from the email, so it shows only when both are
                // present. For example, a number with a null email hides both the bullet and the
                // email line.
                chImageSettingsHeaderBullet.isVisible = state.mobileNumber != null && state.email != null
            }
            is State.Channel -> {
                chAvatarSettingsHeader.isVisible = true
                // The avatar is filled from the channel model. The mobile and email texts are left
                // as they were and only hidden.
                chAvatarSettingsHeader.set(state.channel)
                chTextSettingsHeaderName.text = state.logoName
                chButtonSettingsHeaderEdit.isVisible = false
                chTextSettingsHeaderDescription.text = state.homepageUrl
                chTextSettingsHeaderDescription.isVisible = state.homepageUrl != null
                chTextSettingsHeaderMobileNumber.isVisible = false
                chTextSettingsHeaderEmail.isVisible = false
                chImageSettingsHeaderBullet.isVisible = false
            }
            // A null state changes nothing, so the header keeps whatever it showed last.
            null -> Unit
        }
    }
}
