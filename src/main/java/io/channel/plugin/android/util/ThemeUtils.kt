/*
 * Decides between dark and light from the stored appearance, and falls back to the system setting
 * when that names neither.
 */
package io.channel.plugin.android.util

import android.content.Context
import android.content.res.Configuration
import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.store.AppearanceStore

/**
 * Whether the SDK draws dark: a set appearance decides, otherwise the system's night mode.
 */
object ThemeUtils {
    /**
     * Reads the current appearance from AppearanceStore on every call.
     */
    @JvmStatic
    fun isShownInDarkTheme(context: Context): Boolean =
        isShownInDarkTheme(context, AppearanceStore.getCurrentAppearance())

    @JvmStatic
    fun isShownInDarkTheme(context: Context, appearance: Appearance?): Boolean = when (appearance) {
        Appearance.DARK -> true
        Appearance.LIGHT -> false
        else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    }
}
