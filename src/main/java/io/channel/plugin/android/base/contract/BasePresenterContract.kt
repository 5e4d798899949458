package io.channel.plugin.android.base.contract

/**
 * A screen's presenter, released when the screen goes away.
 */
interface BasePresenterContract {
    fun release()
}
