/*
 * Holds one choice whose value may be any JSON type. valueAsString turns numbers, which Gson reads
 * as Double, into text: 3.0 gives "3", 2.5 stays "2.5", and null gives "".
 */
package io.channel.plugin.android.model.api

/**
 * One value a command parameter may take.
 */
data class Choice(
    val name: String?,
    val value: Any?,
) {
    /** The value as typed into the parameter; a whole number reads without ".0". */
    val valueAsString: String
        get() = when (val value = value) {
            is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
            null -> ""
            else -> value.toString()
        }
}
