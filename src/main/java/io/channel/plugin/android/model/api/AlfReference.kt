/*
 * Holds one source of an AI answer: its index, title and published address, each possibly null.
 */
package io.channel.plugin.android.model.api

class AlfReference {
    val index: Int? = null
    val title: String? = null
    val publishedUrl: String? = null
}
