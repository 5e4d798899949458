/*
 * Adds one default method, which hands the binder to its own keyed bind and so replaces any job
 * under that action.
 */
package com.dordavel.channel.plugin.android.bind

/**
 * An owner that takes binders made elsewhere, such as the dialog it opens.
 */
interface BinderControllerInterface : BinderController {
    fun bind(binder: Binder, action: BindAction) = binder.bind(this, action)
}
