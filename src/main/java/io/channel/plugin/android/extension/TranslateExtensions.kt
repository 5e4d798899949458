package io.channel.plugin.android.extension

import android.content.Context
import com.dordavel.channel.plugin.android.util.ResUtils

/**
 * The text of a translation key in the SDK's language.
 */
fun String.translate(context: Context): String = ResUtils.getString(context, this)

@JvmName("translateKey")
fun translate(key: String, context: Context): String = key.translate(context)
