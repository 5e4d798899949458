package io.channel.plugin.android.util

import android.content.Context
import android.widget.Toast
import com.dordavel.channel.plugin.android.util.ResUtils

fun Context.showPermissionDeniedToast() {
    Toast.makeText(this, ResUtils.getString(this, "ch.permission.denied"), Toast.LENGTH_SHORT).show()
}
