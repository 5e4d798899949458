package io.channel.plugin.android.bind

import android.app.Dialog
import com.dordavel.channel.plugin.android.bind.Binder

/**
 * Ties a shown dialog to an owner: unbinding dismisses it.
 */
class DialogBinder(private val dialog: Dialog) : Binder() {
    override fun unbind() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
