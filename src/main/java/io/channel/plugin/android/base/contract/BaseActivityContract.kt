package io.channel.plugin.android.base.contract

/**
 * What a presenter may ask of the activity that shows its screen.
 */
interface BaseActivityContract {
    fun showProgress()
    fun hideProgress()
    fun finish()
}
