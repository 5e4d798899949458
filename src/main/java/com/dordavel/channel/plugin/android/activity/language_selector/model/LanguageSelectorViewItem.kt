/*
 * Sealed so that a list can match every row kind exhaustively: one shared Divider object, a header
 * text, and an entry that wraps one Language.
 */
package com.dordavel.channel.plugin.android.activity.language_selector.model

import com.dordavel.channel.plugin.android.model.rest.Language

/**
 * A row of the language list: a language, the header of its group, or the line between groups.
 */
sealed class LanguageSelectorViewItem

object Divider : LanguageSelectorViewItem()

data class LanguageSetLabel(val label: String) : LanguageSelectorViewItem()

data class LanguageEntry(val language: Language) : LanguageSelectorViewItem()
