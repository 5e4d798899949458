/*
 * Shows the localized permission-denied message as a toast from any Context.
 */
package io.channel.plugin.android.util

import android.content.Context
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.UIUtils

fun Context.showPermissionDeniedToast() {
    UIUtils.showToast(this, ResUtils.getString(this, "ch.permission.denied"))
}
