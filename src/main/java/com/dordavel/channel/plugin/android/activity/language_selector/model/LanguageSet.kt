package com.dordavel.channel.plugin.android.activity.language_selector.model

import com.dordavel.channel.plugin.android.model.rest.Language

/**
 * A group of the language list, headed by the text of [labelKey] (a translation key); null shows
 * no header.
 */
sealed class LanguageSet(val values: List<Language>, val labelKey: String?)

/**
 * The languages that match a search keyword, in one group without a header.
 */
class GeneralLanguageSet(values: List<Language>) : LanguageSet(values, null)

/**
 * The languages that the whole messenger speaks, messages translated included.
 */
class AllTranslationSupported(values: List<Language>) :
    LanguageSet(values, "ch.language.all_translation_supported")

/**
 * The languages that only messages are translated into.
 */
class MessageTranslationSupported(values: List<Language>) :
    LanguageSet(values, "ch.language.message_translation_supported")
