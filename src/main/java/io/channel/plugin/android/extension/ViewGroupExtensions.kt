package io.channel.plugin.android.extension

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildren(): List<View> = (0 until childCount).map { getChildAt(it) }
