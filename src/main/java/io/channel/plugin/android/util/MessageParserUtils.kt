/*
 * Walks the text tag by tag with one regex. It appends the decoded text between tags to a
 * SpannableStringBuilder and keeps a stack of open tags with their start offsets. A closing tag
 * that matches the top of the stack pops it and spans from its start to the current end, and span
 * picks the style from the tag's name and attributes.
 */
package io.channel.plugin.android.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan

/**
 * Renders message markup: <b>, <i> and <link type="url|email|manager" value="...">, with XML
 * entities. A tag it doesn't know keeps its text and adds no style.
 */
object MessageParserUtils {
    /**
     * Group 1 is "/" for a closing tag, group 2 is the name and group 3 is the run of attributes.
     * Only double-quoted values match, so any other tag form stays as plain text.
     */
    private val tag = Regex("""<(/?)([a-zA-Z]+)((?:\s+[a-zA-Z]+="[^"]*")*)\s*>""")
    private val attribute = Regex("""([a-zA-Z]+)="([^"]*)"""")

    private class Open(val name: String, val attributes: Map<String, String>, val start: Int)

    @JvmStatic
    fun parseText(text: String): CharSequence {
        val builder = SpannableStringBuilder()
        val open = ArrayDeque<Open>()
        var index = 0
        for (match in tag.findAll(text)) {
            builder.append(decode(text.substring(index, match.range.first)))
            index = match.range.last + 1
            val name = match.groupValues[2]
            // Every opening tag is pushed, even an unknown one, so unknown tags still pair with
            // their closing tags.
            if (match.groupValues[1].isEmpty()) {
                val attributes = attribute.findAll(match.groupValues[3])
                    .associate { it.groupValues[1] to decode(it.groupValues[2]) }
                open.addLast(Open(name, attributes, builder.length))
            } else if (open.lastOrNull()?.name == name) {
                val element = open.removeLast()
                span(element)?.let { builder.setSpan(it, element.start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
        // Appends the text after the last tag, or the whole text when there are no tags.
        builder.append(decode(text.substring(index)))
        return builder
    }

    private fun span(element: Open): Any? = when (element.name) {
        "b" -> StyleSpan(Typeface.BOLD)
        "i" -> StyleSpan(Typeface.ITALIC)
        "link" -> {
            val value = element.attributes["value"]
            when (element.attributes["type"]) {
                "url" -> value?.let { URLSpan(it) }
                "email" -> value?.let { URLSpan("mailto:$it") }
                "manager" -> StyleSpan(Typeface.BOLD)
                else -> null
            }
        }
        else -> null
    }

    /**
     * "&amp;" is replaced last, so "&amp;lt;" yields "&lt;" rather than "<".
     */
    private fun decode(text: String): String = text
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace("&amp;", "&")
}
