/*
 * Ties the follow-up contact settings screen to its presenter. The presenter feeds the view a load
 * state of profile schemas and, after a save, error messages keyed by profile field.
 */
package io.channel.plugin.android.feature.follow_up_contact_settings

import io.channel.plugin.android.base.contract.BaseActivityContract
import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.model.api.ProfileSchema
import io.channel.plugin.android.view.loadingbox.model.LoadState

interface FollowUpContactSettingsContract {

    interface View : BaseActivityContract {
        /**
         * Shows the message under the field of the profile key [field]; null clears it.
         */
        fun setError(field: String, message: String?)

        /**
         * The profile fields the channel asks for, in order, once loaded.
         */
        fun setLoadState(state: LoadState<List<ProfileSchema>>)
    }

    interface Presenter : BasePresenterContract {
        /**
         * Schemas reach the view only through setLoadState, so this must run before any field can
         * show.
         */
        fun initializeFollowUpSchemas(channelId: String)

        /**
         * Saves the profile values by key; a null value clears one.
         */
        fun saveContacts(contacts: Map<String, String?>)
    }
}
