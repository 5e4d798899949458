package io.channel.plugin.android.base.presenter

import com.dordavel.channel.plugin.android.bind.BinderCollection
import com.dordavel.channel.plugin.android.bind.BinderController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Owns the binders and coroutines that a presenter starts; release ends them all.
 */
open class BasePresenter : BinderController {

    override val binderCollection = BinderCollection()

    val presenterScope: CoroutineScope = MainScope()

    open fun release() {
        unbindAll()
        presenterScope.cancel()
    }
}
