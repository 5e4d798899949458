/*
 * Gson reads and writes each value by its lowercase name, e.g. DARK as "dark".
 */
package io.channel.plugin.android.open.model

import com.google.gson.annotations.SerializedName

/**
 * The messenger's look: as the system's setting, always light, or always dark.
 */
enum class Appearance {
    @SerializedName("system")
    SYSTEM,

    @SerializedName("light")
    LIGHT,

    @SerializedName("dark")
    DARK,
}
