/*
 * Fetches the channel's profile schemas and pushes loading, then idle or error, to the view. On
 * save it posts the profile map as a form and sends each error the server returns to its field.
 * Both requests are bound to the presenter, so they last only as long as it does.
 */
package io.channel.plugin.android.feature.follow_up_contact_settings

import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.network.ApiCaller
import com.dordavel.channel.plugin.android.util.RequestUtils
import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

class FollowUpContactSettingsPresenter(
    private val view: FollowUpContactSettingsContract.View,
) : BasePresenter(), FollowUpContactSettingsContract.Presenter {

    override fun initializeFollowUpSchemas(channelId: String) {
        // Loading is pushed before the request starts, so the view shows a loading state rather
        // than old fields while it waits.
        view.setLoadState(LoadingState)

        ApiCaller(Api.getApi().getFollowUpSchemas(channelId))
            .onError { view.setLoadState(ErrorState(it)) }
            .call { view.setLoadState(IdleState(it)) }
            .bind(this)
    }

    /**
     * The screen closes once the user is saved. A refused value shows under its field: the
     * answer's error path names it as "profile.<key>".
     */
    override fun saveContacts(contacts: Map<String, String?>) {
        view.showProgress()

        Api.updateUser2(RequestUtils.form().set("profile", contacts).create())
            .onError { error ->
                error.response?.errors.orEmpty().forEach {
                    // Example: the path "profile.email" reaches setError as "email"; a path
                    // without the prefix passes unchanged, and a null path becomes the empty
                    // string.
                    view.setError(it.path.orEmpty().removePrefix("profile."), it.message)
                }
            }
            .onComplete { view.hideProgress() }
            .call { view.finish() }
            .bind(this)
    }
}
