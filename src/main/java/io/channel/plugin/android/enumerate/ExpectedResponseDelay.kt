package io.channel.plugin.android.enumerate

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dordavel.channel.plugin.android.R

/**
 * How soon the team answers while in operation. An unknown or missing value counts as Normal.
 */
enum class ExpectedResponseDelay(
    val value: String,
    val shortKey: String,
    @ColorRes val iconColorId: Int,
    @DrawableRes val iconId: Int,
) {
    Instant("instant", "ch.response_status.instant", R.color.ch_bgtxt_green_normal, R.drawable.ch_icon_lightning_filled),
    Normal("normal", "ch.response_status.normal", R.color.ch_bgtxt_green_normal, R.drawable.ch_icon_clock),
    Delayed("delayed", "ch.response_status.delayed", R.color.ch_bgtxt_orange_normal, R.drawable.ch_icon_clock);

    companion object {
        fun fromValue(value: String?): ExpectedResponseDelay = values().firstOrNull { it.value == value } ?: Normal
    }
}
