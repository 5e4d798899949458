/*
 * A data row tied to one message: it takes that message's createdAt, and because every property is
 * a val, a change of the confirmation flag or the languages means a new instance.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.model.rest.Message

/**
 * The row under a message the user wrote in another language than theirs: it offers to switch to
 * that language until the switch is confirmed, then tells which language is set.
 */
data class ChatLanguageChangeLogItem(
    val message: Message,
    val currentLanguageName: String,
    val currentLanguageCode: String,
    val expectedChangeLanguageCode: String,
    val expectedChangeLanguageName: String,
    val isConfirm: Boolean,
    val availableLanguages: List<Language>,
) : MessageItem {
    override fun getType(): MessageType = MessageType.LANGUAGE_CHANGE

    /**
     * The "language-" prefix keeps this key apart from the "message-" key of the same message, so
     * both rows can be listed together.
     */
    override fun getKey(): String = "language-" + message.id

    override fun getCreatedAt(): Long = message.createdAt
}
