/*
 * Internal to the lounge. The view hands the presenter the page it was asked to open, which may be
 * null, and takes back the bundle state and the constraint error flag.
 */
package io.channel.plugin.android.feature.lounge

import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import io.channel.plugin.android.base.contract.BasePresenterContract

/**
 * The lounge activity and its presenter: the presenter loads the lounge bundle and watches whether
 * the user is blocked; the activity shows both.
 */
internal interface LoungeContract {
    interface View {
        fun getPage(): String?
        fun updateLoungeDataState(state: LoungeBundleState)
        fun showConstraintError(showError: Boolean)
    }

    interface Presenter : BasePresenterContract {
        fun bindFetchLoungeData()
        fun fetchLoungeData()
        fun setUserConstrainted(constrainted: Boolean)
    }
}
