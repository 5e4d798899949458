/*
 * Builds a preview for a nested message. For example, with plainText null and block values "a",
 * null and "b", the null is dropped and the preview is "a\nb". With both fields null, the preview
 * is null.
 */
package io.channel.plugin.android.model.api

import com.dordavel.channel.plugin.android.model.rest.Block

/**
 * A message carried inside another model (a welcome message, a workflow entry). The preview is
 * the plain text, else the text of the blocks.
 */
class NestedMessage {
    val blocks: List<Block>? = null
    val plainText: String? = null

    val previewText: String?
        get() = plainText ?: blocks?.mapNotNull { it.value }?.joinToString("\n")
}
