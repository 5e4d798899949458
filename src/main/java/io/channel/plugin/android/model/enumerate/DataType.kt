/*
 * Maps lowercase JSON data type names to enum values through SerializedName. With Gson, an unknown
 * name reads as null.
 */
package io.channel.plugin.android.model.enumerate

import com.google.gson.annotations.SerializedName

enum class DataType {
    @SerializedName("string")
    STRING,
    @SerializedName("number")
    NUMBER,
    @SerializedName("boolean")
    BOOLEAN,
    @SerializedName("datetime")
    DATETIME,
    @SerializedName("list")
    LIST
}
