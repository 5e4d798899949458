/*
 * Implementers supply only binderCollection; isRunning, unbind and unbindAll forward to it by
 * default.
 */
package com.dordavel.channel.plugin.android.bind

/**
 * An owner of binders: everything bound to it ends with [unbind] or [unbindAll].
 */
interface BinderController {
    val binderCollection: BinderCollection

    fun isRunning(action: BindAction): Boolean = binderCollection.isRunning(action)

    fun unbind(action: BindAction) = binderCollection.unbind(action)

    fun unbindAll() = binderCollection.unbindAll()
}
