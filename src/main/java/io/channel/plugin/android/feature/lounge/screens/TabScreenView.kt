/*
 * Base for lounge pages that puts off setup until initialize is first called. Before that it drops
 * resume and pause, so a page the pager builds early does nothing until its host initializes it.
 */
package io.channel.plugin.android.feature.lounge.screens

import android.content.Context
import androidx.viewbinding.ViewBinding
import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle

/**
 * A page of the lounge. It is built on its first initialize, and only then follows resume and
 * pause; what it binds ends when the lounge takes it off the screen.
 */
abstract class TabScreenView<B : ViewBinding>(context: Context) : BaseView<B>(context) {

    abstract val presenter: BasePresenterContract

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    private var isInitialized = false

    abstract fun onInitialized()

    open fun onResume() {}

    open fun onPause() {}

    fun initialize() {
        // Guards against repeat calls, so onInitialized runs at most once per view.
        if (!isInitialized) {
            isInitialized = true
            onInitialized()
        }
    }

    fun resume() {
        // Before initialize, resume and pause are dropped, not queued.
        if (isInitialized) onResume()
    }

    fun pause() {
        if (isInitialized) onPause()
    }
}
