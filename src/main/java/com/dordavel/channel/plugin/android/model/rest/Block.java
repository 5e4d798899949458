/*
 * A parsed text piece whose rendering is built lazily. getFormattedSpanMessage parses the value
 * once and caches the result, while hasOnlyEmoji works on the raw value.
 */
package com.dordavel.channel.plugin.android.model.rest;

import java.util.List;

import io.channel.plugin.android.util.MessageParserUtils;

/**
 * A piece of a message's text: "text" or "code" with its [value] in the message markup, or
 * "bullets" with one text block per item in [blocks].
 */
public class Block {
    private String type;
    private String value;
    private List<Block> blocks;

    /**
     * Transient, so Gson skips it when parsing; it is filled on first use and never cleared.
     */
    private transient CharSequence formattedSpanMessage;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /** The value rendered from its markup (links, bold, ...); null without a value. */
    public CharSequence getFormattedSpanMessage() {
        // A null value is checked again on every call and never cached; a non-null one is parsed
        // only once per object.
        if (formattedSpanMessage == null && value != null) {
            formattedSpanMessage = MessageParserUtils.parseText(value);
        }
        return formattedSpanMessage;
    }

    /** A text that is only emoji (and the joiners and spaces between them), shown big. */
    public boolean hasOnlyEmoji() {
        // Needed because allMatch on an empty stream returns true, so an empty or all-space value
        // would otherwise count as emoji.
        if (value == null || value.trim().isEmpty()) return false;
        // codePoints keeps a surrogate pair as one code point, so a character outside the basic
        // plane is tested whole. A single letter or digit anywhere makes the whole check fail.
        return value.codePoints().allMatch(codePoint ->
            Character.isWhitespace(codePoint)
                || Character.getType(codePoint) == Character.OTHER_SYMBOL
                || Character.getType(codePoint) == Character.MODIFIER_SYMBOL
                || codePoint == 0x200D
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || (codePoint >= 0x1F1E6 && codePoint <= 0x1F1FF)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
        );
    }
}
