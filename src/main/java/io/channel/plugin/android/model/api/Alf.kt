/*
 * Holds the type of an AI answer's sources and their list, which starts empty.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.enumerate.AlfType

/**
 * The sources an AI answer refers to; a "faq" answer shows them as matched FAQ entries.
 */
class Alf {
    val type: AlfType? = null
    val references: List<AlfReference> = emptyList()
}
