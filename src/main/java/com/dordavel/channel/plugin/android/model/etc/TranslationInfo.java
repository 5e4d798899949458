/*
 * Pairs a translation state with its blocks and builds the string that identifies one message's
 * translation into one language. Both fields are final and set only by the constructor.
 */
package com.dordavel.channel.plugin.android.model.etc;

import com.dordavel.channel.plugin.android.enumerate.TranslationState;
import com.dordavel.channel.plugin.android.model.rest.Block;

import java.util.List;

/**
 * A message's translation into one language, as far as it has come, keyed by [createKey].
 */
public class TranslationInfo {
    private final TranslationState state;
    private final List<Block> blocks;

    public TranslationInfo(TranslationState state, List<Block> blocks) {
        this.state = state;
        this.blocks = blocks;
    }

    /** "chatId:messageId:language"; null when the message has no id. */
    public static String createKey(String chatId, String messageId, String language) {
        // With no message id there is nothing to tell messages apart, so no key is made. Example:
        // createKey("c1", "m9", "ko") gives "c1:m9:ko", while a null chatId or language shows up
        // as the text "null".
        if (messageId == null) return null;
        return chatId + ":" + messageId + ":" + language;
    }

    public TranslationState getState() {
        return state;
    }

    /** The translated blocks, once [state] is TRANSLATED. */
    public List<Block> getBlocks() {
        return blocks;
    }
}
