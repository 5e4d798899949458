/*
 * Implemented by the form; when an error was shown, cacheData calls onResetError before
 * onValueChange.
 */
package io.channel.plugin.android.view.form.listener

/**
 * Hears the inputs of a form group: a new value for the input at [index], and the user editing an
 * input that showed an error.
 */
interface OnFormInputChangeListener {
    fun onValueChange(index: Int, value: Any?)

    fun onResetError(index: Int)
}
