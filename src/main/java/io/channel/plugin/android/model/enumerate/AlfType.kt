/*
 * Maps the JSON string "faq" to Faq. Any other string reads as null.
 */
package io.channel.plugin.android.model.enumerate

import com.google.gson.annotations.SerializedName

enum class AlfType {
    @SerializedName("faq")
    Faq
}
