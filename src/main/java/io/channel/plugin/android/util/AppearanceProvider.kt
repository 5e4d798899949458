/*
 * Turns ThemeUtils' dark-theme decision into a string. It reads that decision on every call, so a
 * changed appearance shows at once.
 */
package io.channel.plugin.android.util

import android.content.Context

/**
 * The appearance the SDK shows now, as the web apps it opens name it: "dark" or "light".
 */
class AppearanceProvider(private val context: Context) {
    fun getAppearance(): String = if (ThemeUtils.isShownInDarkTheme(context)) "dark" else "light"
}
