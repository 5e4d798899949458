/*
 * Maps the JSON strings "manual" and "wam" to enum values when commands are read or sent with
 * Gson.
 */
package io.channel.plugin.android.model.event

import com.google.gson.annotations.SerializedName

/**
 * What started an app command: the user ("manual") or an app's web module ("wam").
 */
enum class Trigger {
    @SerializedName("manual")
    Manual,

    @SerializedName("wam")
    Wam,
}
