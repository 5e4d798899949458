/*
 * MessageContentItem, ChatMessageContentItem and WelcomeMessageContentItem implement this shape.
 */
package io.channel.plugin.android.presentation.common.message.model

import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import io.channel.plugin.android.model.api.Button

/**
 * The content of a message as a message view shows it: who sent it and when (epoch
 * milliseconds), and its text blocks, files, web page and buttons.
 */
interface BaseMessageContentItem {
    /**
     * Null when the item stands for no stored message, which is always the case for the welcome
     * item.
     */
    val messageId: String?
    val name: String?
    val timestamp: Long
    val blocks: List<Block>?
    val files: List<File>?
    val webPage: WebPage?
    val buttons: List<Button>?
}
