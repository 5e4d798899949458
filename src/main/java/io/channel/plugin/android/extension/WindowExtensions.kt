/*
 * Turns the status bar's light appearance on or off. It uses WindowInsetsController on Android 11
 * and later and systemUiVisibility flags on Android 6 to 10.
 */
@file:JvmName("WindowExtensions")

package io.channel.plugin.android.extension

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

internal fun Window.setLightStatusBarIcons() {
    // On API 30 and up, the mask limits the change to the light-status-bar bit. On 23 to 29 the
    // flag is assigned alone, which replaces the other systemUiVisibility flags. Below 23 nothing
    // changes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11 (API 30) 이상의 경우
        decorView.windowInsetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Android 6.0 (API 23) 이상의 경우
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

internal fun Window.setDarkStatusBarIcons() {
    // Passing 0 with the same mask clears only that appearance bit. On 23 to 29, masking with the
    // inverted flag keeps the other visibility flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11 (API 30) 이상의 경우
        decorView.windowInsetsController?.setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Android 6.0 (API 23) 이상의 경우
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
