/*
 * Fetches the lounge data for the current channel and pushes each state (loading, the loaded
 * bundle, or an error) to the view. fetchLoungeData reads the channel and user from their stores,
 * asks for the lounge bundle for the view's current page, and ties both requests to this
 * presenter. bindFetchLoungeData re-runs that fetch whenever the selector emits a fetch event.
 */
package io.channel.plugin.android.feature.lounge

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.selector.LoungeSelector
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.UserStore

import io.channel.plugin.android.base.presenter.BasePresenter

internal class LoungePresenter(
    private val view: LoungeContract.View
) : BasePresenter(), LoungeContract.Presenter {
    /**
     * Starts at false, so passing false before any true never reaches the view.
     */
    private var userConstraint = false
        set(value) {
            // The view is told only when the value actually changes, so repeated calls with the
            // same flag do not show the error again.
            if (field != value) {
                view.showConstraintError(value)
            }
            field = value
        }

    override fun bindFetchLoungeData() {
        LoungeSelector.bindFetchEvent {
            this.fetchLoungeData()
        }.bind(this)
    }

    override fun fetchLoungeData() {
        val channel = ChannelStore.get().channelState.get()
        val user = UserStore.get().user.get()
        val mainChatId = user?.mainChatId

        // Loading is shown first, even when there is no channel, in which case it is replaced by
        // an error right away.
        view.updateLoungeDataState(LoungeBundleState.Loading)

        if (channel != null) {
            // This request's result is not handled here; it is only bound to the presenter.
            Api.getOperationsAndOperators(channel.id).call().bind(this)
            Api.getLoungeBundle(channel.id, view.getPage(), mainChatId)
                .onError {
                    view.updateLoungeDataState(LoungeBundleState.Error(it))
                }
                .call { data ->
                    view.updateLoungeDataState(data)
                }
                .bind(this, BindAction.FETCH_LOUNGE)
        } else {
            // With no channel in the store no request is made, and the view gets an error wrapping
            // a NullPointerException.
            view.updateLoungeDataState(LoungeBundleState.Error(NullPointerException()))
        }
    }

    override fun setUserConstrainted(constrainted: Boolean) {
        userConstraint = constrainted
    }
}
