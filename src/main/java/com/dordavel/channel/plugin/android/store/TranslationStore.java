/*
 * Shares translations in one store as a single map value, empty at first.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.model.etc.TranslationInfo;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

import java.util.Collections;
import java.util.Map;

public class TranslationStore extends Store {
    /**
     * Translations by TranslationInfo.createKey(chatId, messageId, language).
     */
    public final State<Map<String, TranslationInfo>> translation = new State<>(Collections.emptyMap());

    public static TranslationStore get() {
        return getInstance(TranslationStore.class);
    }

    @Override
    public void reset() {
        translation.reset();
    }
}
